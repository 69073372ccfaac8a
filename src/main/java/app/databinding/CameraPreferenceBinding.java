/*
 * Shows one camera option as an icon and a title, next to fixed localised labels and a clickable
 * text that forwards taps to a language presenter. Setters store the item, set a dirty bit and
 * request a rebind. executeBindings then refreshes only the views whose bits are set. The
 * presenter is never drawn; it is read only when a click arrives through the ClickListener made in
 * the constructor with source id 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adapter.BindingAdapters;
import callback.ClickListener;
import camera.CameraOption;
import settings.LanguagePresenter;

public class CameraPreferenceBinding extends DualTextBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final CardView mboundView0;
    private final ImageView mboundView1;
    private final TextView mboundView2;
    private final View.OnClickListener mCallback1;

    public CameraPreferenceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CameraPreferenceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 becomes firstLabel and index 1 secondLabel; indices 3 and 4 are the icon and the
        // clickable text, and each cast throws ClassCastException if the view there has another
        // type.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1]);
        mboundView0 = (CardView) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (ImageView) bindings[3];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[4];
        mboundView2.setTag(null);
        firstLabel.setTag(null);
        secondLabel.setTag(null);
        setRootTag(root);
        // The listener calls back into onClick with source id 1; it is attached to the clickable
        // text only when the static bit is set.
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone passes both masks used in executeBindings (0x6 and 0x4), so a full
            // invalidate redraws the item and also reattaches the listener and labels.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 124 takes the presenter and id 55 the camera option; any other id returns false.
        if (124 == variableId) {
            setSecondItem((LanguagePresenter) variable);
        } else if (55 == variableId) {
            setFirstItem((CameraOption) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSecondItem(LanguagePresenter SecondItem) {
        this.mSecondItem = SecondItem;
        synchronized (this) {
            // Bit 0 is set, but no mask in executeBindings tests it, so this only schedules a
            // rebind; the new presenter takes effect on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public void setFirstItem(CameraOption FirstItem) {
        this.mFirstItem = FirstItem;
        synchronized (this) {
            // Bit 1 falls inside mask 0x6. For example, flags 0x2 refresh the icon and title but
            // skip the labels and listener, which are guarded by 0x4.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String firstItemTitle = null;
        int firstItemIcon = 0;
        CameraOption firstItem = this.mFirstItem;

        if ((dirtyFlags & 0x6L) != 0) {
            // With a null option, the icon stays 0 and the title stays null, and both values are
            // still written to the views.
            if (firstItem != null) {
                firstItemIcon = firstItem.getIconRes();
                firstItemTitle = firstItem.getTitle();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView1.setImageResource(firstItemIcon);
            TextViewBindingAdapter.setText(this.firstLabel, firstItemTitle);
        }
        // The text and listener here depend on no variable, so they run only on the first bind or
        // after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView2.setOnClickListener(mCallback1);
            BindingAdapters.setLocaleText(this.mboundView2, "Change Camera Preferance");
            BindingAdapters.setLocaleText(this.secondLabel, "Camera Preference");
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // localize variables for thread safety
        LanguagePresenter secondItem = this.mSecondItem;
        // secondItem != null
        boolean secondItemJavaLangObjectNull = false;
        secondItemJavaLangObjectNull = (secondItem) != (null);
        // sourceId and view are ignored, and with no presenter set the tap does nothing.
        if (secondItemJavaLangObjectNull) {

            secondItem.onChangeCameraPreference();
        }
    }

    // bit 0: secondItem, bit 1: firstItem, bit 2: static bindings
    private long mDirtyFlags = 0xffffffffffffffffL;
}
