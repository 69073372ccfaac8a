/*
 * Binds a login form of two text inputs, a checkbox, two buttons, a frame and several text views
 * to eight Boolean, Long and String values and a LoginPresenter. Each setter stores its value in a
 * base-class field, sets one bit from 0x1 to 0x100, notifies its BR id and requests a rebind.
 * executeBindings snapshots and clears the flags, derives visibilities, a tag, a margin and text
 * colours, and writes only to views whose mask overlaps the dirty bits. Six ClickListener
 * instances report ids 1 to 6 to _internalCallbackOnClick, which forwards each click to the
 * presenter.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import ma.dista.R;
import app.BR;
import app.adapter.BindingAdapters;
import login.LoginPresenter;
import theme.ThemeResolver;
import app.helpers.AndroidHelpers;

public class LoginViewV3FragmentBinding extends FormBinding3 implements callback.ClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  
  private static final SparseIntArray viewIds = new SparseIntArray();
  
  static {
    viewIds.put(R.id.card_content, 15);
    viewIds.put(R.id.separator_line, 16);
  }
  
  private final FrameLayout rootLayout;
  
  private final AppCompatButton submitButton2;
  
  private final View.OnClickListener mCallback6;
  
  private final View.OnClickListener mCallback2;
  
  private final View.OnClickListener mCallback3;
  
  private final View.OnClickListener mCallback4;
  
  private final View.OnClickListener mCallback5;
  
  private final View.OnClickListener mCallback1;
  
  private long dirtyFlags = -1L;
  
  public LoginViewV3FragmentBinding(DataBindingComponent bindingComponent, View root) {
    // 17 slots: the root at 0, views with binding expressions at 1 to 14, and the id-only card and
    // separator at 15 and 16.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewIds));
  }
  
  private LoginViewV3FragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatButton)bindings[13], (CardView)bindings[15], (CheckBox)bindings[11], (AppCompatEditText)bindings[5], (AppCompatEditText)bindings[3], (FrameLayout)bindings[10], (TextView)bindings[16], (AppCompatTextView)bindings[7], (AppCompatTextView)bindings[9], (AppCompatTextView)bindings[4], (AppCompatTextView)bindings[8], (AppCompatTextView)bindings[6], (TextView)bindings[12], (AppCompatTextView)bindings[2], (AppCompatTextView)bindings[1]);
    this.submitButton.setTag(null);
    this.checkBox.setTag(null);
    this.firstInput.setTag(null);
    this.secondInput.setTag(null);
    this.frame.setTag(null);
    this.rootLayout = (FrameLayout)bindings[0];
    this.rootLayout.setTag(null);
    this.submitButton2 = (AppCompatButton)bindings[14];
    this.submitButton2.setTag(null);
    this.valueText.setTag(null);
    this.subtitleText.setTag(null);
    this.hintText.setTag(null);
    this.detailText.setTag(null);
    this.countText.setTag(null);
    this.errorText.setTag(null);
    this.statusText.setTag(null);
    this.footerText.setTag(null);
    setRootTag(root);
    // Each listener carries the source id that _internalCallbackOnClick switches on; they are
    // attached to views only in executeBindings.
    this.mCallback6 = new callback.ClickListener(this, 6);
    this.mCallback2 = new callback.ClickListener(this, 2);
    this.mCallback3 = new callback.ClickListener(this, 3);
    this.mCallback4 = new callback.ClickListener(this, 4);
    this.mCallback5 = new callback.ClickListener(this, 5);
    this.mCallback1 = new callback.ClickListener(this, 1);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x200 marks a full rebind of every binding
      this.dirtyFlags = 512L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return (this.dirtyFlags != 0L);
    } 
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Each BR id goes to a setter whose name differs from it, for example BR.captchaEnable to
    // setExpanded. An unknown id returns false, and a value of the wrong type fails its cast.
    boolean variableSet = true;
    if (BR.captchaEnable == variableId) {
      setExpanded((Boolean)variable);
    } else if (BR.remainingAttemptsCount == variableId) {
      setRowId((Long)variable);
    } else if (BR.isLoginBlocked == variableId) {
      setVisible((Boolean)variable);
    } else if (BR.inputTypePassword == variableId) {
      setSelected((Boolean)variable);
    } else if (BR.loginViewV3FragmentViewModel == variableId) {
      setViewModel((LoginPresenter)variable);
    } else if (BR.accentColor == variableId) {
      setTitle((String)variable);
    } else if (BR.inputTypeOTP == variableId) {
      setLoading((Boolean)variable);
    } else if (BR.inputTypeUsername == variableId) {
      setChecked((Boolean)variable);
    } else if (BR.termsAndConditionsAccepted == variableId) {
      setEnabled((Boolean)variable);
    } else {
      variableSet = false;
    } 
    return variableSet;
  }
  
  /**
   * Stores into enabled under bit 0x1; executeBindings turns it into the frame visibility and the
   * root bottom margin.
   */
  @Override
  public void setExpanded(Boolean Expanded) {
    this.enabled = Expanded;
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(BR.captchaEnable);
    super.requestRebind();
  }
  
  /**
   * Bit 0x2; a non-null rowId shows detailText, and null hides it.
   */
  @Override
  public void setRowId(Long RowId) {
    this.rowId = RowId;
    synchronized (this) {
      this.dirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(BR.remainingAttemptsCount);
    super.requestRebind();
  }
  
  /**
   * Stores into expanded under 0x4; only the submit button's clickable flag depends on it.
   */
  @Override
  public void setVisible(Boolean Visible) {
    this.expanded = Visible;
    synchronized (this) {
      this.dirtyFlags |= 0x4L;
    } 
    notifyPropertyChanged(BR.isLoginBlocked);
    super.requestRebind();
  }
  
  /**
   * Stores into checked under 0x8, which feeds the subtitle, hint text, first input and submit
   * tag.
   */
  @Override
  public void setSelected(Boolean Selected) {
    this.checked = Selected;
    synchronized (this) {
      this.dirtyFlags |= 0x8L;
    } 
    notifyPropertyChanged(BR.inputTypePassword);
    super.requestRebind();
  }
  
  /**
   * Bit 0x10; the string is passed as a text colour to five text views.
   */
  @Override
  public void setTitle(String Title) {
    this.title = Title;
    synchronized (this) {
      this.dirtyFlags |= 0x10L;
    } 
    notifyPropertyChanged(BR.accentColor);
    super.requestRebind();
  }
  
  /**
   * Stores into visible under 0x20. It drives countText, statusText, the second input's enabled
   * state and the timer check, and together with checked and selected it drives the input
   * visibilities.
   */
  @Override
  public void setLoading(Boolean Loading) {
    this.visible = Loading;
    synchronized (this) {
      this.dirtyFlags |= 0x20L;
    } 
    notifyPropertyChanged(BR.inputTypeOTP);
    super.requestRebind();
  }
  
  /**
   * Stores into selected under 0x40, which is used only in the selected-or-checked test for the
   * second input and footer text.
   */
  @Override
  public void setChecked(Boolean Checked) {
    this.selected = Checked;
    synchronized (this) {
      this.dirtyFlags |= 0x40L;
    } 
    notifyPropertyChanged(BR.inputTypeUsername);
    super.requestRebind();
  }
  
  /**
   * Stores into loading under 0x80, which sets the checkbox's checked state.
   */
  @Override
  public void setEnabled(Boolean Enabled) {
    this.loading = Enabled;
    synchronized (this) {
      this.dirtyFlags |= 0x80L;
    } 
    notifyPropertyChanged(BR.termsAndConditionsAccepted);
    super.requestRebind();
  }
  
  /**
   * Bit 0x100 lets the resend-timer visibility be recomputed. Click handlers read formState at
   * click time, so they need no rebind.
   */
  public void setViewModel(LoginPresenter ViewModel) {
    this.formState = ViewModel;
    synchronized (this) {
      this.dirtyFlags |= 0x100L;
    } 
    notifyPropertyChanged(BR.loginViewV3FragmentViewModel);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings() {
    // Flags are copied and cleared under the lock, so a setter called during the pass marks a new
    // rebind instead of being lost.
    long dirtyFlags = 0L;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    Boolean enabled = this.enabled;
    Long rowId = this.rowId;
    Boolean expanded = this.expanded;
    Boolean checked = this.checked;
    String title = this.title;
    Boolean visible = this.visible;
    Boolean selected = this.selected;
    Boolean loading = this.loading;
    ThemeResolver formState = this.formState;
    // With enabled null, safeUnbox gives false, so the frame is GONE and the margin uses dp_0.
    long enabledDirty = dirtyFlags & 0x201L;
    int goneVisibility = View.GONE;
    float marginBottom;
    int frameVisibility;
    if (enabledDirty != 0L) {
      boolean enabledValue = ViewDataBinding.safeUnbox(enabled);
      if (enabledDirty != 0L) {
        long visibilityFlag;
        long marginFlag;
        if (enabledValue) {
          // Bits above 0x200 record which branch each value took during this pass. Later checks
          // read some of them, such as 0x400000, 0x4004000 and 0x2000000000.
          visibilityFlag = dirtyFlags | 0x2000L;
          marginFlag = 2097152L;
        } else {
          visibilityFlag = dirtyFlags | 0x1000L;
          marginFlag = 1048576L;
        } 
        dirtyFlags = visibilityFlag | marginFlag;
      } 
      frameVisibility = enabledValue ? View.VISIBLE : View.GONE;
      Resources resources;
      int dimenId;
      if (enabledValue) {
        resources = this.rootLayout.getResources();
        dimenId = R.dimen.dp_70;
      } else {
        resources = this.rootLayout.getResources();
        dimenId = R.dimen.dp_0;
      } 
      // getDimension returns pixels, so marginBottom is the dp_70 or dp_0 value already scaled for
      // the screen density.
      marginBottom = resources.getDimension(dimenId);
    } else {
      marginBottom = 0.0F;
      frameVisibility = 0;
    } 
    long rowIdDirty = dirtyFlags & 0x202L;
    int detailVisibility;
    if (rowIdDirty != 0L) {
      boolean hasRowId = AndroidHelpers.isNotNull(rowId);
      if (rowIdDirty != 0L) {
        dirtyFlags |= hasRowId ? 536870912L : 268435456L;
      } 
      if (!hasRowId) {
        detailVisibility = View.GONE;
      } else {
        detailVisibility = View.VISIBLE;
      } 
    } else {
      detailVisibility = 0;
    } 
    boolean showUsername = true;
    // The button is clickable unless expanded is true: null unboxes to false, which negates to
    // true.
    boolean submitClickable = (dirtyFlags & 0x204L) != 0L ? ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(expanded))) : false;
    long checkedDirty = dirtyFlags & 0x228L;
    String submitTag = null;
    int subtitleVisibility;
    boolean checkedValue;
    String hintKey;
    if (checkedDirty != 0L) {
      checkedValue = ViewDataBinding.safeUnbox(checked);
      if (checkedDirty != 0L) {
        if (checkedValue) {
          dirtyFlags |= 0x8000L;
        } else {
          dirtyFlags |= 0x4000L;
        } 
      } 
      // Subtitle and hint depend on checked alone, so they use 0x208, which is narrower than
      // 0x228. Checked true gives VISIBLE and the key password; false gives GONE and OTP.
      if ((dirtyFlags & 0x208L) != 0L) {
        if (checkedValue) {
          dirtyFlags = dirtyFlags | 0x20000L | 0x2000000L;
        } else {
          dirtyFlags = dirtyFlags | 0x10000L | 0x1000000L;
        } 
      } 
      if ((dirtyFlags & 0x208L) != 0L) {
        subtitleVisibility = checkedValue ? View.VISIBLE : View.GONE;
        hintKey = checkedValue ? "password" : "OTP";
      } else {
        subtitleVisibility = 0;
        hintKey = null;
      } 
    } else {
      subtitleVisibility = 0;
      checkedValue = false;
      hintKey = null;
    } 
    boolean visibleValue;
    boolean secondInputEnabled;
    int countVisibility;
    // 0x320 also includes the presenter bit, because with visible true the timer visibility must
    // be re-read from formState.
    if ((dirtyFlags & 0x320L) != 0L) {
      visibleValue = ViewDataBinding.safeUnbox(visible);
      if ((dirtyFlags & 0x220L) != 0L) {
        long visibilityFlag;
        long enabledFlag;
        if (visibleValue) {
          visibilityFlag = dirtyFlags | 0x200000000L;
          enabledFlag = 34359738368L;
        } else {
          visibilityFlag = dirtyFlags | 0x100000000L;
          enabledFlag = 17179869184L;
        } 
        dirtyFlags = visibilityFlag | enabledFlag;
      } 
      if ((dirtyFlags & 0x320L) != 0L) {
        if (visibleValue) {
          // 0x2000000000 is set only when visible is true, and it alone triggers the
          // RESEND_OTP_TIMER lookup below.
          dirtyFlags |= 0x2000000000L;
        } else {
          dirtyFlags |= 0x1000000000L;
        } 
      } 
      if ((dirtyFlags & 0x220L) != 0L) {
        countVisibility = visibleValue ? View.VISIBLE : View.GONE;
        // The second input is enabled only while visible is false, the opposite of countText and
        // statusText.
        secondInputEnabled = !visibleValue;
      } else {
        countVisibility = 0;
        secondInputEnabled = false;
      } 
    } else {
      visibleValue = false;
      countVisibility = 0;
      secondInputEnabled = false;
    } 
    long selectedDirty = dirtyFlags & 0x268L;
    boolean selectedValue;
    if (selectedDirty != 0L) {
      selectedValue = ViewDataBinding.safeUnbox(selected);
      if (selectedDirty != 0L) {
        if (selectedValue) {
          // 0x400000 means selected is false, so the OR below needs checked.
          dirtyFlags |= 0x800000L;
        } else {
          dirtyFlags |= 0x400000L;
        } 
      } 
    } else {
      selectedValue = false;
    } 
    // A null loading unboxes to false, which leaves the checkbox unchecked.
    boolean loadingValue = (dirtyFlags & 0x280L) != 0L ? ViewDataBinding.safeUnbox(loading) : false;
    // When only selected changed, the checked block above was skipped and checkedValue is still
    // false, so checked is read again here before the OR.
    if ((dirtyFlags & 0x400000L) != 0L) {
      checkedValue = ViewDataBinding.safeUnbox(checked);
      if ((dirtyFlags & 0x228L) != 0L) {
        if (checkedValue) {
          dirtyFlags |= 0x8000L;
        } else {
          dirtyFlags |= 0x4000L;
        } 
      } 
      if ((dirtyFlags & 0x208L) != 0L) {
        if (checkedValue) {
          dirtyFlags = dirtyFlags | 0x20000L | 0x2000000L;
        } else {
          dirtyFlags = dirtyFlags | 0x10000L | 0x1000000L;
        } 
      } 
    } 
    long selectedOrCheckedDirty = dirtyFlags & 0x268L;
    boolean selectedOrChecked;
    if (selectedOrCheckedDirty != 0L) {
      if (selectedValue) {
        selectedOrChecked = true;
      } else {
        selectedOrChecked = checkedValue;
      } 
      if (selectedOrCheckedDirty != 0L) {
        // 134217728 is 0x8000000 and 67108864 is 0x4000000. The latter means selected-or-checked
        // is false, so visible decides the username fields.
        dirtyFlags |= selectedOrChecked ? 134217728L : 67108864L;
      } 
    } else {
      selectedOrChecked = false;
    } 
    // 0x4000 (checked false) and 0x4000000 (selected-or-checked false) both lead to a result that
    // falls back on visible. Visible is re-read here in case its block was skipped, for example
    // when only checked changed.
    if ((dirtyFlags & 0x4004000L) != 0L) {
      visibleValue = ViewDataBinding.safeUnbox(visible);
      if ((dirtyFlags & 0x220L) != 0L) {
        long visibilityFlag;
        long enabledFlag;
        if (visibleValue) {
          visibilityFlag = dirtyFlags | 0x200000000L;
          enabledFlag = 34359738368L;
        } else {
          visibilityFlag = dirtyFlags | 0x100000000L;
          enabledFlag = 17179869184L;
        } 
        dirtyFlags = visibilityFlag | enabledFlag;
      } 
      if ((dirtyFlags & 0x320L) != 0L) {
        if (visibleValue) {
          dirtyFlags |= 0x2000000000L;
        } else {
          dirtyFlags |= 0x1000000000L;
        } 
      } 
    } 
    // Checked or visible shows firstInput and hintText and tags the submit button login; otherwise
    // they are GONE and the tag is next. Example: checked false and visible true give VISIBLE and
    // login.
    long checkedOrVisibleDirty = dirtyFlags & 0x228L;
    int inputVisibility;
    if (checkedOrVisibleDirty != 0L) {
      boolean checkedOrVisible;
      if (checkedValue) {
        checkedOrVisible = true;
      } else {
        checkedOrVisible = visibleValue;
      } 
      if (checkedOrVisibleDirty != 0L) {
        long visibilityFlag;
        long tagFlag;
        if (checkedOrVisible) {
          visibilityFlag = dirtyFlags | 0x80000L;
          tagFlag = 2147483648L;
        } else {
          visibilityFlag = dirtyFlags | 0x40000L;
          tagFlag = 1073741824L;
        } 
        dirtyFlags = visibilityFlag | tagFlag;
      } 
      if (checkedOrVisible) {
        inputVisibility = View.VISIBLE;
      } else {
        inputVisibility = View.GONE;
      } 
      submitTag = checkedOrVisible ? "login" : "next";
    } else {
      inputVisibility = 0;
    } 
    long usernameDirty = dirtyFlags & 0x268L;
    int usernameVisibility;
    if (usernameDirty != 0L) {
      // showUsername stays true when selected or checked holds; otherwise it equals visible.
      if (!selectedOrChecked) {
        showUsername = visibleValue;
      } 
      if (usernameDirty != 0L) {
        dirtyFlags |= showUsername ? 2048L : 1024L;
      } 
      if (!showUsername) {
        usernameVisibility = View.GONE;
      } else {
        usernameVisibility = View.VISIBLE;
      } 
    } else {
      usernameVisibility = 0;
    } 
    long timerDirty = dirtyFlags & 0x2000000000L;
    int timerVisibility;
    if (timerDirty != 0L) {
      boolean timerRunning;
      // A null presenter counts as the timer feature being off.
      if (formState != null) {
        timerRunning = formState.isFeatureEnabled("RESEND_OTP_TIMER");
      } else {
        timerRunning = false;
      } 
      if (timerDirty != 0L) {
        // 549755813888 is 0x8000000000 and 274877906944 is 0x4000000000, recording timer on or
        // off.
        dirtyFlags |= timerRunning ? 549755813888L : 274877906944L;
      } 
      if (!timerRunning) {
        timerVisibility = View.GONE;
      } else {
        timerVisibility = View.VISIBLE;
      } 
    } else {
      timerVisibility = 0;
    } 
    long valueDirty = dirtyFlags & 0x320L;
    // valueText is gone when visible is false and otherwise follows the timer. Visible true with
    // the timer running gives View.VISIBLE.
    int valueVisibility = valueDirty != 0L ? visibleValue ? timerVisibility : goneVisibility : 0;
    // Each view write is guarded by the same mask that computed its value, so untouched views keep
    // their current state.
    if ((dirtyFlags & 0x228L) != 0L) {
      this.submitButton.setTag(submitTag);
      this.firstInput.setVisibility(inputVisibility);
      this.hintText.setVisibility(inputVisibility);
    } 
    if ((dirtyFlags & 0x204L) != 0L) {
      // The submit button's listener is set with the clickable flag from expanded; mCallback5
      // routes to onSubmitClick.
      ViewBindingAdapter.setOnClick(this.submitButton, this.mCallback5, submitClickable);
    } 
    if ((dirtyFlags & 0x280L) != 0L) {
      CompoundButtonBindingAdapter.setChecked(this.checkBox, loadingValue);
    } 
    if ((dirtyFlags & 0x220L) != 0L) {
      this.secondInput.setEnabled(secondInputEnabled);
      this.countText.setVisibility(countVisibility);
      this.statusText.setVisibility(countVisibility);
    } 
    if ((dirtyFlags & 0x268L) != 0L) {
      this.secondInput.setVisibility(usernameVisibility);
      this.footerText.setVisibility(usernameVisibility);
    } 
    if ((0x201L & dirtyFlags) != 0L) {
      this.frame.setVisibility(frameVisibility);
      BindingAdapters.setLayoutMarginBottom(this.rootLayout, marginBottom);
    } 
    // Listeners and fixed locale texts never change, so they are set only on a full rebind.
    if ((0x200L & dirtyFlags) != 0L) {
      this.submitButton2.setOnClickListener(this.mCallback6);
      this.subtitleText.setOnClickListener(this.mCallback3);
      BindingAdapters.setLocaleText(this.subtitleText, "Forgot Password?");
      this.countText.setOnClickListener(this.mCallback2);
      BindingAdapters.setLocaleText(this.countText, "resendOTP");
      this.errorText.setOnClickListener(this.mCallback4);
      this.statusText.setOnClickListener(this.mCallback1);
      BindingAdapters.setLocaleText(this.statusText, "edit");
      BindingAdapters.setLocaleText(this.footerText, "username");
    } 
    if (valueDirty != 0L) {
      this.valueText.setVisibility(valueVisibility);
    } 
    // title is read as a colour string for valueText, subtitleText, detailText, countText and
    // statusText.
    if ((0x210L & dirtyFlags) != 0L) {
      BindingAdapters.setTextColorFromString(this.valueText, title);
      BindingAdapters.setTextColorFromString(this.subtitleText, title);
      BindingAdapters.setTextColorFromString(this.detailText, title);
      BindingAdapters.setTextColorFromString(this.countText, title);
      BindingAdapters.setTextColorFromString(this.statusText, title);
    } 
    if ((dirtyFlags & 0x208L) != 0L) {
      this.subtitleText.setVisibility(subtitleVisibility);
      BindingAdapters.setLocaleText(this.hintText, hintKey);
    } 
    if ((dirtyFlags & 0x202L) != 0L) {
      this.detailText.setVisibility(detailVisibility);
    } 
  }
  
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // Ids match the listeners built in the constructor: 1 statusText, 2 countText, 3 subtitleText,
    // 4 errorText, 5 submitButton and 6 submitButton2. A click before setViewModel, or after it is
    // set to null, does nothing.
    switch (sourceId) {
      case 1: {
        LoginPresenter formState = this.formState;
        if (formState != null) {
          formState.onEditClick();
        }
        break;
      }
      case 2: {
        LoginPresenter formState = this.formState;
        if (formState != null) {
          formState.onResendOtpClick();
        }
        break;
      }
      case 3: {
        LoginPresenter formState = this.formState;
        if (formState != null) {
          formState.onForgotPasswordClick();
        }
        break;
      }
      case 4: {
        LoginPresenter formState = this.formState;
        if (formState != null) {
          formState.onErrorTextClick();
        }
        break;
      }
      case 5: {
        LoginPresenter formState = this.formState;
        if (formState != null) {
          formState.onSubmitClick();
        }
        break;
      }
      case 6: {
        LoginPresenter formState = this.formState;
        if (formState != null) {
          formState.onSecondaryButtonClick();
        }
        break;
      }
      default:
        break;
    }
  }
}
