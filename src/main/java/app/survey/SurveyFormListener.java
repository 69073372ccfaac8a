/*
 * Callbacks the survey form list reports to its host, joining message-view and job-listener
 * duties.
 */
package app.survey;

import dataRepository.database.models.SurveyFormTable;

import mvp.base.BaseJobListener;

import callbacks.ActivityMessageView;

public interface SurveyFormListener extends ActivityMessageView, BaseJobListener {
    void onSurveyFormClicked(SurveyFormTable table);
    void showSurveyForm(SurveyFormTable table);
}
