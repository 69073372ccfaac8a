/*
 * Abstract data-binding base for a help and support screen. It combines five nested
 * ItemContactBinding rows and one help TextView with three bindable variables: an AppSettings
 * contact and two FieldInfo values.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import settings.AppSettings;
import dataRepository.backend.templateAPI.models.FieldInfo;

public abstract class HelpSupportBinding extends ViewDataBinding {
  @NonNull
  public final ItemContactBinding firstItem;

  @NonNull
  public final ItemContactBinding secondItem;

  @NonNull
  public final ItemContactBinding thirdItem;

  @NonNull
  public final ItemContactBinding fourthItem;

  @NonNull
  public final ItemContactBinding fifthItem;

  @NonNull
  public final TextView helpText;

  /**
   * None of the three bindable variables has a setter here, so a subclass must assign them.
   */
  @Bindable
  protected AppSettings mContact;

  @Bindable
  protected FieldInfo mFieldInfo;

  /**
   * Same type as mFieldInfo but a separate variable, so the two can hold different FieldInfo
   * instances.
   */
  @Bindable
  protected FieldInfo mSecondaryFieldInfo;

  protected HelpSupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemContactBinding firstItem, ItemContactBinding secondItem, ItemContactBinding thirdItem,
      ItemContactBinding fourthItem, ItemContactBinding fifthItem, TextView helpText) {
    // The nested row bindings are passed in already created; this constructor only stores them.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
    this.fifthItem = fifthItem;
    this.helpText = helpText;
  }
}
