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

/**
 * Base for the login card: submit button, card, check box, two inputs, the frame, a separator and
 * the value, subtitle, hint, detail, count, error, status and footer lines, bound to the form flags,
 * a row id, a title and the login presenter.
 */
public abstract class LoginViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final CardView cardContent;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final AppCompatEditText firstInput;

  @NonNull
  public final AppCompatEditText secondInput;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView separatorLine;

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

  @Bindable
  protected Boolean expanded;

  @Bindable
  protected Long rowId;

  @Bindable
  protected Boolean visible;

  @Bindable
  protected Boolean selected;

  @Bindable
  protected String title;

  @Bindable
  protected Boolean loading;

  @Bindable
  protected Boolean checked;

  @Bindable
  protected Boolean enabled;

  @Bindable
  protected LoginPresenter formState;

  protected LoginViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton submitButton,
      CardView cardContent,
      CheckBox checkBox,
      AppCompatEditText firstInput,
      AppCompatEditText secondInput,
      FrameLayout frame,
      TextView separatorLine,
      AppCompatTextView valueText,
      AppCompatTextView subtitleText,
      AppCompatTextView hintText,
      AppCompatTextView detailText,
      AppCompatTextView countText,
      TextView errorText,
      AppCompatTextView statusText,
      AppCompatTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.cardContent = cardContent;
    this.checkBox = checkBox;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.frame = frame;
    this.separatorLine = separatorLine;
    this.valueText = valueText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.detailText = detailText;
    this.countText = countText;
    this.errorText = errorText;
    this.statusText = statusText;
    this.footerText = footerText;
  }

  public abstract void setExpanded(@Nullable Boolean expanded);

  public abstract void setRowId(@Nullable Long rowId);

  public abstract void setVisible(@Nullable Boolean visible);

  public abstract void setSelected(@Nullable Boolean selected);

  public abstract void setTitle(@Nullable String title);

  public abstract void setLoading(@Nullable Boolean loading);

  public abstract void setChecked(@Nullable Boolean checked);

  public abstract void setEnabled(@Nullable Boolean enabled);
}
