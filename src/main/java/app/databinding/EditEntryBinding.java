/*
 * Base binding for an entry editor: an edit text inside an input container, two recycler views for
 * suggestions and results, a footer, an anchor view and a constraint layout. It carries a bindable
 * job-event view model with an abstract setter, and a bindable selected index with no setter
 * declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.config.JobEventViewModel;

public abstract class EditEntryBinding extends ViewDataBinding {

    @Bindable
    protected JobEventViewModel viewModel;
    @Bindable
    protected Integer selectedIndex;
    public final View anchor;
    public final EditText editText;
    public final LinearLayout inputContainer;
    public final RecyclerView suggestionList;
    public final RecyclerView resultList;
    public final LinearLayout footer;
    /**
     * Taken from the rootView parameter, not from the root argument that is given to the
     * superclass.
     */
    public final ConstraintLayout root;

    protected EditEntryBinding(Object bindingComponent, View root, int localFieldCount, View anchor, EditText editText, LinearLayout inputContainer, RecyclerView suggestionList, RecyclerView resultList, LinearLayout footer, ConstraintLayout rootView) {
        super(bindingComponent, root, localFieldCount);
        this.anchor = anchor;
        this.editText = editText;
        this.inputContainer = inputContainer;
        this.suggestionList = suggestionList;
        this.resultList = resultList;
        this.footer = footer;
        this.root = rootView;
    }

    public abstract void setViewModel(JobEventViewModel ViewModel);

}
