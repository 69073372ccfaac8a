/*
 * Builds a contact screen from five included contact rows, a title and a help text, and passes
 * three shared variables to every row: one AppSettings and two FieldInfo values. Each setter
 * stores its value, sets one bit in dirtyFlags and requests a rebind. executeBindings takes a
 * snapshot of the bits under the lock and clears them. It then pushes only the changed variables
 * into all five rows, sets the localized texts on a full rebind, and finally runs each row's own
 * pending bindings. Invalidation, pending checks and the lifecycle owner are all passed down to
 * the rows so the parent and children stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.adapter.BindingAdapters;

import dataRepository.backend.templateAPI.models.FieldInfo;

import ma.dista.R;

import settings.AppSettings;

public class ActivityContactBinding extends HelpSupportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Nine binding slots. Slot 1, the contacts LinearLayout, hosts five item_contact includes
        // that fill slots 4 to 8, and the private constructor reads them back from those
        // positions.
        includes = new ViewDataBinding.IncludedLayouts(9);
        includes.setIncludes(1, new String[]{"item_contact", "item_contact", "item_contact", "item_contact", "item_contact"}, new int[]{4, 5, 6, 7, 8}, new int[]{R.layout.item_contact, R.layout.item_contact, R.layout.item_contact, R.layout.item_contact, R.layout.item_contact});
        // No extra view ids are mapped, so only tagged views and the includes fill the bindings
        // array.
        viewIds = null;
    }

    private final CoordinatorLayout rootLayout;
    private final LinearLayout contactsLayout;
    private final TextView titleText;
    private long dirtyFlags = -1L;

    public ActivityContactBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns a nine-element array indexed by slot.
        // The private constructor casts entries by position, so any slot change in includes must
        // be mirrored there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewIds));
    }

    private ActivityContactBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed local fields, one per included row, matching localFieldId 0
        // to 4 in onFieldChange.
        super(bindingComponent, root, 5,
                (ItemContactBinding) bindings[4],
                (ItemContactBinding) bindings[5],
                (ItemContactBinding) bindings[6],
                (ItemContactBinding) bindings[7],
                (ItemContactBinding) bindings[8],
                (TextView) bindings[2]
        );

        // Registering each row as a contained binding lets a row's change come back through
        // onFieldChange.
        setContainedBinding(this.firstItem);
        setContainedBinding(this.secondItem);
        setContainedBinding(this.fourthItem);
        setContainedBinding(this.fifthItem);
        setContainedBinding(this.thirdItem);

        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clearing the tags used during mapping leaves the views with no binding tag once they are
        // stored in fields.
        rootLayout.setTag(null);

        this.contactsLayout = (LinearLayout) bindings[1];
        contactsLayout.setTag(null);

        this.titleText = (TextView) bindings[3];
        titleText.setTag(null);

        this.helpText.setTag(null);

        setRootTag(root);
        // Forces a first pass in which every variable and both texts are applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 is 0x100, the full-rebind bit. executeBindings masks it together with each
            // variable bit (0x120, 0x140, 0x180), so one full rebind pushes all three variables
            // and the texts.
            dirtyFlags = 256;
        }

        // The rows keep their own flags, so they are invalidated separately or they would keep
        // their earlier values.
        this.firstItem.invalidateAll();
        this.secondItem.invalidateAll();
        this.fourthItem.invalidateAll();
        this.fifthItem.invalidateAll();
        this.thirdItem.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are checked under the lock first. If they are clear, any row with pending
            // work still makes the screen pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return this.firstItem.hasPendingBindings() ||
                this.secondItem.hasPendingBindings() ||
                this.fourthItem.hasPendingBindings() ||
                this.fifthItem.hasPendingBindings() ||
                this.thirdItem.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // True only for the three ids handled here. Any other id returns false to report it is not
        // bound by this layout.
        boolean hasBinded = true;
        if (46 == variableId) {
            // The cast is unchecked, so a wrong type throws ClassCastException; null passes
            // through to the setter.
            setContact((AppSettings) variable);
        } else if (79 == variableId) {
            setPrimaryField((FieldInfo) variable);
        } else if (25 == variableId) {
            setSecondaryField((FieldInfo) variable);
        } else {
            hasBinded = false;
        }
        return hasBinded;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives each row the same owner so the rows observe with the screen's lifecycle.
        this.firstItem.setLifecycleOwner(lifecycleOwner);
        this.secondItem.setLifecycleOwner(lifecycleOwner);
        this.fourthItem.setLifecycleOwner(lifecycleOwner);
        this.fifthItem.setLifecycleOwner(lifecycleOwner);
        this.thirdItem.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The five onContactNChanged handlers work alike. Field id 0 sets that row's bit (1, 2, 4, 8
     * or 16) and reports the change as handled; any other id is reported unhandled and leaves the
     * flags alone.
     */
    private boolean onContact0Changed(ItemContactBinding contactBinding, int variableId) {
        boolean hasBinded = true;
        if (variableId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
        } else {
            hasBinded = false;
        }
        return hasBinded;
    }

    private boolean onContact1Changed(ItemContactBinding contactBinding, int variableId) {
        boolean hasBinded = true;
        if (variableId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
        } else {
            hasBinded = false;
        }
        return hasBinded;
    }

    private boolean onContact2Changed(ItemContactBinding contactBinding, int variableId) {
        boolean hasBinded = true;
        if (variableId == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
        } else {
            hasBinded = false;
        }
        return hasBinded;
    }

    private boolean onContact3Changed(ItemContactBinding contactBinding, int variableId) {
        boolean hasBinded = true;
        if (variableId == 0) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
        } else {
            hasBinded = false;
        }
        return hasBinded;
    }

    private boolean onContact4Changed(ItemContactBinding contactBinding, int variableId) {
        boolean hasBinded = true;
        if (variableId == 0) {
            synchronized (this) {
                dirtyFlags |= 16;
            }
        } else {
            hasBinded = false;
        }
        return hasBinded;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 to 4 selects the matching handler; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onContact0Changed((ItemContactBinding) object, fieldId);

            case 1:
                return onContact1Changed((ItemContactBinding) object, fieldId);

            case 2:
                return onContact2Changed((ItemContactBinding) object, fieldId);

            case 3:
                return onContact3Changed((ItemContactBinding) object, fieldId);

            case 4:
                return onContact4Changed((ItemContactBinding) object, fieldId);
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            // Copying and clearing in one locked step means a setter that runs during this pass
            // sets a bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Variables are read after the snapshot. A setter landing now has also set a fresh bit and
        // requested another rebind.
        AppSettings contact = this.mContact;
        FieldInfo primaryField = this.mFieldInfo;
        FieldInfo secondaryField = this.mSecondaryFieldInfo;

        // 0x100 marks a full rebind; 0x20, 0x40 and 0x80 mark single variables
        boolean contactChanged = (dirtyFlags & 0x120L) > 0;
        // Example: after setPrimaryField alone, dirtyFlags is 0x40. primaryFieldChanged is true,
        // contactChanged is false and the 0x180 test fails, so only setPrimaryField reaches the
        // rows.
        boolean primaryFieldChanged = (dirtyFlags & 0x140L) > 0;

        if ((dirtyFlags & 0x180L) > 0) {
            this.firstItem.setSecondaryField(secondaryField);

            this.secondItem.setSecondaryField(secondaryField);

            this.fourthItem.setSecondaryField(secondaryField);

            this.fifthItem.setSecondaryField(secondaryField);

            this.thirdItem.setSecondaryField(secondaryField);
        }

        if (contactChanged) {
            this.firstItem.setSettings(contact);

            this.secondItem.setSettings(contact);

            this.fourthItem.setSettings(contact);

            this.fifthItem.setSettings(contact);

            this.thirdItem.setSettings(contact);
        }

        if (primaryFieldChanged) {
            this.firstItem.setPrimaryField(primaryField);

            this.secondItem.setPrimaryField(primaryField);

            this.fourthItem.setPrimaryField(primaryField);

            this.fifthItem.setPrimaryField(primaryField);

            this.thirdItem.setPrimaryField(primaryField);
        }

        // Both texts depend on no variable, so only the full-rebind bit sets them.
        if ((dirtyFlags & 0x100L) > 0) {
            BindingAdapters.setLocaleText(titleText, "callRM");

            BindingAdapters.setLocaleText(this.helpText, "callCenter");
        }

        // Child bindings run last so the values pushed above take effect in this same pass.
        executeBindingsOn(this.firstItem);
        executeBindingsOn(this.secondItem);
        executeBindingsOn(this.fourthItem);
        executeBindingsOn(this.fifthItem);
        executeBindingsOn(this.thirdItem);
    }

    public void setContact(@Nullable AppSettings contact) {
        // The field is stored before the bit is set so the next executeBindings reads the new
        // value.
        this.mContact = contact;

        synchronized (this) {
            dirtyFlags |= 0x20L;
        }

        // Uses the same id that setVariable routes to this setter.
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    public void setPrimaryField(@Nullable FieldInfo primaryField) {
        this.mFieldInfo = primaryField;

        synchronized (this) {
            dirtyFlags |= 0x40L;
        }

        notifyPropertyChanged(79);
        super.requestRebind();
    }

    public void setSecondaryField(@Nullable FieldInfo secondaryField) {
        this.mSecondaryFieldInfo = secondaryField;

        synchronized (this) {
            dirtyFlags |= 0x80L;
        }

        notifyPropertyChanged(25);
        super.requestRebind();
    }
}
