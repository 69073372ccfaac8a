/*
 * A mutable holder that pairs a RepeatedSectionConfig with a list of nested string maps. Both
 * fields start null, and the getters return the stored references as they are.
 */
package ma.poi.controllers;

import java.util.HashMap;
import java.util.List;

public class SectionConfiguration {
    private RepeatedSectionConfig repeatedSectionConfig;
    /**
     * Each list entry maps a key to an inner string-to-string map.
     */
    private List<HashMap<String,HashMap<String,String>>> sectionDataList;

    public RepeatedSectionConfig getRepeatedSectionConfig() {
        return repeatedSectionConfig;
    }

    public List<HashMap<String,HashMap<String,String>>> getSectionDataList() {
        return sectionDataList;
    }

    public void setRepeatedSectionConfig(RepeatedSectionConfig repeatedSectionConfig) {
        this.repeatedSectionConfig = repeatedSectionConfig;
    }

    public void setSectionDataList(List<HashMap<String,HashMap<String,String>>> sectionDataList) {
        this.sectionDataList = sectionDataList;
    }
}
