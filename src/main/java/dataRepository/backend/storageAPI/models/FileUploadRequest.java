/*
 * Request body for uploadImageV2: the target bucket name, a path and the file details, all set
 * through setters because the class has only the default constructor.
 */
package dataRepository.backend.storageAPI.models;

public class FileUploadRequest {
    private String bucketName ;
    private String path ;
    private FileDetails file ;

    public String getBucketName() {
        return bucketName;
    }

    public FileDetails getFile() {
        return file;
    }

    public String getPath() {
        return path;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setFile(FileDetails file) {
        this.file = file;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
