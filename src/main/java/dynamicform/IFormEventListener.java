package dynamicform;

import dataRepository.backend.templateAPI.models.SectionButton;

/**
 * Events of a dynamic form shown to its screen: the form loaded, the next button, a section
 * button and the form completed.
 */
public interface IFormEventListener {

    void onFormLoaded();

    void onNext();

    void onActionSectionButton(SectionButton sectionButton);

    void onFormCompleted();
}
