/*
 * Holds one file as a base64 string with its mime type and name; it is sent as the JSON body of
 * image uploads and nested in FileUploadRequest.
 */
package dataRepository.backend.storageAPI.models;

public class FileDetails {
    private String file;
    private String mimeType;
    private String fileName;

    /**
     * The first argument is stored in the file field as the base64 content.
     */
    public FileDetails(String base64, String mimeType, String fileName) {
        this.file = base64;
        this.mimeType = mimeType;
        this.fileName = fileName;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getFilename() {
        return fileName;
    }

    public void setFilename(String filename) {
        this.fileName = filename;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

}
