package dataRepository.backend.authAPIV2.enums;

/**
 * Entities a login can be made for; getValue is the entity name sent to the auth API.
 */
public enum DistaLoginEntityNames {
    AssetMaster("AssetMaster"),
    UsersMaster("UsersMaster");

    private final String value;

    DistaLoginEntityNames(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
