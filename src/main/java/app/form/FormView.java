package app.form;

import callbacks.ActivityMessageView;

import dataRepository.backend.templateAPI.models.SectionButton;

/**
 * Screen navigated by DynamicFormViewModel: told when the form is submitted, cancelled or
 * completed and when one of its section buttons is clicked.
 */
public interface FormView extends ActivityMessageView {

    /** A screen that submits through its own request handling runs it here. */
    default void onFormSubmitted() {
        onSubmitRequested();
    }

    default void onFormCancelled() {
        onDismissRequested();
    }

    /**
     * The survey form was stored. Screens that carry on with the submission themselves after
     * storing it (DynamicFormFragmentV2) need nothing more here.
     */
    default void onFormCompleted() {
    }

    void onSectionButtonClicked(SectionButton sectionButton);

    /**
     * The form-screen calls DynamicFormFragmentV2 makes on itself through its view model's
     * navigator: expand repeatable sections once the first page is shown, the next button, and
     * the submit / dismiss requests its host answers. Screens without them need nothing there.
     */
    default void loadSectionsIfNeeded() {
    }

    default void onNext() {
    }

    default void onSubmitRequested() {
    }

    default void onDismissRequested() {
    }
}
