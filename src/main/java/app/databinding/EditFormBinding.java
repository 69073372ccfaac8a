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

import login.FormModel2;

/**
 * Base for the login form card: action button, card, check box, two inputs, the frame, a separator
 * and the title, subtitle, detail, footer, status and hint lines, bound to the form texts and flags
 * and the form model.
 */
public abstract class EditFormBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final AppCompatEditText firstInput;

  @NonNull
  public final AppCompatEditText secondInput;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView hintText;

  @Bindable
  protected String title;

  @Bindable
  protected String subtitle;

  @Bindable
  protected Boolean enabled;

  @Bindable
  protected Boolean required;

  @Bindable
  protected Boolean editable;

  @Bindable
  protected Boolean visible;

  @Bindable
  protected FormModel2 formModel;

  protected EditFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton actionButton,
      CardView cardView,
      CheckBox checkBox,
      AppCompatEditText firstInput,
      AppCompatEditText secondInput,
      FrameLayout frameContainer,
      TextView headerText,
      AppCompatTextView titleText,
      AppCompatTextView subtitleText,
      AppCompatTextView detailText,
      TextView footerText,
      AppCompatTextView statusText,
      AppCompatTextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.cardView = cardView;
    this.checkBox = checkBox;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.frameContainer = frameContainer;
    this.headerText = headerText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.footerText = footerText;
    this.statusText = statusText;
    this.hintText = hintText;
  }

  /** The layout's enabled flag holds the editable one (OTP input). */
  public @Nullable Boolean getEnabled() {
    return enabled;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setEditable(@Nullable Boolean editable);

  public abstract void setRequired(@Nullable Boolean required);

  public abstract void setVisible(@Nullable Boolean visible);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setActive(@Nullable Boolean active);
}
