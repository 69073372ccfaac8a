package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;

import app.forms2.TemplateSelectListener;
import dataRepository.database.models.SurveyFormTable;
import views.CustomTextView;

/**
 * Base for a survey form row: the question text, bound to the survey form and the template
 * selection listener; a template row (SurveyFormBinding2) as the template list adapter holds it.
 */
public abstract class BaseItemBinding extends SurveyFormBinding2 {

  @Bindable
  protected SurveyFormTable mSurveyForm;

  @Bindable
  protected TemplateSelectListener mFormState;

  protected BaseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView questionText) {
    super(_bindingComponent, _root, _localFieldCount, questionText);
  }
}
