/*
 * Static helpers that take an ILoginPref and read or derive data from it: the client code and id,
 * the installed and configured major and minor versions, template field lookups over section
 * lists, module ids and hierarchy ids. Several methods call back into the ILoginPref
 * (getFieldValueByType, getFieldInfoByDataAndFieldName, getAppMajorVersion, getConfigMajorVersion,
 * isConfigMajorVersionGreater), so their results depend on how the preference object implements
 * those calls. Version checks split the installed app's version name on dots and compare it with
 * the configured ClientAppVersionOutput. Field lookups read values from a raw data object when no
 * section supplies the field.
 */
package dataRepository.preferences;

import dataRepository.backend.assetAPI.models.AssetDetails;
import dataRepository.backend.assetAPI.models.EntityEAV;
import dataRepository.backend.coreAPI.configurations.assetConfig.AssetConfig;
import dataRepository.backend.coreAPI.models.ClientAppVersionOutput;
import dataRepository.backend.coreAPI.models.ClientHierarchyOutput;
import dataRepository.backend.coreAPI.models.ClientModuleOutput;
import dataRepository.backend.coreAPI.models.ClientOutput;
import dataRepository.backend.jobsAPI.models.FieldType;
import dataRepository.backend.templateAPI.models.FieldInfo;
import dataRepository.backend.templateAPI.models.RepeatedFieldValue;
import dataRepository.backend.templateAPI.models.SectionInfo;
import dataRepository.enums.ElementType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.helpers.AndroidHelpers;
import analytics.AnalyticsLogger;
import analytics.NetworkUtils;
import utils.BaseApplication;

/**
 * methods for LoginPref
 */
public final class LoginPrefUtils {

  public static int getAppMajorVersion(ILoginPref prefs) {
    String version = NetworkUtils.getVersionName(BaseApplication.getApplication());
    // Keeps the text before the first dot, so "4.12.1" gives 4; parseInt throws
    // NumberFormatException if that part is not an integer. The prefs argument is not read.
    String majorVersion = version.split("\\.")[0];
    return Integer.parseInt(majorVersion);
  }

  /**
   * get client code from clientOutput object in LoginPref.
   */
  public static String getClientCode(ILoginPref prefs) {
    ClientOutput clientOutput = prefs.getClientOutput();
    if (clientOutput == null) {
      return null;
    }
    return clientOutput.getClientCode();
  }

  /**
   * get client id from clientOutput object in LoginPref.
   */
  public static Long getClientId(ILoginPref prefs) {
    ClientOutput clientOutput = prefs.getClientOutput();
    if (clientOutput == null) {
      // With no client output the id comes from the asset config instead, and it is null if that
      // is also absent.
      AssetConfig assetConfig = prefs.getAssetConfig();
      return assetConfig == null ? null : assetConfig.getClientId();
    }
    return clientOutput.getId();
  }

  /**
   * get major version from the configured client app version.
   */
  public static int getConfigMajorVersion(ILoginPref prefs) {
    ClientAppVersionOutput clientAppVersionOutput = prefs.getClientAppVersionOutput();
    String majorVersion = clientAppVersionOutput.getMajorVersion();
    String majorVer = majorVersion;
    // Accepts either a bare number such as "3" or a dotted form such as "3.1" and keeps only the
    // part before the first dot. A null ClientAppVersionOutput or a null major version throws
    // NullPointerException.
    if (majorVersion.contains(".")) {
      majorVer = majorVersion.split("\\.")[0];
    }
    return Integer.parseInt(majorVer);
  }

  public static List<EntityEAV> buildEntityEAVs(ILoginPref prefs,
      List<SectionInfo> sections) {
    List<EntityEAV> entityEAVs = new ArrayList<>();
    // Turns every field of every section, in order, into one EntityEAV each; the section list and
    // each field list must be non-null.
    for (SectionInfo sectionInfo : sections) {
      for (FieldInfo fieldInfo : sectionInfo.getFields()) {
        EntityEAV entityEAV = new EntityEAV(fieldInfo);
        entityEAVs.add(entityEAV);
      }
    }
    return entityEAVs;
  }

  public static FieldInfo buildTextFieldInfo(ILoginPref prefs, Object fieldData,
      String fieldName) {
    String value = AndroidHelpers.getFormattedFieldValue(fieldData, fieldName);
    FieldInfo fieldInfo;
    // Builds a TEXT field, whose name and label are both fieldName, only when the formatted value
    // is non-empty; otherwise it returns null so the caller can skip the field.
    if (AndroidHelpers.isNotEmptyString(value)) {
      fieldInfo = new FieldInfo();
      fieldInfo.setFieldType(FieldType.TEXT.name()).setName(fieldName).setLabel(fieldName)
          .setInputValue(value);
    } else {
      fieldInfo = null;
    }
    return fieldInfo;
  }

