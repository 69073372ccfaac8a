/*
 * A plain mutable holder for repeated-section settings: two pre-population strings, a display type
 * string, and two flags that both start false. It has only getters and setters and does not check
 * or transform any value, so null strings stay null until they are set.
 */
package ma.poi.controllers;

public class RepeatedSectionConfig {
    private String prePopulateRepeatableSection;
    private String prePopulateRepeatableSectionValuesFrom;
    private String sectionDisplayType;
    /**
     * Both flags are worded in the negative, so their default of false is the case where the
     * option is not turned off.
     */
    private boolean dontShowAddRemoveControls = false;
    private boolean dontShowSectionBorder = false;

    public String getPrePopulateRepeatableSection() {
        return prePopulateRepeatableSection;
    }

    public String getPrePopulateRepeatableSectionValuesFrom() {
        return prePopulateRepeatableSectionValuesFrom;
    }

    public String getSectionDisplayType() {
        return sectionDisplayType;
    }

    public boolean isDontShowAddRemoveControls() {
        return dontShowAddRemoveControls;
    }

    public boolean isDontShowSectionBorder() {
        return dontShowSectionBorder;
    }

    public void setDontShowAddRemoveControls(boolean dontShowAddRemoveControls) {
        this.dontShowAddRemoveControls = dontShowAddRemoveControls;
    }

    public void setDontShowSectionBorder(boolean dontShowSectionBorder) {
        this.dontShowSectionBorder = dontShowSectionBorder;
    }

    public void setPrePopulateRepeatableSection(String prePopulateRepeatableSection) {
        this.prePopulateRepeatableSection = prePopulateRepeatableSection;
    }

    public void setPrePopulateRepeatableSectionValuesFrom(String prePopulateRepeatableSectionValuesFrom) {
        this.prePopulateRepeatableSectionValuesFrom = prePopulateRepeatableSectionValuesFrom;
    }

    public void setSectionDisplayType(String sectionDisplayType) {
        this.sectionDisplayType = sectionDisplayType;
    }
}
