/*
 * Turns a group-chat bean and two Boolean switches into the text and visibility of a chat item.
 * Each setter stores its value, sets its dirty bit, and requests a rebind; executeBindings later
 * takes and clears the bits under the lock and updates only the views whose inputs changed. The
 * body shows the bean's getMessage when the message switch is true and getMessageText otherwise.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.BR;

public class GroupChatItemBindingImpl extends GroupChatItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * With no id table, all five views are found only through their binding tags, which the
   * constructor clears after mapping.
   */
  @Nullable
  private static final SparseIntArray viewIds = null;

  @NonNull
  private final android.widget.LinearLayout container;
  @NonNull
  private final android.widget.ImageView icon;

  // 0x1: useMessageText, 0x2: hideIcon, 0x4: chat, 0x8: full rebind
  private long dirtyFlags = -1;

  public GroupChatItemBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
  }

  private GroupChatItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots: 0 container, 1 icon, 2 sender, 3 body, 4 time. The casts follow the base
    // constructor's order of time, body, sender.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2]);
    container = (android.widget.LinearLayout) bindings[0];
    container.setTag(null);
    icon = (android.widget.ImageView) bindings[1];
    icon.setTag(null);
    this.time.setTag(null);
    this.body.setTag(null);
    this.sender.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x8 is part of every input mask that executeBindings tests, so a full rebind refreshes all
      // views.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.useMessageText == variableId) {
      setUseMessageText((Boolean) variable);
    } else if (BR.hideIcon == variableId) {
      setHideIcon((Boolean) variable);
    } else if (BR.chat == variableId) {
      setChat((dataRepository.beans.GroupChatBean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setChat(@Nullable dataRepository.beans.GroupChatBean Chat) {
    this.chat = Chat;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.chat);
    super.requestRebind();
  }

  @Override
  public void setHideIcon(@Nullable Boolean HideIcon) {
    this.hideIcon = HideIcon;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.hideIcon);
    super.requestRebind();
  }

  @Override
  public void setUseMessageText(@Nullable Boolean UseMessageText) {
    this.useMessageText = UseMessageText;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.useMessageText);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and zeroing under the lock means a bit set by a setter during this pass is kept for
    // the next pass rather than lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    Boolean useMessageText = this.useMessageText;
    Boolean hideIcon = this.hideIcon;
    dataRepository.beans.GroupChatBean chat = this.chat;

    // Bits 0x1, 0x4 and 0x8: the body depends on the message switch and the bean. A null switch
    // unboxes to false. 0x80 or 0x40 then records which bean getter the body needs.
    long messageFlags = dirtyFlags & 0xdL;
    int iconVisibility = View.VISIBLE;
    boolean useMessage;
    if (messageFlags != 0) {
      useMessage = ViewDataBinding.safeUnbox(useMessageText);
      if (messageFlags != 0) {
        if (useMessage) {
          dirtyFlags |= 0x80L;
        } else {
          dirtyFlags |= 0x40L;
        }
      }
    } else {
      useMessage = false;
    }
    // Bits 0x2 and 0x8 cover the hide switch; iconVisibility stays VISIBLE unless the switch
    // unboxes to true.
    long iconFlags = dirtyFlags & 0xaL;
    if (iconFlags != 0) {
      boolean hideIconValue = ViewDataBinding.safeUnbox(hideIcon);
      if (iconFlags != 0) {
        dirtyFlags |= hideIconValue ? 0x20L : 0x10L;
      }
      if (hideIconValue) {
        // The icon and the sender name hide together.
        iconVisibility = View.GONE;
      }
    }
    // Bits 0x4 and 0x8: time and sender text change only with the bean or a full rebind. A null
    // bean gives null text for both.
    long chatFlags = dirtyFlags & 0xcL;
    String createdAt;
    String senderName;
    if (chatFlags != 0 && chat != null) {
      createdAt = chat.getDisplayableCreatedAt();
      senderName = chat.getSenderName();
    } else {
      createdAt = null;
      senderName = null;
    }
    String messageText;
    String message;
    // Only the getter chosen above is called, so getMessage is not read while the switch is false.
    if ((dirtyFlags & 0xc0L) != 0) {
      messageText = (dirtyFlags & 0x40L) != 0 && chat != null ? chat.getMessageText() : null;
      message = (dirtyFlags & 0x80L) != 0 && chat != null ? chat.getMessage() : null;
    } else {
      message = null;
      messageText = null;
    }
    // Example: useMessageText is null and a new bean sets 0x4, so useMessage is false, 0x40 is
    // set, and the body shows chat.getMessageText(). Changing only hideIcon sets 0x2 and leaves
    // the body untouched.
    long bodyFlags = dirtyFlags & 0xdL;
    if (bodyFlags != 0) {
      if (!useMessage) {
        message = messageText;
      }
    } else {
      message = null;
    }

    if ((dirtyFlags & 0xaL) != 0) {
      this.icon.setVisibility(iconVisibility);
      this.sender.setVisibility(iconVisibility);
    }
    if (chatFlags != 0) {
      TextViewBindingAdapter.setText(this.time, createdAt);
      TextViewBindingAdapter.setText(this.sender, senderName);
    }
    if (bodyFlags != 0) {
      TextViewBindingAdapter.setText(this.body, message);
    }
  }
}
