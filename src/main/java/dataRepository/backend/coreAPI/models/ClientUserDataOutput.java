/*
 * Bundles the records returned for one client user into one mutable holder: asset info and
 * details, app version, hierarchy roles, client, user, modules and two untyped objects. Callers
 * fill it through the setters and read it back through the getters. Nothing is set at
 * construction, so each field stays null until assigned, and toString renders all nine together.
 */
package dataRepository.backend.coreAPI.models;

import dataRepository.backend.assetAPI.models.AssetDetails;
import dataRepository.backend.assetAPI.models.AssetInfo;

import java.util.List;

public class ClientUserDataOutput {
    private AssetInfo assetOutput;
    private AssetDetails assetTemplateFields;
    private ClientAppVersionOutput clientAppVersionOutput;
    /**
     * The setter keeps the list reference it is handed, so later changes the caller makes to that
     * list show through the getter.
     */
    private List<ClientHierarchyOutput> clientHierarchyRoles;
    private ClientOutput clientOutput;
    private ClientUserOutput clientUserOutput;
    /**
     * Declared as Object, so any value may be stored here and a reader must check or cast its type
     * before use; userObject below works the same way.
     */
    private Object loginOutputObject;
    /**
     * The modules list is held by reference like the roles list and stays null until
     * setUserModules is called.
     */
    private List<ClientModuleOutput> userModules;
    private Object userObject;

    public AssetInfo getAssetOutput() {
        return this.assetOutput;
    }

    public AssetDetails getAssetTemplateFields() {
        return this.assetTemplateFields;
    }

    public ClientAppVersionOutput getClientAppVersionOutput() {
        return this.clientAppVersionOutput;
    }

    public List<ClientHierarchyOutput> getClientHierarchyRoles() {
        return this.clientHierarchyRoles;
    }

    public ClientOutput getClientOutput() {
        return this.clientOutput;
    }

    public ClientUserOutput getClientUserOutput() {
        return this.clientUserOutput;
    }

    public Object getLoginOutputObject() {
        return this.loginOutputObject;
    }

    public List<ClientModuleOutput> getUserModules() {
        return this.userModules;
    }

    public Object getUserObject() {
        return this.userObject;
    }

    public void setAssetOutput(AssetInfo assetInfo) {
        this.assetOutput = assetInfo;
    }

    public void setAssetTemplateFields(AssetDetails assetDetails) {
        this.assetTemplateFields = assetDetails;
    }

    public void setClientAppVersionOutput(ClientAppVersionOutput appVersionOutput) {
        this.clientAppVersionOutput = appVersionOutput;
    }

    public void setClientHierarchyRoles(List<ClientHierarchyOutput> clientHierarchyRoles) {
        this.clientHierarchyRoles = clientHierarchyRoles;
    }

    public void setClientOutput(ClientOutput clientOutput) {
        this.clientOutput = clientOutput;
    }

    public void setClientUserOutput(ClientUserOutput clientUserOutput) {
        this.clientUserOutput = clientUserOutput;
    }

    public void setLoginOutputObject(Object loginOutputObject) {
        this.loginOutputObject = loginOutputObject;
    }

    public void setUserModules(List<ClientModuleOutput> userModules) {
        this.userModules = userModules;
    }

    public void setUserObject(Object userObject) {
        this.userObject = userObject;
    }

    /**
     * Built by string concatenation, so an unset field prints as null and each nested value prints
     * through its own toString; the field order here starts with clientUserOutput and differs from
     * the declaration order.
     */
    public String toString() {
        return "ClientUserDataOutput{clientUserOutput=" + this.clientUserOutput + ", clientHierarchyRoles=" + this.clientHierarchyRoles + ", userModules=" + this.userModules + ", clientOutput=" + this.clientOutput + ", assetOutput=" + this.assetOutput + ", assetTemplateFields=" + this.assetTemplateFields + ", clientAppVersionOutput=" + this.clientAppVersionOutput + ", userObject=" + this.userObject + ", loginOutputObject=" + this.loginOutputObject + '}';
    }
}
