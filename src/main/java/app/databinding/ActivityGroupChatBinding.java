/*
 * Builds a group chat screen with a search bar. It holds a presenter variable, sets a localized
 * hint on the search input and attaches a click listener to the search icon. Bit 0x1 is set by
 * setPresenter and 0x2 marks a full rebind. executeBindings acts only on 0x2, so the hint and
 * listener are applied on the first pass and after invalidateAll. A click reads the presenter at
 * the moment it happens.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BindingAdapters;

import app.chat.GroupChatViewModel;

import callback.ClickListener;

import ma.dista.R;

public class ActivityGroupChatBinding extends SearchBarBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Views that carry ids but no expressions take slots 3 to 5 of the six-slot array. The
        // root, input and icon take slots 0 to 2.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.fl_main_container, 3);
        viewIds.put(R.id.iv_screen_background, 4);
        viewIds.put(R.id.rv_chat_messages, 5);
    }

    private final CoordinatorLayout rootLayout;
    private final View.OnClickListener clickListener;
    private long dirtyFlags = -1L;

    public ActivityGroupChatBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
    }

    private ActivityGroupChatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (EditText) bindings[1],
                (FrameLayout) bindings[3],
                (AppCompatImageView) bindings[4],
                (ImageView) bindings[2],
                (RecyclerView) bindings[5]);

        this.searchInput.setTag(null);
        this.searchIcon.setTag(null);

        this.rootLayout = (CoordinatorLayout) bindings[0];
        rootLayout.setTag(null);

        setRootTag(root);

        // Handler id 1 sends icon clicks back to onClick. The listener is created before
        // invalidateAll so it already exists when the first pass attaches it.
        clickListener = new ClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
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
        boolean hasBinded = true;
        if (43 == variableId) {
            setPresenter((GroupChatViewModel) variable);
        } else {
            hasBinded = false;
        }
        return hasBinded;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Only the full-rebind bit is tested. A new presenter (0x1) changes nothing here, because
        // onClick reads the field each time.
        if ((dirtyFlags & 2L) > 0) {
            BindingAdapters.setLocaleHint(searchInput, "typeSomething");
        }

        if ((dirtyFlags & 2L) > 0) {
            searchIcon.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onClick(int localClickHandlerId, View view) {
        // The field is read on every click, so a presenter set later is used, and with no
        // presenter the click does nothing.
        GroupChatViewModel viewModel = this.mSearchViewModel;
        boolean hasNonNullViewModel = viewModel != null;

        if (hasNonNullViewModel) {
            viewModel.closeChat();
        }
    }

    public void setPresenter(@Nullable GroupChatViewModel presenter) {
        this.mSearchViewModel = presenter;
        synchronized (this) {
            // Bit 0x1 keeps hasPendingBindings true until the next executeBindings clears it.
            dirtyFlags |= 1L;
        }

        notifyPropertyChanged(43);
        super.requestRebind();
    }
}
