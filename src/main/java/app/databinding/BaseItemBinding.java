package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.forms2.TemplateSelectListener;
import dataRepository.database.models.SurveyFormTable;
import views.CustomTextView;

/**
 * Base for a survey form row: the question text, bound to the survey form and the template
 * selection listener.
 */
public abstract class BaseItemBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView questionText;

  @Bindable
  protected SurveyFormTable mSurveyForm;

  @Bindable
  protected TemplateSelectListener mFormState;

  protected BaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView questionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionText = questionText;
  }

  public abstract void setSurveyForm(@Nullable SurveyFormTable surveyForm);

  public abstract void setFormState(@Nullable TemplateSelectListener formState);
}