  public static FieldInfo findFieldInfo(ILoginPref prefs, Object data,
      List<SectionInfo> sections, String fieldName) {
    FieldInfo fieldInfo = null;
    boolean found = false;
    // Without sections the lookup goes straight to the data-based lookup on prefs.
    if (sections == null) {
      fieldInfo = prefs.getFieldInfoByDataAndFieldName(data, fieldName);
      return fieldInfo;
    }
    for (SectionInfo sectionInfo : sections) {
      List<FieldInfo> fields = sectionInfo == null ? null : sectionInfo.getFields();
      if (fields != null) {
        for (FieldInfo info : fields) {
          // Names are matched without regard to case and the first match across sections wins.
          // Null sections, null field lists and null fields are skipped, but a field with a null
          // name throws.
          if (info != null && info.getName().equalsIgnoreCase(fieldName)) {
            fieldInfo = info;
            found = true;
            break;
          }
        }
      }
      // Also leaves the outer loop once the inner loop has found a match.
      if (found) {
        break;
      }
    }
    // The data-based lookup runs once, only when no section has a match.
    if (!found) {
      fieldInfo = prefs.getFieldInfoByDataAndFieldName(data, fieldName);
    }
    return fieldInfo;
  }

  /*
  * Returns map of fieldName and fieldInfo
  */
  public static Map<String, FieldInfo> mapFieldsByName(ILoginPref prefs,
      List<SectionInfo> sections) {
    Map<String, FieldInfo> fieldsByName = new HashMap<>();
    if (sections == null) {
      return fieldsByName;
    }
    for (SectionInfo section : sections) {
      List<FieldInfo> fields = section == null ? null : section.getFields();
      if (fields == null) {
        continue;
      }
      for (FieldInfo field : fields) {
        if (field == null) {
          continue;
        }
        // Names are case-sensitive keys; when two fields share a name, the later one in section
        // order replaces the earlier one.
        fieldsByName.put(field.getName(), field);
      }
    }
    return fieldsByName;
  }

  public static Object getFieldValueByName(ILoginPref prefs, List<SectionInfo> sections,
      String fieldName) {
    if (sections == null) {
      return null;
    }
    for (SectionInfo sectionInfo : sections) {
      // Returns the value of the first section that has the field, converted by
      // prefs.getFieldValueByType; a null section in the list throws.
      FieldInfo fieldInfo = sectionInfo.getFieldInfoByName(fieldName);
      if (fieldInfo != null) {
        return prefs.getFieldValueByType(fieldInfo);
      }
    }
    return null;
  }

  public static Map<String, Object> mapFieldValues(ILoginPref prefs, Object data,
      List<SectionInfo> sections, Map<String, String> fieldMap) {
    Map<String, Object> fieldValues = new HashMap<>();
    if (sections == null) {
      // With no sections, each fieldMap value is treated as a field name and formatted from data,
      // stored under its fieldMap key.
      for (Map.Entry<String, String> entry : fieldMap.entrySet()) {
        fieldValues.put(entry.getKey(),
            AndroidHelpers.getFormattedFieldValue(data, entry.getValue()));
      }
      return fieldValues;
    }
    for (Map.Entry<String, String> entry : fieldMap.entrySet()) {
      for (SectionInfo sectionInfo : sections) {
        List<FieldInfo> fields = sectionInfo.getFields();
        for (FieldInfo field : fields) {
          // A field whose name equals the mapped name overwrites the entry with its typed value.
          // Before that, the first non-matching field seeds the entry from data, and later
          // non-matching fields leave it alone. Example: fieldMap {"a":"x"} with fields y then x
          // stores the data value at y, and x then replaces it with its typed value. If every
          // field list is empty the key is never added.
          if (field.getName().equals(entry.getValue())) {
            fieldValues.put(entry.getKey(), prefs.getFieldValueByType(field));
          } else if (!fieldValues.containsKey(entry.getKey())) {
            fieldValues.put(entry.getKey(),
                AndroidHelpers.getFormattedFieldValue(data, entry.getValue()));
          }
        }
      }
    }
    return fieldValues;
  }

  public static Object getFieldValue(ILoginPref prefs, FieldInfo info) {
    Object fieldValue;
    // valueOf throws IllegalArgumentException if the field type string is not an ElementType name.
    // For option selects the input list is preferred, then the values list; if both are empty the
    // field falls through to the checks below.
    if (ElementType.valueOf(info.getFieldType()) == ElementType.OPTIONSELECT) {
      if (AndroidHelpers.isNotEmptyList(info.getInputValueList())) {
        fieldValue = info.getInputValueList();
        return fieldValue;
      }
      if (AndroidHelpers.isNotEmptyList(info.getValues())) {
        fieldValue = info.getValues();
        return fieldValue;
      }
    }
    // Fields in a repeatable section get their value from prefs; all other fields return the plain
    // input value.
    if (info.isSectionRepeatable()) {
      fieldValue = prefs.getRepeatableValues(info);
      return fieldValue;
    }
    fieldValue = info.getInputValue();
    return fieldValue;
  }

  /**
   * Returns the field name map for the sections of the stored asset details.
   **/
  public static Map<String, FieldInfo> getFieldNameMap(ILoginPref prefs) {
    AssetDetails assetDetails = prefs.getAssetDetails();
    // When there are no asset details, null sections are passed on to prefs.getFieldNameInfo.
    List<SectionInfo> sections = assetDetails == null ? null : assetDetails.getSectionList();
    return prefs.getFieldNameInfo(sections);
  }

