package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.languages.LanguageSelectionListener;

import dataRepository.backend.downloadAPI.models.Languages;

/**
 * Binding for one language row, exposing the radio button and its label to callers.
 */
public abstract class LanguagesBinding extends ViewDataBinding {
  public final RadioButton radioButton;

  public final TextView label;

  @Bindable
  protected Languages language;

  @Bindable
  protected LanguageSelectionListener model;

  protected LanguagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioButton, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
    this.label = label;
  }

  /**
   * Subclasses store the value and are expected to refresh the row on the next rebind.
   */
  public abstract void setLanguage(Languages language);

  public abstract void setModel(LanguageSelectionListener model);
}
