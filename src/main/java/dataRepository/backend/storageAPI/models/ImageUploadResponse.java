/*
 * Carries an image's name and the name it was stored under in cloud storage, with getters, setters
 * and a toString for logging.
 */
package dataRepository.backend.storageAPI.models;

public class ImageUploadResponse {

    private String imageName;
    /**
     * The getter and setter names repeat this spelling, so renaming the field means renaming them
     * and their callers too.
     */
    private String imgaeCloudStorageName;

    public String getImageName() {
        return imageName;
    }

    public String getImgaeCloudStorageName() {
        return imgaeCloudStorageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setImgaeCloudStorageName(String imgaeCloudStorageName) {
        this.imgaeCloudStorageName = imgaeCloudStorageName;
    }

    @Override
    public String toString() {
        return "ImageUploadResponse [imageName=" + imageName + ", imgaeCloudStorageName=" + imgaeCloudStorageName + "]";
    }
}
