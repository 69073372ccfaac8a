package app.form;

import callbacks.ActivityMessageView;

import dataRepository.backend.templateAPI.models.SectionButton;

/**
 * Screen navigated by DynamicFormViewModel: told when the form is submitted, cancelled or
 * completed and when a section button is clicked; asked for the form's page actions and the
 * loading of its repeatable sections.
 */
public interface FormView extends ActivityMessageView {

    void onFormSubmitted();

    void onFormCancelled();

    void onFormCompleted();

    void onSectionButtonClicked(SectionButton sectionButton);

    void loadSectionsIfNeeded();

    void onNext();

    void onSubmitRequested();

    void onDismissRequested();
}
