package app.form;

import callbacks.ActivityMessageView;

import dataRepository.backend.templateAPI.models.SectionButton;

/**
 * Screen navigated by DynamicFormViewModel: told when the form is submitted, cancelled or
 * completed and when one of its section buttons is clicked.
 */
public interface FormView extends ActivityMessageView {

    void onFormSubmitted();

    void onFormCancelled();

    void onFormCompleted();

    void onSectionButtonClicked(SectionButton sectionButton);
}
