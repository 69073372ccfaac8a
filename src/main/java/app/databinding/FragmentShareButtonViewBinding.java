/*
 * Builds a panel with message and share buttons. The panels and texts are coloured from a theme
 * view model, and the labels are localized. setColors sets 0x1 and a full rebind sets 0x2.
 * executeBindings reads "colorbackground" and "colorPrimary" and applies the primary colour to
 * both side panels and both texts and the background colour to the root. The labels are set only
 * on a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.adapter.BindingAdapters;

import ma.dista.R;



import mvp.base.BaseViewModel;

public class FragmentShareButtonViewBinding extends ConstraintPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // View ids fill slots 5 to 9. Slots 0 to 4 are the root, middle panel, message text, right
        // panel and share text.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.button_container_fl_parent, 5);
        viewIds.put(R.id.add_button_fl_child, 6);
        viewIds.put(R.id.iv_message_share, 7);
        viewIds.put(R.id.share_fl_child, 8);
        viewIds.put(R.id.iv_share, 9);
    }

    private final TextView messageText;
    private final TextView shareText;
    private long dirtyFlags = -1L;

    public FragmentShareButtonViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIds));
    }

    private FragmentShareButtonViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[6],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[5],
                (ImageView) bindings[7],
                (ImageView) bindings[9],
                (LinearLayout) bindings[8],
                (LinearLayout) bindings[3],
                (ConstraintLayout) bindings[0]);

        this.middlePanel.setTag(null);

        // The message text is slot 2 and the share text is slot 4. Both are kept here because
        // executeBindings colours and labels them.
        this.messageText = (TextView) bindings[2];
        messageText.setTag(null);

        this.shareText = (TextView) bindings[4];
        shareText.setTag(null);

        this.rightPanel.setTag(null);

        this.panelRoot.setTag(null);

        setRootTag(root);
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
        // Accepts only id 124 as a BaseViewModel.
        if (124 == variableId) {
            // The unchecked cast throws ClassCastException on a non-BaseViewModel; null is
            // accepted.
            setColors((BaseViewModel) variable);
        } else {
            hasBinded = false;
        }
        return hasBinded;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // These defaults are what executeBindings applies when there is no theme or no matching
        // value.
        Integer backgroundColor = null;
        int textColor = 0;
        long dirtyFlags;
        Integer primaryColor = null;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        BaseViewModel theme = this.mPanelViewModel;

        // set by setColors (0x1) or by a full rebind (0x2)
        boolean colorsChanged = (dirtyFlags & 3L) > 0;

        if (colorsChanged) {
            // The keys are looked up exactly as written, including the lowercase
            // "colorbackground".
            Object bgValue = theme != null ? theme.getThemeValue("colorbackground", "int") : null;
            Object primaryValue = theme != null ? theme.getThemeValue("colorPrimary", "int") : null;

            // Each cast throws ClassCastException if the theme returns a non-Integer.
            if (bgValue != null) backgroundColor = (Integer) bgValue;
            if (primaryValue != null) primaryColor = (Integer) primaryValue;

            // Example: with a null theme, primaryColor stays null, safeUnbox gives 0, and the
            // texts get colour 0 (fully transparent).
            textColor = ViewDataBinding.safeUnbox(primaryColor);
        }

        if (colorsChanged) {
            // All five colour targets are updated together whenever either colour bit is set.
            ViewBindingAdapter.setBackground(this.middlePanel, Converters.convertColorToDrawable(ViewDataBinding.safeUnbox(primaryColor)));

            messageText.setTextColor(textColor);

            shareText.setTextColor(textColor);

            ViewBindingAdapter.setBackground(this.rightPanel, Converters.convertColorToDrawable(ViewDataBinding.safeUnbox(primaryColor)));

            ViewBindingAdapter.setBackground(this.panelRoot, Converters.convertColorToDrawable(ViewDataBinding.safeUnbox(backgroundColor)));
        }

        // Labels depend on no variable. setColors alone (0x1) recolours the views but leaves the
        // text unchanged.
        if ((dirtyFlags & 2L) > 0) {
            BindingAdapters.setLocaleText(messageText, "Message");

            BindingAdapters.setLocaleText(shareText, "Share");
        }
    }

    public void setColors(@Nullable BaseViewModel colors) {
        // The field is assigned before bit 0x1 is set so the requested pass reads the new theme.
        this.mPanelViewModel = colors;

        synchronized (this) {
            dirtyFlags |= 1L;
        }

        notifyPropertyChanged(124);
        super.requestRebind();
    }
}
