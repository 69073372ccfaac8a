/*
 * Describes a local file to upload with its mime type, a client id and an upload type. StorageAPI
 * reads the file and, in fileUpload, the mime type, and it logs the whole object through toString.
 */
package dataRepository.backend.storageAPI.models;

import java.io.File;

public class FileUploadInputs {
    private Long clientId;
    private File file;
    private String mimeType;
    private String uploadType;

    /**
     * This no-argument constructor is private, so outside code must supply all four values through
     * the public one.
     */
    private FileUploadInputs() {
    }

    public FileUploadInputs(Long clientId, File file, String mimeType, String uploadType) {
        this.clientId = clientId;
        this.file = file;
        this.mimeType = mimeType;
        this.uploadType = uploadType;
    }

    public Long getClientId() {
        return clientId;
    }

    public File getFile() {
        return file;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getUploadType() {
        return uploadType;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

    /**
     * The file prints through File.toString, i.e. its path, so log lines show which local file was
     * uploaded.
     */
    @Override
    public String toString() {
        return "FileUploadInputs{" +
                "clientId=" + clientId +
                ", file=" + file +
                ", uploadType='" + uploadType + '\'' +
                ", mimeType='" + mimeType + '\'' +
                '}';
    }
}
