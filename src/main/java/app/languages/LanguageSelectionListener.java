/*
 * Language screen callback for a picked language, added to ActivityMessageView and
 * BaseJobListener.
 */
package app.languages;

import dataRepository.backend.downloadAPI.models.Languages;

import mvp.base.BaseJobListener;

import callbacks.ActivityMessageView;

public interface LanguageSelectionListener extends ActivityMessageView, BaseJobListener {
    void onLanguageSelected(Languages language);
}
