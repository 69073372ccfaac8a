/*
 * Pairs two image strings, one for the selected state and one for the unselected state, as plain
 * mutable fields that start null.
 */
package dataRepository.backend.coreAPI.configurations.viewConfig;

public class ClickedImage {
    private String selectedImage;
    private String unSelectedImage;

    public String getSelectedImage() {
        return selectedImage;
    }

    public String getUnSelectedImage() {
        return unSelectedImage;
    }

    public void setSelectedImage(String selectedImage) {
        this.selectedImage = selectedImage;
    }

    public void setUnSelectedImage(String unSelectedImage) {
        this.unSelectedImage = unSelectedImage;
    }
}
