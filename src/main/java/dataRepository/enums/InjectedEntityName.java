package dataRepository.enums;

/**
 * Entities whose values can be injected into a form; injectedEntityName is the key used in the
 * template's injected fields map.
 */
public enum InjectedEntityName {
    POIMASTER("POIMaster"),
    ASSETMASTER("AssetMaster"),
    JOBMASTER("JobMaster"),
    BEATPLANENTITY("BeatPlanEntity"),
    DICTIONARY("Dictionary");

    private final String injectedEntityName;

    InjectedEntityName(String injectedEntityName) {
        this.injectedEntityName = injectedEntityName;
    }

    public String getInjectedEntityName() {
        return injectedEntityName;
    }
}
