/*
 * Base binding with no view references that exposes two bindable variables, a FieldInfo and a
 * JobDetailListener, for subclasses to read while binding; the constructor only passes its
 * arguments on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.jobs2.JobDetailListener;
import dataRepository.backend.templateAPI.models.FieldInfo;

public abstract class FieldInfoBinding extends ViewDataBinding {
  @Bindable
  protected FieldInfo fieldInfo;

  @Bindable
  protected JobDetailListener model;

  protected FieldInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
