package ma.poi.controllers;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dataRepository.backend.templateAPI.models.FieldInfo;
import dataRepository.backend.templateAPI.models.SectionInfo;
import ma.poi.inject.FormListener;

/**
 * A titled group of form elements. Its own view is only the section header; the form controller
 * places the elements' views after it.
 */
public class FormSectionController extends FormElementController {

    private final String title;
    private final List<FormElementController> elements = new ArrayList<>();
    private final Map<String, FormElementController> elementsByName = new LinkedHashMap<>();
    private SectionInfo sectionConfig;

    public FormSectionController(Context context, String title, FormListener formListener) {
        super(context, title, formListener);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public SectionInfo getSectionConfig() {
        return sectionConfig;
    }

    public void setSectionConfig(SectionInfo sectionConfig) {
        this.sectionConfig = sectionConfig;
    }

    /**
     * Adds the element at the end of the section. An element added after the section joined a form
     * is bound to that form's model at once.
     */
    public FormElementController addElement(FormElementController element) {
        elements.add(element);
        elementsByName.put(element.getName(), element);
        if (formController != null) {
            formController.bindElement(element);
        }
        return element;
    }

    public FormElementController getElement(String name) {
        return elementsByName.get(name);
    }

    public List<FormElementController> getElements() {
        return elements;
    }

    /**
     * Field configurations of the section's elements, in element order.
     */
    public List<FieldInfo> getFields() {
        List<FieldInfo> fields = new ArrayList<>();
        for (FormElementController element : elements) {
            if (element.getFieldConfig() != null) {
                fields.add(element.getFieldConfig());
            }
        }
        return fields;
    }

    @Override
    protected View createView() {
        TextView header = new TextView(getContext());
        String label = sectionConfig != null && sectionConfig.getLabel() != null ? sectionConfig.getLabel() : title;
        header.setText(label);
        return header;
    }

    @Override
    public void refresh() {
        // The header shows no model value.
    }

    @Override
    public void setError(String message) {
        // A section has no input of its own to mark.
    }
}
