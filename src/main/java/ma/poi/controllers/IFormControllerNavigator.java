package ma.poi.controllers;

/**
 * Implemented by the screens hosting a dynamic form, to add or remove a copy of a repeatable
 * section.
 */
public interface IFormControllerNavigator {

    void addRepeatableSectionView(String sectionId);

    void removeRepeatableSectionView(String sectionId);
}
