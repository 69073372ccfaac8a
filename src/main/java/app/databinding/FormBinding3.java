/*
 * Abstract data-binding holder for a form card with two text inputs, a checkbox, a submit button
 * and a set of text views, plus nine bindable variables, from a title and a row id to a login
 * presenter held as form state. Getters expose four of the boolean flags, and abstract setters
 * leave it to a subclass to store new values and refresh the views. getCaptchaEnabled reads the
 * expanded field, so setExpanded and getCaptchaEnabled deal with the same value.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import login.LoginPresenter;

public abstract class FormBinding3 extends ViewDataBinding {
  // variables
  @Bindable
  protected String title;
  /**
   * The flags are boxed Booleans with no initializer, so each one is null until a value is
   * assigned; callers of the getters must handle null as well as true and false.
   */
  @Bindable
  protected Boolean expanded;
  @Bindable
  protected Boolean loading;
  /**
   * The presenter is bound to the layout like the flags, but this class declares neither a getter
   * nor a setter for it.
   */
  @Bindable
  protected LoginPresenter formState;
  @Bindable
  protected Boolean selected;
  @Bindable
  protected Boolean checked;
  @Bindable
  protected Boolean visible;
  @Bindable
  protected Boolean enabled;
  /**
   * This is a boxed Long, so the row id may be null rather than zero when none has been given.
   */
  @Bindable
  protected Long rowId;
  // views
  @NonNull
  public final AppCompatButton submitButton;
  @NonNull
  public final CardView cardContainer;
  @NonNull
  public final CheckBox checkBox;
  @NonNull
  public final AppCompatEditText firstInput;
  @NonNull
  public final AppCompatEditText secondInput;
  @NonNull
  public final FrameLayout frame;
  @NonNull
  public final TextView label;
  @NonNull
  public final AppCompatTextView valueText;
  @NonNull
  public final AppCompatTextView subtitleText;
  @NonNull
  public final AppCompatTextView hintText;
  @NonNull
  public final AppCompatTextView detailText;
  @NonNull
  public final AppCompatTextView countText;
  @NonNull
  public final TextView errorText;
  @NonNull
  public final AppCompatTextView statusText;
  @NonNull
  public final AppCompatTextView footerText;

  protected FormBinding3(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatButton submitButton
      , CardView cardContainer
      , CheckBox checkBox
      , AppCompatEditText firstInput
      , AppCompatEditText secondInput
      , FrameLayout frame
      , TextView label
      , AppCompatTextView valueText
      , AppCompatTextView subtitleText
      , AppCompatTextView hintText
      , AppCompatTextView detailText
      , AppCompatTextView countText
      , TextView errorText
      , AppCompatTextView statusText
      , AppCompatTextView footerText
  ) {
    // Each of the fifteen views is stored in its own final field after the base constructor, in
    // the order the subclass passes them.
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.cardContainer = cardContainer;
    this.checkBox = checkBox;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.frame = frame;
    this.label = label;
    this.valueText = valueText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.detailText = detailText;
    this.countText = countText;
    this.errorText = errorText;
    this.statusText = statusText;
    this.footerText = footerText;
  }

  /** The layout's captchaEnable variable is held in expanded. */
  public @Nullable Boolean getCaptchaEnabled() {
    // This returns null when expanded has never been assigned, because the field has no default
    // value.
    return expanded;
  }

  /**
   * Like the other getters, this returns the raw field with no fallback value.
   */
  public @Nullable Boolean getEnabled() {
    return enabled;
  }

  public @Nullable Boolean getVisible() {
    return visible;
  }

  public @Nullable Boolean getChecked() {
    return checked;
  }

  /**
   * The setters are abstract, so each subclass decides how it stores the new value and when the
   * views update.
   */
  public abstract void setTitle(@Nullable String title);

  public abstract void setExpanded(@Nullable Boolean expanded);

  public abstract void setLoading(@Nullable Boolean loading);

  public abstract void setSelected(@Nullable Boolean selected);

  public abstract void setChecked(@Nullable Boolean checked);

  public abstract void setVisible(@Nullable Boolean visible);

  public abstract void setRowId(@Nullable Long rowId);

  public abstract void setEnabled(@Nullable Boolean enabled);
}
