/*
 * Describes one media item for capture and upload: its type, local file, size, dimensions,
 * caption, timestamp, location, remote URL and upload parameters. The mediaType string drives
 * several derived getters, and every type check compares case-insensitively. PDF items rewrite
 * their stored JPG name and path into a PDF under DOCUMENTS, and getMimeType returns a fixed MIME
 * type for each known type. Outside this class, instances come from the public constructor, which
 * requires a type and stamps the current time.
 */
package dataRepository.beans;

import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.enums.DateWrapper;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.helpers.AndroidHelpers;

public class MediaBean {

    private String fileName;
    private String localPath;
    private Long length;
    private String mimeType;
    private String mediaType;
    private String mediaCaption;
    private Integer width;
    private Integer height;
    private String date;
    private Coordinate coordinate;
    private String mediaUrl;
    private Map<String, Object> params;
    private String blobKey;
    private String uploadHandler;

    /**
     * Leaves every field null; in this class, only the public constructor calls it.
     */
    private MediaBean() {
    }

    public MediaBean(String mediaType) {
        this();
        this.mediaType = mediaType;
        // Stores the creation time as text in the server input format.
        this.date = DateWrapper.getServerInputDateFormat(new Date());
    }

    public boolean containsMediaUrl() {
        return AndroidHelpers.isNotEmptyString(mediaUrl);
    }

    public String getBlobKey() {
        return blobKey;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public Date getDate() {
        // Tries the MMM_dd_HH_mm_ss pattern first and falls back to yyyy_MM_dd_T_HH_mm_ss_SSS_Z,
        // so either stored shape parses; the parsed value is then converted to local time.
        Date date = DateWrapper.getDateFromInput(DateWrapper.MMM_dd_HH_mm_ss, this.date);
        if (date == null) {
            date = DateWrapper.getDateFromInput(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z, this.date);
        }
        return DateWrapper.getLocalDateFromServerInput(date);
    }

    public File getFile() {
        // Built from getLocalPath, so a PDF item points at its rewritten DOCUMENTS path rather
        // than the stored one.
        return new File(getLocalPath());
    }

    public String getFileName() {
        return isPDF() ? fileName.replace(".jpg", ".pdf") : fileName;
    }

    public Integer getHeight() {
        return height;
    }

    public Long getLength() {
        return length;
    }

    public String getLocalPath() {
        // String.replace swaps every occurrence, e.g. "/m/IMAGES/a.jpg" on a PDF item becomes
        // "/m/DOCUMENTS/a.pdf"; getOriginalLocalPath returns the stored value untouched.
        return isPDF() ? localPath.replace("IMAGES", "DOCUMENTS")
                .replace(".jpg", ".pdf") : localPath;
    }

    public String getMediaCaption() {
        return mediaCaption;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getMimeType() {
        // Known types override the stored mimeType: IMAGE gives image/jpeg, PDF gives
        // application/pdf, VIDEO gives video/mp4 and FILE gives application/x-sqlite3; only other
        // or null types return the stored value.
        return isImage() ? "image/jpeg" :
                isPDF() ? "application/pdf" :
                        isVideo() ? "video/mp4" :
                                isFile() ? "application/x-sqlite3" :
                                        mimeType;
    }

    public String getOriginalLocalPath() {
        return localPath;
    }

    public Map<String, Object> getParams() {
        // A null map yields a new empty HashMap that is not stored, so entries put into it are
        // lost; call setParams to keep them.
        return params != null ? params : new HashMap<>();
    }

    public String getUploadHandler() {
        // A null or blank handler falls back to the constant "DISTA".
        return AndroidHelpers.isNullOrBlankString(uploadHandler) ? "DISTA" : uploadHandler;
    }

    public Integer getWidth() {
        return width;
    }

    public boolean isFile() {
        return mediaType != null && mediaType.equalsIgnoreCase("FILE");
    }

    public boolean isFileExists() {
        File file = getFile();
        return file != null && file.exists();
    }

    public boolean isImage() {
        return mediaType != null && mediaType.equalsIgnoreCase("IMAGE");
    }

    public boolean isPDF() {
        return mediaType != null && mediaType.equalsIgnoreCase("PDF");
    }

    public boolean isVideo() {
        return mediaType != null && mediaType.equalsIgnoreCase("VIDEO");
    }

    public void setBlobKey(String blobKey) {
        this.blobKey = blobKey;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setLength(Long length) {
        this.length = length;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setMediaCaption(String mediaCaption) {
        this.mediaCaption = mediaCaption;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * setMediaUrl and setParams return this for chaining; the other setters return nothing.
     */
    public MediaBean setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
        return this;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public MediaBean setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    public void setUploadHandler(String uploadHandler) {
        this.uploadHandler = uploadHandler;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

}
