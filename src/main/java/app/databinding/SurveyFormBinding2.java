/*
 * Base binding for a survey question that exposes its question text view and holds a bindable
 * survey form and a template-selection listener. A subclass receives each of these through its
 * abstract setter.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.forms2.TemplateSelectListener;
import dataRepository.database.models.SurveyFormTable;

import views.CustomTextView;

public abstract class SurveyFormBinding2 extends ViewDataBinding {

    @Bindable
    protected SurveyFormTable surveyForm;

    @Bindable
    protected TemplateSelectListener formState;

    public final CustomTextView questionText;

    protected SurveyFormBinding2(Object bindingComponent, View root, int localFieldCount, CustomTextView questionText) {
        super(bindingComponent, root, localFieldCount);
        this.questionText = questionText;
    }

    public abstract void setSurveyForm(SurveyFormTable surveyForm);

    public abstract void setFormState(TemplateSelectListener formState);
}
