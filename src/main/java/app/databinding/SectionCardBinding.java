/*
 * Holds a card with a section container, an item list and a scroll container, plus two bindable
 * values: an action handler and the section's info. Only the action handler gets an abstract
 * setter here. The constructor stores the views it is given.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SectionCardBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.FrameLayout sectionContainer;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView itemList;
    @NonNull
    @SuppressWarnings("UnusedDeclaration")
    public final androidx.core.widget.NestedScrollView scrollContainer;
    @Bindable
    protected app.config.JobEventViewModel actionHandler;
    /**
     * No setter for this value is declared here. Being protected, it can be written by subclasses
     * or by code in this package.
     */
    @Bindable
    protected dataRepository.backend.templateAPI.models.SectionInfo sectionInfo;

    protected SectionCardBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView cardView, android.widget.FrameLayout sectionContainer, androidx.recyclerview.widget.RecyclerView itemList, androidx.core.widget.NestedScrollView scrollContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.sectionContainer = sectionContainer;
        this.itemList = itemList;
        this.scrollContainer = scrollContainer;
    }

    public abstract void setActionHandler(@Nullable app.config.JobEventViewModel actionHandler);
}
