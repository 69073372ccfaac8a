package dynamicform;

import app.form.FormView;

import dataRepository.backend.templateAPI.models.SectionButton;

/**
 * A form screen in the events it names itself: the form loaded, the next button, a section button
 * and the form completed. Its view model's calls are these same events under FormView's names.
 */
public interface IFormEventListener extends FormView {

    void onFormLoaded();

    void onNext();

    void onActionSectionButton(SectionButton sectionButton);

    @Override
    void onFormCompleted();

    @Override
    default void onSectionButtonClicked(SectionButton sectionButton) {
        onActionSectionButton(sectionButton);
    }

    /** A form its view model has submitted is complete. */
    @Override
    default void onFormSubmitted() {
        onFormCompleted();
    }

    /**
     * The screen closes itself through its own bottom bar, so the view model's cancel needs
     * nothing more here.
     */
    @Override
    default void onFormCancelled() {
    }
}
