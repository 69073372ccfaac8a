package ma.poi.controllers;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import dataRepository.backend.templateAPI.models.SectionInfo;
import ma.poi.models.FormModel;
import validation.ValidationError;

/**
 * A form: sections of elements bound to one model. The sections shown are kept apart from the
 * sections of every page of the form (addFormSections), which are read to build the form output.
 * A model change refreshes the shown element of that name.
 */
public class FormController {

    private static final AtomicInteger NEXT_GENERATED_VIEW_ID = new AtomicInteger(1);

    private final FormModel model;
    private final List<FormSectionController> sections = new ArrayList<>();
    private final List<FormSectionController> formSections = new ArrayList<>();

    private final PropertyChangeListener modelListener = event -> {
        FormElementController element = getElement(event.getPropertyName());
        // Elements whose views were never built have nothing to show yet.
        if (element != null && element.isViewCreated()) {
            element.refresh();
        }
    };

    public FormController(Context context, FormModel model) {
        this.model = model;
        model.addPropertyChangeListener(modelListener);
    }

    /**
     * A view id unique in this process, below the range aapt gives to resource ids.
     */
    public static int generateViewId() {
        for (;;) {
            final int result = NEXT_GENERATED_VIEW_ID.get();
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) {
                newValue = 1;
            }
            if (NEXT_GENERATED_VIEW_ID.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    public FormModel getModel() {
        return model;
    }

    public void addSection(FormSectionController section) {
        bindSection(section);
        sections.add(section);
    }

    public void addSections(List<FormSectionController> sectionList) {
        for (FormSectionController section : sectionList) {
            addSection(section);
        }
    }

    /**
     * Keeps the sections of all the form's pages.
     */
    public void addFormSections(List<FormSectionController> sectionList) {
        for (FormSectionController section : sectionList) {
            bindSection(section);
            formSections.add(section);
        }
    }

    public List<FormSectionController> getSections() {
        return sections;
    }

    /**
     * The section configurations of all the form's pages, in the order added.
     */
    public List<SectionInfo> getSectionListFromFormSectionControllers() {
        List<SectionInfo> sectionInfoList = new ArrayList<>();
        for (FormSectionController section : formSections) {
            if (section.getSectionConfig() != null) {
                sectionInfoList.add(section.getSectionConfig());
            }
        }
        return sectionInfoList;
    }

    /**
     * Looks in the shown sections first, then in the sections of all pages. Null when none matches.
     */
    public FormSectionController getSection(String name) {
        for (FormSectionController section : sections) {
            if (name != null && name.equals(section.getName())) {
                return section;
            }
        }
        for (FormSectionController section : formSections) {
            if (name != null && name.equals(section.getName())) {
                return section;
            }
        }
        return null;
    }

    public FormSectionController getSectionByTitle(String title) {
        for (FormSectionController section : sections) {
            if (title != null && title.equals(section.getTitle())) {
                return section;
            }
        }
        for (FormSectionController section : formSections) {
            if (title != null && title.equals(section.getTitle())) {
                return section;
            }
        }
        return null;
    }

    /**
     * The first shown element with this name, or null.
     */
    public FormElementController getElement(String name) {
        for (FormSectionController section : sections) {
            FormElementController element = section.getElement(name);
            if (element != null) {
                return element;
            }
        }
        return null;
    }

    public FormElementController getElement(String sectionName, String elementName) {
        FormSectionController section = getSection(sectionName);
        return section != null ? section.getElement(elementName) : null;
    }

    /**
     * Every element of the shown sections, section by section.
     */
    public List<FormElementController> getAllElements() {
        List<FormElementController> elements = new ArrayList<>();
        for (FormSectionController section : sections) {
            elements.addAll(section.getElements());
        }
        return elements;
    }

    /**
     * Forgets every section, shown or not.
     */
    public void removeAllElements() {
        sections.clear();
        formSections.clear();
    }

    /**
     * Validates every shown element. Errors a group reports for its children name the group as the
     * element and the child as the child.
     */
    public List<ElementError> validateInput() {
        List<ElementError> errors = new ArrayList<>();
        for (FormElementController element : getAllElements()) {
            for (ValidationError error : element.validateInput()) {
                errors.add(new ElementError(error));
            }
        }
        return errors;
    }

    /**
     * Puts the header and element views of the shown sections into the container, replacing what
     * it held. A view still attached elsewhere is moved. A list container (the form screen's
     * custom view list) shows them as its rows, one after the other.
     */
    public void recreateViews(ViewGroup containerView) {
        List<View> views = new ArrayList<>();
        for (FormSectionController section : sections) {
            views.add(detached(section));
            for (FormElementController element : section.getElements()) {
                views.add(detached(element));
            }
        }
        if (containerView instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) containerView;
            if (list.getLayoutManager() == null) {
                list.setLayoutManager(new LinearLayoutManager(list.getContext()));
            }
            list.setAdapter(new ElementViewAdapter(views));
            return;
        }
        containerView.removeAllViews();
        for (View view : views) {
            containerView.addView(view);
        }
    }

    private static View detached(FormElementController element) {
        View view = element.getView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    /** Each element view is its own row, kept as built. */
    private static final class ElementViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<View> views;

        ElementViewAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = views.get(viewType);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return views.size();
        }
    }

    void bindElement(FormElementController element) {
        element.setModel(model);
        element.setFormController(this);
    }

    private void bindSection(FormSectionController section) {
        bindElement(section);
        for (FormElementController element : section.getElements()) {
            bindElement(element);
        }
    }

    /**
     * A validation error together with the element it belongs to.
     */
    public static class ElementError {
        private final ValidationError error;

        public ElementError(ValidationError error) {
            this.error = error;
        }

        public String getElementName() {
            return error.getFieldName() != null ? error.getFieldName() : error.getFieldKey();
        }

        public String getChildName() {
            return error.getFieldKey();
        }

        public String getErrorMessage(Resources resources) {
            return error.getMessage(resources);
        }
    }
}
