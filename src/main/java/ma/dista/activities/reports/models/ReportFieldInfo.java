/*
 * Holds one cell of a report: a field name, its data as text, whether it is a header, and an
 * optional ViewInfo for presenting it, exposed through plain getters and setters.
 */
package ma.dista.activities.reports.models;

import dataRepository.backend.coreAPI.configurations.viewConfig.ViewInfo;

public class ReportFieldInfo {

    private String fieldName;
    private String fieldData;
    private boolean isHeader;
    /**
     * May be null; nothing here gives it a default.
     */
    private ViewInfo fieldViewInfo;

    public String getFieldData() {
        return fieldData;
    }

    public String getFieldName() {
        return fieldName;
    }

    public ViewInfo getFieldViewInfo() {
        return fieldViewInfo;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setFieldData(String fieldData) {
        this.fieldData = fieldData;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setFieldViewInfo(ViewInfo fieldViewInfo) {
        this.fieldViewInfo = fieldViewInfo;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    @Override
    public String toString() {
        // Lists every field, quoting the two strings, and relies on ViewInfo's own toString for
        // the last one.
        return "ReportFieldInfo{" +
                "fieldName='" + fieldName + '\'' +
                ", fieldData='" + fieldData + '\'' +
                ", isHeader=" + isHeader +
                ", fieldViewInfo=" + fieldViewInfo +
                '}';
    }
}
