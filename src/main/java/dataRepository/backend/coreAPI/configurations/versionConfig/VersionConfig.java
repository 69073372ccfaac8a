/*
 * Holds a version code and a download URL as a plain mutable pair with no checks; an unset
 * versionCode reads as 0 and an unset URL as null.
 */
package dataRepository.backend.coreAPI.configurations.versionConfig;

public class VersionConfig {
    private String downloadUrl;
    private int versionCode;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
