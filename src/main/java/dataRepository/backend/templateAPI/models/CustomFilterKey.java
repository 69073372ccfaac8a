package dataRepository.backend.templateAPI.models;

/**
 * Key naming where a filter value comes from; android is a dotted path read on the device.
 */
public class CustomFilterKey {
    private String android;

    public String getAndroid() {
        return android;
    }

    public void setAndroid(String android) {
        this.android = android;
    }
}
