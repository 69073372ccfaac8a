/*
 * Abstract base for a section button layout. It exposes the button view and holds a bindable
 * SectionButton and DynamicFormViewModel, which subclasses set through setSection and setListener.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.form.DynamicFormViewModel;

import dataRepository.backend.templateAPI.models.SectionButton;

public abstract class SectionButtonBinding extends ViewDataBinding {
  public final AppCompatButton button;

  @Bindable
  protected SectionButton mSection;

  @Bindable
  protected DynamicFormViewModel mListener;

  protected SectionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public abstract void setSection(SectionButton section);

  public abstract void setListener(DynamicFormViewModel listener);
}
