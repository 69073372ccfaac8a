/*
 * Declares the login-session contract layered on IConfigurations. It covers client identity and
 * the server base URL, and the client user data with its hierarchy, module, app-version and
 * asset-detail parts. It also covers version-update checks, lookups of template FieldInfo within
 * SectionInfo lists, and SAML and social-media login values. It is public and is inherited by
 * IAssetPref and, through it, by ISharedPref.
 */
package dataRepository.preferences;

import dataRepository.backend.assetAPI.models.AssetDetails;
import dataRepository.backend.assetAPI.models.EntityEAV;
import dataRepository.backend.authAPI.ClientDetails;
import dataRepository.backend.coreAPI.models.ClientAppVersionOutput;
import dataRepository.backend.coreAPI.models.ClientHierarchyOutput;
import dataRepository.backend.coreAPI.models.ClientModuleOutput;
import dataRepository.backend.coreAPI.models.ClientOutput;
import dataRepository.backend.coreAPI.models.ClientUserDataOutput;
import dataRepository.backend.coreAPI.models.ClientUserOutput;
import dataRepository.backend.templateAPI.models.FieldInfo;
import dataRepository.backend.templateAPI.models.SectionInfo;
import dataRepository.preferences.configurations.IConfigurations;

import java.util.List;
import java.util.Map;

public interface ILoginPref extends IConfigurations {
    String KEY_CLIENT_DETAILS = "KEY_CLIENT_DETAILS";
    String KEY_CLIENT_OUTPUT = "KEY_CLIENT_OUTPUT";
    String KEY_ASSET_DETAILS = "KEY_ASSET_DETAILS";
    String KEY_CLIENT_MODULE_OUTPUT = "KEY_CLIENT_MODULE_OUTPUT";
    String KEY_CLIENT_HIERARCHY_OUTPUT = "KEY_CLIENT_HIERARCHY_OUTPUT";
    String KEY_CLIENT_USER_OUTPUT = "KEY_CLIENT_USER_OUTPUT";
    String KEY_CLIENT_APP_VERSION_OUTPUT = "KEY_CLIENT_APP_VERSION_OUTPUT";
    String KEY_CLIENT_SERVER_BASE_URL = "KEY_CLIENT_SERVER_BASE_URL";

    void setClientServerBaseUrl(String clientServerBaseUrl);

    String getClientServerBaseUrl();

    Long getClientId();

    ClientDetails getClientDetails();

    void setClientDetails(ClientDetails clientDetails);

    String getClientCode();

    ClientUserDataOutput getClientUserDataOutput();

    void setClientUserDataOutput(ClientUserDataOutput clientUserDataOutput);

    /**
     * Accepts the client user data as six separate parts, beside the overload that takes a whole
     * ClientUserDataOutput; the getters below return values of these same part types.
     */
    void setClientUserDataOutput(ClientUserOutput clientUserOutput
                                , List<ClientHierarchyOutput> clientHierarchyOutputList
                                , List<ClientModuleOutput> moduleOutputList, ClientOutput clientOutput,
                                 AssetDetails assetDetails
                                , ClientAppVersionOutput clientAppVersionOutput);

    List<ClientHierarchyOutput> getClientHierarchyRoles();

    List<ClientModuleOutput> getClientModuleOutputs();

    /**
     * Returns a boxed Long; unboxing a null result into a long throws NullPointerException.
     */
    Long getModuleIdByModuleName(String moduleName);

    ClientUserOutput getClientUserOutput();

    ClientOutput getClientOutput();

    AssetDetails getAssetDetails();

    ClientAppVersionOutput getClientAppVersionOutput();

    void setClientAppVersionOutput(ClientAppVersionOutput clientAppVersionOutput);

    List<Long> getUserHierarchyLevelIdList();

    /**
     * These return plain ints, unlike the boxed Long ids above, so they can never return null.
     */
    int getAppMajorVersion();

    int getConfigMajorVersion();

    boolean isConfigMajorVersionGreater();

    boolean isMinorUpdateRequired();

    boolean isMajorUpdateRequired();

    /**
     * The field-lookup methods take the SectionInfo list or field data from the caller, so their
     * results depend on the arguments passed.
     */
    List<EntityEAV> getEntityEAVList(List<SectionInfo> sectionInfoList);

    String getRepeatableValues(FieldInfo fieldInfo);

    FieldInfo getFieldInfoByDataAndFieldName(Object fieldData, String fieldName);

    FieldInfo getFieldInfoByFieldName(Object metaData, List<SectionInfo> sectionInfos, String fieldName);

    Map<String, FieldInfo> getFieldNameInfo(List<SectionInfo> sectionInfos);

    Map<String, Object> getFieldNameValues(Object fieldData, List<SectionInfo> sectionInfos, Map<String, String> repeatablesFieldNames);

    void setSAMLLoginUrl(String url);

    String getSAMLLoginUrl();

    void setSAMLLoginWith(String loginUrl);

    String getSAMLLoginWith();

    void setSAMLLogoutUrl(String url);

    String getSAMLLogoutUrl();

    /**
     * The setter takes a login type and a value, but the getter takes no type, so a caller cannot
     * choose a type when reading.
     */
    void setSocialMediaLoginValue(String mediaLoginType, String value);

    String getSocialMediaLoginValue();

    /**
     * This overload returns a single value for one fieldName as an Object, while the
     * three-argument form returns a map of names to values.
     */
    Object getFieldNameValues(List<SectionInfo> sectionInfos, String fieldName);

    Object getFieldValueByType(FieldInfo fieldInfo);

    Map<String, FieldInfo> getLabelInfoMapFromAssetDetails();

}
