/*
 * Abstract data-binding base for a single form field. It holds an editable input, its label and
 * one bindable ContainerPresenter layout variable; the constructor stores the two views resolved
 * from the root.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.login3.ContainerPresenter;

public abstract class FormFieldBinding extends ViewDataBinding {
  public final AppCompatEditText inputField;

  public final AppCompatTextView labelView;

  @Bindable
  protected ContainerPresenter mFormModel;

  protected FormFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText inputField, AppCompatTextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputField = inputField;
    this.labelView = labelView;
  }
}
