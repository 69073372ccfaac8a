/*
 * Abstract data-binding holder for a titled list that holds a linear container, a recycler view
 * and a title text, with a survey-forms view model as its only bindable variable.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ma.dista.activities.poi.surveyForms.SurveyFormsViewModel;

public abstract class ItemListBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected SurveyFormsViewModel itemModel;
  // views
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final RecyclerView list;
  @NonNull
  public final AppCompatTextView titleText;

  protected ItemListBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout container
      , RecyclerView list
      , AppCompatTextView titleText
  ) {
    // The views arrive already found under the root, and each is kept in a final field so callers
    // can reach it directly.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.list = list;
    this.titleText = titleText;
  }
}
