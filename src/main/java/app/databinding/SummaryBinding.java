/*
 * Shows a media label in the duration text view and hides that view when the label is null or
 * empty. setMedia sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings copies and clears
 * the flags, reads the label once and records it as null (0x8) or non-null (0x4). It calls isEmpty
 * only behind 0x4, then writes both the text and the visibility. The card, photo and refresh views
 * are located but never bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.BR;

import ma.dista.R;

public class SummaryBinding extends app.databinding.MediaSummaryBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 2);
        sViewsWithIds.put(R.id.iv_photo, 3);
        sViewsWithIds.put(R.id.iv_refresh, 4);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public SummaryBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills five slots: the root LinearLayout at 0, the duration text view (found
        // without an id) at 1, card_view at 2, iv_photo at 3 and iv_refresh at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SummaryBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (android.widget.TextView) bindings[1]
        );
        // The tags of the duration view and the root are cleared once both have been found.
        this.duration.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Any id other than the media's returns false.
        if (BR.mediaBean == variableId) {
            setMedia((ma.poi.models.SummaryViewMediaBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMedia(ma.poi.models.SummaryViewMediaBean SummaryViewMediaBean) {

        this.mMedia = SummaryViewMediaBean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the mediaBean property are notified before a rebind is requested.
        notifyPropertyChanged(BR.mediaBean);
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
            // Copying and clearing under the lock means a setMedia call made during this pass
            // leaves its bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ma.poi.models.SummaryViewMediaBean media = this.mMedia;
        boolean mediaLabelNull = false;
        int mediaLabelNullViewGONE = 0;
        java.lang.String mediaLabel = null;
        boolean mediaLabelEmpty = false;

        // A new media (0x1) or a full invalidation (0x2) recomputes the label; a null media leaves
        // mediaLabel null.
        if ((dirtyFlags & 0x3L) != 0) {


            if (media != null) {
                // read media.label
                mediaLabel = media.getLabel();
            }


            // read media.label == null
            mediaLabelNull = (mediaLabel) == (null);
            if ((dirtyFlags & 0x3L) != 0) {
                if (mediaLabelNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        // isEmpty runs only when the non-null bit 0x4 was just set, so a null label never reaches
        // it.
        if ((dirtyFlags & 0x4L) != 0) {
            if (mediaLabel != null) {
                // read media.label.empty
                mediaLabelEmpty = mediaLabel.isEmpty();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // a missing label counts as empty
            mediaLabelEmpty = ((mediaLabelNull) ? (true) : (mediaLabelEmpty));
            // Records 0x20 for an empty label and 0x10 otherwise, in the local copy of the flags.
            if ((dirtyFlags & 0x3L) != 0) {
                if (mediaLabelEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // Holds View.GONE for an empty or null label and View.VISIBLE otherwise.
            mediaLabelNullViewGONE = ((mediaLabelEmpty) ? (View.GONE) : (View.VISIBLE));
        }

        // Example: the label "abc" gives the text "abc" and VISIBLE, and "" gives an empty text
        // and GONE. A null media or label passes null to setText and gives GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.duration, mediaLabel);
            this.duration.setVisibility(mediaLabelNullViewGONE);
        }
    }
}
