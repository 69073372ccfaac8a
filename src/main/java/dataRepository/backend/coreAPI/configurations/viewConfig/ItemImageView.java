/*
 * Describes an image element on top of ViewProperties: image and default URLs, caption text, a
 * selected/unselected image pair, and integer height and width that start at 0. It also adds a
 * typed clone and an action-params setter that keeps params already present.
 */
package dataRepository.backend.coreAPI.configurations.viewConfig;

import app.helpers.AndroidHelpers;

public class ItemImageView extends ViewProperties {
    private ClickedImage clickedImage;
    private String defaultImageUrl;
    private String imageText;
    private String imageUrl;
    private int imgHeight;
    private int imgWidth;

    /**
     * Narrows the superclass clone to ItemImageView. If cloning is refused, it prints the trace
     * and returns this same instance, so edits meant for a copy would land on the original.
     */
    @Override
    public ItemImageView clone() {
        try {
            return (ItemImageView) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return this;
        }
    }

    public ClickedImage getClickedImage() {
        return clickedImage;
    }

    public String getDefaultImageUrl() {
        return defaultImageUrl;
    }

    public String getImageText() {
        return imageText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    /**
     * Keeps whatever params are already set and only takes the argument when AndroidHelpers.isNull
     * reports none, so the first params assigned win.
     */
    @Override
    public void setActionParams(ActionParams actionParams) {
        super.setActionParams(!AndroidHelpers.isNull(getActionParams()) ? getActionParams() : actionParams);
    }

    public void setClickedImage(ClickedImage clickedImage) {
        this.clickedImage = clickedImage;
    }

    public void setDefaultImageUrl(String defaultImageUrl) {
        this.defaultImageUrl = defaultImageUrl;
    }

    public void setImageText(String imageText) {
        this.imageText = imageText;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }
}
