package app.form;

import dataRepository.backend.templateAPI.models.SectionButton;

/**
 * Screen navigated by DynamicFormViewModel: the form's page actions and the loading of its
 * repeatable sections.
 */
public interface FormView {

    void loadSectionsIfNeeded();

    void onNext();

    void onSubmitRequested();

    void onDismissRequested();

    void onSectionButtonClicked(SectionButton sectionButton);
}
