/*
 * Abstract data-binding base for one survey row. It holds final references to an icon and three
 * text views, and a bindable SurveyFormTable that reaches subclasses through the abstract
 * setSurveyForm.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dataRepository.database.models.SurveyFormTable;

public abstract class SurveyItemBindingBase extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView surveyIcon;

  @NonNull
  public final AppCompatTextView surveyTitle;

  @NonNull
  public final AppCompatTextView surveySubtitle;

  @NonNull
  public final AppCompatTextView surveyStatus;

  /**
   * A database model bound directly; it is null until setSurveyForm is called with a row.
   */
  @Bindable
  protected SurveyFormTable mSurveyForm;

  protected SurveyItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView surveyIcon, AppCompatTextView surveyTitle, AppCompatTextView surveySubtitle,
      AppCompatTextView surveyStatus) {
    // ViewDataBinding is set up first; the four views are then fixed for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.surveyIcon = surveyIcon;
    this.surveyTitle = surveyTitle;
    this.surveySubtitle = surveySubtitle;
    this.surveyStatus = surveyStatus;
  }

  /**
   * Abstract; the concrete subclass handles storing the form and rebinding, and null is permitted.
   */
  public abstract void setSurveyForm(@Nullable SurveyFormTable item);
}
