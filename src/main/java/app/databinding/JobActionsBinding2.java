/*
 * Binds a row of three action icons for a job: a customer call, a supervisor call and map
 * navigation. Each icon gets a ClickListener that calls back into onClick with a fixed source id.
 * onClick reads the current handler, job info and title at click time and forwards a named action
 * to the JobEventViewModel. The setters only store values, mark dirty bits and request a rebind.
 * executeBindings attaches the listeners on the initial bit, because no view content depends on
 * the variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;

public class JobActionsBinding2 extends JobInfoBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener supervisorCallListener;
    private final android.view.View.OnClickListener customerCallListener;
    private final android.view.View.OnClickListener mapListener;

    public JobActionsBinding2(DataBindingComponent bindingComponent, View root) {
        // Four binding slots: slot 0 is the root LinearLayout, and slots 1 to 3 are the icons
        // passed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds));
    }
    private JobActionsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.thirdIcon.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        supervisorCallListener = new callback.ClickListener(this, 3);
        customerCallListener = new callback.ClickListener(this, 1);
        mapListener = new callback.ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, android.view.View view) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // jobInfo
                dataRepository.backend.jobsAPI.models.JobInfo jobInfo = this.jobInfo;
                // handler
                app.config.JobEventViewModel handler = this.handler;


                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    // Sends the CALL action with the customerMobileNo key and the whole job info
                    // object.
                    handler.triggerActionWithParams(view, "CALL", "customerMobileNo", jobInfo);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // jobInfo
                dataRepository.backend.jobsAPI.models.JobInfo jobInfo = this.jobInfo;
                // handler
                app.config.JobEventViewModel handler = this.handler;


                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.triggerActionWithObject(view, "MAP_NAVIGATION", jobInfo);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // title
                java.lang.String title = this.title;
                // handler
                app.config.JobEventViewModel handler = this.handler;


                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    // The supervisor call passes the title string as its payload, not the job
                    // info.
                    handler.triggerActionWithParams(view, "CALL", "supervisormobileNo", title);
                }
                break;
            }
        }
    }

    @Override
    public void setTitle(java.lang.String Title) {
        // Each setter stores the value, sets its bit under the object lock, notifies observers
        // with the id that setVariable maps to it, and requests a rebind; the title uses bit 1 and
        // id 27.
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setJobInfo(dataRepository.backend.jobsAPI.models.JobInfo JobInfo) {
        this.jobInfo = JobInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setHandler(app.config.JobEventViewModel Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only bit 3, set by invalidateAll, triggers work here. Example: setTitle leaves
        // dirtyFlags at 0x2, and 0x2 & 0x8 is 0, so no listener is reattached; the new title is
        // only read on the next supervisor click.
        if ((dirtyFlags & 0x8L) != 0) {

            this.firstIcon.setOnClickListener(customerCallListener);
            this.secondIcon.setOnClickListener(supervisorCallListener);
            this.thirdIcon.setOnClickListener(mapListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Resets the mask to 0x8 alone, the one bit that attaches the click listeners.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 61, 27 and 124 map to job info, title and handler; any other id returns false.
        if (61 == variableId) {
            setJobInfo((dataRepository.backend.jobsAPI.models.JobInfo) variable);
        } else if (27 == variableId) {
            setTitle((java.lang.String) variable);
        } else {
            if (124 != variableId) {
                return false;
            }
            setHandler((app.config.JobEventViewModel) variable);
        }
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): jobInfo
        flag 1 (0x2L): title
        flag 2 (0x4L): handler
        flag 3 (0x8L): null
    flag mapping end*/
}
