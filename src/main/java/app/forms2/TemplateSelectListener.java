package app.forms2;

import dataRepository.database.models.SurveyFormTable;

import mvp.base.BaseJobListener;

/**
 * Listens for an event in which the user selects a form to fill
 */
public interface TemplateSelectListener extends BaseJobListener {
    /**
     * Receives the form row the user picked.
     */
    void onTemplateSelected(SurveyFormTable selectedTemplate);
}
