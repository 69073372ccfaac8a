/*
 * Shows or hides five text views in a card according to whether the matching CompanyInfo string is
 * null or empty; no text is written. setCompanyInfo sets bit 0x1 and invalidateAll sets 0x2, so
 * mask 0x3 means a full recompute. executeBindings reads the five getters once and records each
 * null or non-null result as an extra bit in its local copy of the flags. It calls isEmpty only
 * behind a non-null bit, treats null as empty, and maps empty to View.GONE and anything else to
 * View.VISIBLE. A null CompanyInfo leaves all five strings null, so every view is hidden.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import dataRepository.beans.CompanyInfo;

public class CompanyInfoBinding2 extends CompanyInfoBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final CardView cardView;

    private long mDirtyFlags = -1L;

    public CompanyInfoBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills six slots: the CardView root at 0 and the five text views at 1 to 5.
        // None of them is looked up by id, since sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CompanyInfoBinding2(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.nameText.setTag(null);
        this.addressText.setTag(null);
        this.phoneText.setTag(null);
        this.emailText.setTag(null);
        this.websiteText.setTag(null);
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
        // 23 is the only id accepted; any other id returns false. A value that is not a
        // CompanyInfo throws ClassCastException.
        if (23 == variableId) {
            setCompanyInfo((dataRepository.beans.CompanyInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCompanyInfo(dataRepository.beans.CompanyInfo CompanyInfo) {

        this.mCompanyInfo = CompanyInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setCompanyInfo call made during this pass
        // leaves its bit set for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CompanyInfo companyInfo = this.mCompanyInfo;
        java.lang.String companyInfoNorms = null;
        java.lang.String companyInfoState = null;
        java.lang.String companyInfoCompanyName = null;
        java.lang.String companyInfoSrNo = null;
        java.lang.String companyInfoCategory = null;
        boolean companyInfoNormsNull = false;
        boolean companyInfoStateNull = false;
        boolean companyInfoCompanyNameNull = false;
        boolean companyInfoSrNoNull = false;
        boolean companyInfoCategoryNull = false;
        boolean companyInfoNormsEmpty = false;
        boolean companyInfoStateEmpty = false;
        boolean companyInfoCompanyNameEmpty = false;
        boolean companyInfoSrNoEmpty = false;
        boolean companyInfoCategoryEmpty = false;
        int companyInfoNormsEmptyViewGONEViewVISIBLE = 0;
        int companyInfoStateEmptyViewGONEViewVISIBLE = 0;
        int companyInfoCompanyNameEmptyViewGONEViewVISIBLE = 0;
        int companyInfoSrNoEmptyViewGONEViewVISIBLE = 0;
        int companyInfoCategoryEmptyViewGONEViewVISIBLE = 0;

        // A new CompanyInfo (0x1) and a full invalidation (0x2) both lead to the same full
        // recompute; nothing is recomputed per field.
        if ((dirtyFlags & 0x3L) != 0) {


            if (companyInfo != null) {
                // read companyInfo.norms
                companyInfoNorms = companyInfo.getNorms();
                // read companyInfo.state
                companyInfoState = companyInfo.getState();
                // read companyInfo.companyName
                companyInfoCompanyName = companyInfo.getCompanyName();
                // read companyInfo.srNo
                companyInfoSrNo = companyInfo.getSrNo();
                // read companyInfo.category
                companyInfoCategory = companyInfo.getCategory();
            }


            // read companyInfo.norms == null
            companyInfoNormsNull = (companyInfoNorms) == (null);
            // read companyInfo.state == null
            companyInfoStateNull = (companyInfoState) == (null);
            // read companyInfo.companyName == null
            companyInfoCompanyNameNull = (companyInfoCompanyName) == (null);
            // read companyInfo.srNo == null
            companyInfoSrNoNull = (companyInfoSrNo) == (null);
            // read companyInfo.category == null
            companyInfoCategoryNull = (companyInfoCategory) == (null);
            // Inside this block the inner 0x3 checks always pass. Each pair of bits only records
            // which way a string went; for example, a null state sets 0x800 and a non-null one
            // sets 0x400.
            if ((dirtyFlags & 0x3L) != 0) {
                if (companyInfoNormsNull) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (companyInfoStateNull) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (companyInfoCompanyNameNull) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (companyInfoSrNoNull) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (companyInfoCategoryNull) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        }
        // isEmpty runs only when the matching non-null bit was just set: 0x40 for companyName,
        // 0x400 for state, 0x100 for norms, 0x40000 for srNo and 0x10000 for category. A null
        // string therefore never reaches it.
        if ((dirtyFlags & 0x40L) != 0) {
            if (companyInfoCompanyName != null) {
                // read companyInfo.companyName.empty
                companyInfoCompanyNameEmpty = companyInfoCompanyName.isEmpty();
            }
        }
        if ((dirtyFlags & 0x400L) != 0) {
            if (companyInfoState != null) {
                // read companyInfo.state.empty
                companyInfoStateEmpty = companyInfoState.isEmpty();
            }
        }
        if ((dirtyFlags & 0x100L) != 0) {
            if (companyInfoNorms != null) {
                // read companyInfo.norms.empty
                companyInfoNormsEmpty = companyInfoNorms.isEmpty();
            }
        }
        if ((dirtyFlags & 0x40000L) != 0) {
            if (companyInfoSrNo != null) {
                // read companyInfo.srNo.empty
                companyInfoSrNoEmpty = companyInfoSrNo.isEmpty();
            }
        }
        if ((dirtyFlags & 0x10000L) != 0) {
            if (companyInfoCategory != null) {
                // read companyInfo.category.empty
                companyInfoCategoryEmpty = companyInfoCategory.isEmpty();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // a missing value counts as empty
            companyInfoCompanyNameEmpty = ((companyInfoCompanyNameNull) ? (true) : (companyInfoCompanyNameEmpty));
            companyInfoNormsEmpty = ((companyInfoNormsNull) ? (true) : (companyInfoNormsEmpty));
            companyInfoStateEmpty = ((companyInfoStateNull) ? (true) : (companyInfoStateEmpty));
            companyInfoCategoryEmpty = ((companyInfoCategoryNull) ? (true) : (companyInfoCategoryEmpty));
            companyInfoSrNoEmpty = ((companyInfoSrNoNull) ? (true) : (companyInfoSrNoEmpty));
            // Each result is recorded as a bit pair, with the empty bit given first: 0x20/0x10 for
            // companyName, 0x8000/0x4000 for norms, 0x200000/0x100000 for state, 0x8/0x4 for
            // category and 0x2000/0x1000 for srNo.
            if ((dirtyFlags & 0x3L) != 0) {
                if (companyInfoCompanyNameEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (companyInfoNormsEmpty) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (companyInfoStateEmpty) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (companyInfoCategoryEmpty) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (companyInfoSrNoEmpty) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }

            // Example: a companyName of "" gives empty true and View.GONE, and "x" gives
            // View.VISIBLE. A null companyName was already forced to empty above, so it also gives
            // View.GONE.
            companyInfoCompanyNameEmptyViewGONEViewVISIBLE = ((companyInfoCompanyNameEmpty) ? (View.GONE) : (View.VISIBLE));
            companyInfoNormsEmptyViewGONEViewVISIBLE = ((companyInfoNormsEmpty) ? (View.GONE) : (View.VISIBLE));
            companyInfoStateEmptyViewGONEViewVISIBLE = ((companyInfoStateEmpty) ? (View.GONE) : (View.VISIBLE));
            companyInfoCategoryEmptyViewGONEViewVISIBLE = ((companyInfoCategoryEmpty) ? (View.GONE) : (View.VISIBLE));
            companyInfoSrNoEmptyViewGONEViewVISIBLE = ((companyInfoSrNoEmpty) ? (View.GONE) : (View.VISIBLE));
        }

        // Each view follows one field: nameText follows category, addressText companyName,
        // phoneText norms, emailText srNo and websiteText state. Visibility is written only on a
        // pass where 0x1 or 0x2 was set.
        if ((dirtyFlags & 0x3L) != 0) {
            this.nameText.setVisibility(companyInfoCategoryEmptyViewGONEViewVISIBLE);
            this.addressText.setVisibility(companyInfoCompanyNameEmptyViewGONEViewVISIBLE);
            this.phoneText.setVisibility(companyInfoNormsEmptyViewGONEViewVISIBLE);
            this.emailText.setVisibility(companyInfoSrNoEmptyViewGONEViewVISIBLE);
            this.websiteText.setVisibility(companyInfoStateEmptyViewGONEViewVISIBLE);
        }
    }
}
