/*
 * Adds an adapter class name and a text label to the shared ViewProperties settings, with plain
 * accessors and no defaults.
 */
package dataRepository.backend.coreAPI.configurations.viewConfig;

public class CustomView extends ViewProperties {
    private String adapterClass;
    private ItemTextView label;

    public String getAdapterClass() {
        return adapterClass;
    }

    public ItemTextView getLabel() {
        return label;
    }

    public void setAdapterClass(String adapterClass) {
        this.adapterClass = adapterClass;
    }

    public void setLabel(ItemTextView label) {
        this.label = label;
    }
}
