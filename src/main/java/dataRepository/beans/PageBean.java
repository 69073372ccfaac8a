/*
 * Holds a page's sections and derives its button list and its back and submit permissions from the
 * last section in the list only; earlier sections are never consulted.
 */
package dataRepository.beans;

import dataRepository.backend.templateAPI.models.SectionButton;
import dataRepository.backend.templateAPI.models.SectionInfo;

import java.util.List;

import analytics.CollectionUtils;

public class PageBean {

    private List<SectionInfo> mSectionInfoList;

    public List<SectionButton> getSectionButtons() {
        // Stays null, not an empty list, when there are no sections or the last section is null.
        List<SectionButton> buttonList = null;
        if (this.mSectionInfoList != null && !this.mSectionInfoList.isEmpty()) {
            /* Section Buttons is always associated to the Latest Section */
            SectionInfo sectionInfo = this.mSectionInfoList.get(this.mSectionInfoList.size() - 1);
            if (sectionInfo != null) {
                buttonList = sectionInfo.getSectionButtonList();
            }
        }
        return buttonList;
    }

    public List<SectionInfo> getSectionList() {
        return this.mSectionInfoList;
    }

    public boolean isBackBtnAllowed() {
        boolean backButtonVisible = false;
        if (CollectionUtils.isNotEmpty(this.mSectionInfoList)) {
            // For a list of three sections this reads index 2; a null last section or a null
            // backAllowed value leaves the result false.
            SectionInfo sectionInfo = this.mSectionInfoList.get(this.mSectionInfoList.size() - 1);
            if (sectionInfo != null && sectionInfo.getBackAllowed() != null) {
                backButtonVisible = sectionInfo.getBackAllowed();
            }
        }
        return backButtonVisible;
    }

    public boolean isSubmitBtnAllowed() {
        boolean submitButtonVisible = false;
        if (CollectionUtils.isNotEmpty(this.mSectionInfoList)) {
            // Follows the same rule as the back button: only the last section's submitAllowed
            // counts, and null reads as false.
            SectionInfo sectionInfo = this.mSectionInfoList.get(this.mSectionInfoList.size() - 1);
            if (sectionInfo != null && sectionInfo.getSubmitAllowed() != null) {
                submitButtonVisible = sectionInfo.getSubmitAllowed();
            }
        }
        return submitButtonVisible;
    }

    public void setSectionList(List<SectionInfo> sectionList) {
        // Keeps the given reference, so later changes to that list change what the derived getters
        // report.
        this.mSectionInfoList = sectionList;
    }

    @Override
    public String toString() {
        return "PageBean{" +
                "mSectionInfoList=" + mSectionInfoList +
                '}';
    }
}
