package app.languages;

import dataRepository.backend.downloadAPI.models.Languages;

import base.BaseJobListener;

import w2.ActivityMessageView;

/**
 * Combines message display and job callbacks with the language choice event.
 */
public interface LanguageSelectionListener extends ActivityMessageView, BaseJobListener {
    void onLanguageSelected(Languages language);
}
