package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.BindingAdapters;
import dataRepository.backend.jobsAPI.models.JobInfo;

import ma.dista.R;

/**
 * Databinding implementation to be used with job alerts
 *
 */
public class JobAlertBinding extends JobItemBinding2 {

    // region local fields
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout view ids to their slot in the bindings array; slots 0 and 1 are views found by
     * tag.
     */
    private static final SparseIntArray viewIds;

    private final RelativeLayout rootLayout;

    /**
     * All bits set until invalidateAll runs, so the binding counts as pending from creation.
     */
    private long dirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        // Slots 2 to 5 must match the indices cast in the private constructor.
        viewIds.put(R.id.iv_alert_icon, 2);
        viewIds.put(R.id.iv_chat, 3);
        viewIds.put(R.id.tv_alert_type, 4);
        viewIds.put(R.id.tv_alert_description, 5);
    }

    // endregion local fields

    // region constructors
    /**
     * Job alert data binding constructor
     * @param bindingComponent data binding default component
     * @param root view root
     */
    public JobAlertBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root layout, 1 the tagged date text, and 2 to 5 the views listed in
        // viewIds.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6,
                        includes, viewIds));
    }

    /**
     * Job alert private data binding constructor
     * @param bindingComponent data binding default component
     * @param root view root
     * @param bindings mapped views of the layout
     */
    private JobAlertBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, so slot 5 is passed before slot 4;
        // swapping them would put the two text views in the wrong fields.
        super(bindingComponent, root, 0, (ImageView) bindings[2],
                (ImageView) bindings[3],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[1]);

        // get alert root layout
        this.rootLayout = (RelativeLayout) bindings[0];

        // set alert root layout tag
        this.rootLayout.setTag(null);

        // set alert text tag
        this.dateText.setTag(null);

        // set root view tag
        setRootTag(root);

        // create required job alert bindings
        invalidateAll();
    }
    // endregion constructors

    // region set-get methods
    @Override
    public void setJob(JobInfo job) {
        // set view job information
        this.job = job;
    }
    // endregion set-get methods

    // region view binding methods
    @Override
    protected void executeBindings() {

        // define local fields
        long dirtyFlags;

        // execute synced blocks
        synchronized (this) {

            // get data binding job alert dirty flags
            dirtyFlags = this.dirtyFlags;

            // reset dirty flags
            this.dirtyFlags = 0L;
        }

        // get alert
        String alert = "activeAlert";

        // check if should set job alert
        if ((dirtyFlags & 2L) != 0L) {
            // set alert locale text
            BindingAdapters.setLocaleText(this.dateText, alert);
        }
    }
    // endregion view binding methods

    // region view override methods
    @Override
    public boolean hasPendingBindings() {
        // execute synced blocks
        synchronized (this) {
            // True while any dirty bit is set, including the -1 set at construction.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // execute synced blocks
        synchronized (this) {
            // Bit 2 is the only bit executeBindings tests, so this alone makes the alert text be
            // applied.
            this.dirtyFlags = 2L;
        }

        // request databinding job alerts
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 61 is the job; setJob only stores it and sets no dirty bit, so no rebind
        // follows.
        if (61 == variableId) {
            setJob((dataRepository.backend.jobsAPI.models.JobInfo) variable);
        }
        else {
            // Unknown ids report false so the caller knows the variable is not in this layout.
            variableSet = false;
        }
        return variableSet;
    }
    // endregion view override methods

}
