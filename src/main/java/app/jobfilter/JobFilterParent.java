/*
 * Filter group that is itself a named JobFilterItem and acts as a Parent for the expandable
 * adapter, holding its child items and whether it starts expanded; the child list stays null until
 * setChildList is called.
 */
package app.jobfilter;

import java.util.List;

import views.expandableRecyclerAdapter.models.Parent;

public class JobFilterParent extends JobFilterItem implements Parent<JobFilterItem> {
    private List<JobFilterItem> childList;
    private boolean initiallyExpanded;

    public JobFilterParent(String parentRawtext, boolean initiallyExpanded) {
        super(parentRawtext);
        this.initiallyExpanded= initiallyExpanded;
    }

    public void setChildList(List<JobFilterItem> children) {
        childList = children;
    }

    @Override
    public List<JobFilterItem> getChildList() {
        return childList;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return initiallyExpanded;
    }
}
