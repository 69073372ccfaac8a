package dataRepository.backend.downloadAPI.models;

import java.util.List;

/**
 * The downloaded language list (language-list.json).
 */
public class LanguageInfo {
    private List<Languages> languages;

    public List<Languages> getLanguages() {
        return languages;
    }

    public void setLanguages(List<Languages> languages) {
        this.languages = languages;
    }
}
