/*
 * Binds an AlternateCode bean and a list position to a LinearLayout row of three TextViews. The
 * two setters store their value, mark a dirty bit (1 for position, 2 for the code) and request a
 * rebind. executeBindings later reads and clears those bits under the object's lock, then updates
 * only the views whose inputs changed. The position sets the text colors, white at position 0 and
 * black otherwise, and the bean supplies the three strings. invalidateAll sets bit 4, which both
 * masks 5 and 6 include, so the first pass writes every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dataRepository.beans.AlternateCode;

import ma.dista.R;

public class AlternateCodeBinding extends AlternateCodeFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = null;
    /**
     * Bit set of inputs waiting for a rebind: 1 is the position, 2 the alternate code and 4 a full
     * invalidate. It starts at -1 so every bit reads as set until the constructor's invalidateAll
     * replaces it with 4.
     */
    private long dirtyFlags = -1L;

    public AlternateCodeBinding(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for four view slots, which the private constructor casts: slot 0 is the
        // container, 2 the title, 3 the subtitle and 1 the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private AlternateCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);

        this.container.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; nothing is written to the views until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void setPosition(Integer position) {
        this.mPosition = position;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Property id 88 is the same number setVariable accepts for the position, so both paths
        // name one variable.
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    @Override
    public void setAlternateCode(AlternateCode alternateCode) {
        this.mAlternateCode = alternateCode;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String channelCode = null;
        String leadSource = null;
        String dsaCode = null;
        boolean firstPosition = false;
        int titleColor = 0;
        int subtitleColor = 0;
        int labelTextColor = 0;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Integer position = this.mPosition;
        AlternateCode alternateCode = this.mAlternateCode;
        // Mask 5 is bit 1 (position) or bit 4 (invalidate); colors are recomputed only then.
        // safeUnbox turns a null position into 0, so a missing position is styled like the first
        // row.
        if ((5 & dirtyFlags) != 0) {
            firstPosition = ViewDataBinding.safeUnbox(position) == 0;
            if ((5 & dirtyFlags) != 0) {
                if (firstPosition) {
                    dirtyFlags |= 16;
                    dirtyFlags |= 64;
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 8;
                    dirtyFlags |= 32;
                    dirtyFlags |= 128;
                }
            }
            // Example: position 0 gives colorWhite for all three views and position 2 gives
            // colorBlack. Each color is looked up through the view it will be applied to.
            subtitleColor = firstPosition ? ViewDataBinding.getColorFromResource(this.subtitle, R.color.colorWhite) : ViewDataBinding.getColorFromResource(this.subtitle, R.color.colorBlack);
            titleColor = firstPosition ? ViewDataBinding.getColorFromResource(this.title, R.color.colorWhite) : ViewDataBinding.getColorFromResource(this.title, R.color.colorBlack);
            labelTextColor = firstPosition ? ViewDataBinding.getColorFromResource(this.label, R.color.colorWhite) : ViewDataBinding.getColorFromResource(this.label, R.color.colorBlack);
        }
        // Mask 6 is bit 2 (code) or bit 4. With a null bean the three strings stay null, and the
        // TextViews receive null text.
        if ((6 & dirtyFlags) != 0) {
            if (alternateCode != null) {
                channelCode = alternateCode.getChannelCode();
                leadSource = alternateCode.getLeadSource();
                dsaCode = alternateCode.getDsaCode();
            }
        }
        if ((6 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.title, channelCode);
            TextViewBindingAdapter.setText(this.subtitle, dsaCode);
            TextViewBindingAdapter.setText(this.label, leadSource);
        }
        if ((5 & dirtyFlags) != 0) {
            this.title.setTextColor(titleColor);
            this.subtitle.setTextColor(subtitleColor);
            this.label.setTextColor(labelTextColor);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, because bit 4 alone is enough: masks 5 and 6 both contain
            // it.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, reports work as pending.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field-change callbacks never trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 88 and 3 route to the position and code setters. Any other id returns false, so the
        // caller knows the variable was not taken. A value of the wrong type fails the cast with
        // ClassCastException.
        if (88 == variableId) {
            setPosition((Integer) variable);
        } else if (3 != variableId) {
            return false;
        } else {
            setAlternateCode((AlternateCode) variable);
        }
        return true;
    }
}