  public static Long getClientModuleId(ILoginPref prefs, String moduleName) {
    List<ClientModuleOutput> listClientModulesOutputs = prefs.getClientModuleOutputs();
    if (listClientModulesOutputs != null) {
      for (ClientModuleOutput clientModuleOutput : listClientModulesOutputs) {
        // Logs the requested name through the error logger once for each module checked.
        AnalyticsLogger.logError("**** moduleName : " + moduleName);
        // Matches the module name key without regard to case. A null moduleName throws if the list
        // is non-empty, and no match or a null list returns null.
        if (moduleName
            .equalsIgnoreCase(clientModuleOutput.getModuleNameKey())) {
          return clientModuleOutput.getId();
        }
      }
    }
    return null;
  }

  public static String getRepeatedFieldValuesAsString(ILoginPref prefs, FieldInfo fieldInfo) {
    List<RepeatedFieldValue> repeatedFieldValues = fieldInfo
        .getRepeatedFieldValues();
    List<String> uIObjects = new ArrayList<>();
    if (AndroidHelpers.isNotEmptyList(repeatedFieldValues)) {
      for (RepeatedFieldValue value : repeatedFieldValues) {
        List<String> inputValueList = value.getInputValueList();
        String objectValues = value.getInputValue();
        // Each repeated entry contributes its list joined by commas if that list is non-empty, and
        // otherwise its single input value; entries [a,b] and "c" give "a,b,c".
        if (AndroidHelpers.isNotEmptyList(inputValueList)) {
          objectValues = AndroidHelpers.joinStrings(inputValueList, ",");
        }
        uIObjects.add(objectValues);
      }
    }
    return AndroidHelpers.joinStrings(uIObjects, ",");
  }

  /**
   * Find client hierarchy ids from ClientHierarchyRole sorted on their level.
   *
   * @param prefs ILoginPref
   * @return The list of client hierarchy ids
   */
  public static List<Long> getSortedHierarchyIds(ILoginPref prefs) {
    List<ClientHierarchyOutput> hierarchyRoles = prefs.getClientHierarchyRoles();
    if (AndroidHelpers.isNullOrEmptyList(hierarchyRoles)) {
      return null;
    }
    // Sorts the list returned by prefs in place by ascending level; a null level throws
    // NullPointerException.
    Collections.sort(hierarchyRoles,
        (o1, o2) -> o1.getLevel().compareTo(o2.getLevel()));
    List<Long> hierarchyIds = new ArrayList<>();
    // Each role's id is followed directly by its child ids, so levels 1 (id 5, children 6 and 7)
    // and 2 (id 9) give 5, 6, 7, 9; duplicates are kept.
    for (ClientHierarchyOutput clientHierarchyOutput : hierarchyRoles) {
      hierarchyIds.add(clientHierarchyOutput.getId());
      if (AndroidHelpers.isNotEmptyList(clientHierarchyOutput.getChildIds())) {
        hierarchyIds.addAll(clientHierarchyOutput.getChildIds());
      }
    }
    return hierarchyIds;
  }

  public static boolean isAppVersionSupported(ILoginPref prefs) {
    // Supported when the installed major version is not above the configured one: 3 against 3 is
    // supported, 4 against 3 is not.
    return prefs.getAppMajorVersion() <= prefs.getConfigMajorVersion();

  }

  public static boolean isAppUpgradeRequired(ILoginPref prefs) {
    // Needs a configured version to be present and the installed major version to be strictly
    // lower; 2 against 3 requires an upgrade.
    return prefs.getClientAppVersionOutput() != null
        && prefs.getAppMajorVersion() < prefs.getConfigMajorVersion();
  }

  //when the config major version is greater, an update is required if the app's
  //minor version is below the configured minor version.
  public static boolean isMinorVersionUpdateRequired(ILoginPref prefs) {
    boolean shouldUpdate = false;
    ClientAppVersionOutput clientAppVersionOutput = prefs.getClientAppVersionOutput();
    if (clientAppVersionOutput == null || !prefs.isConfigMajorVersionGreater()) {
      return shouldUpdate;
    }
    String minorVer = clientAppVersionOutput.getMinorVersion();
    // A missing or empty configured minor version counts as 0, so no non-negative installed minor
    // can fall below it and no update is requested.
    int minorVersion = !(minorVer == null || minorVer.isEmpty()) ? Integer.parseInt(minorVer) : 0;
    String version = NetworkUtils.getVersionName(BaseApplication.getApplication());
    // The installed minor version is the second dot-separated part: "5.2.0" gives 2, which against
    // a configured minor of 3 requires an update. A version name without a dot throws
    // ArrayIndexOutOfBoundsException.
    String latestMinorVersion = version.split("\\.")[1];
    if (Integer.parseInt(latestMinorVersion) < minorVersion) {
      shouldUpdate = true;
    }
    return shouldUpdate;
  }


}
