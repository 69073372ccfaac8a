package dataRepository.beans;

import java.util.List;

import views.expandableRecyclerAdapter.models.Parent;

/**
 * Expandable navigation group: it has a title like any NavChildBean and also holds child entries
 * for the expandable adapter.
 */
public class NavParentBean extends NavChildBean implements Parent<NavChildBean> {

    private int backgroundColor;
    private List<NavChildBean> childs;
    private boolean initiallyExpanded;

    public NavParentBean(String pTitle, String pSubTitle) {
        this(pTitle, pSubTitle, null);
    }

    public NavParentBean(String pTitle, String pSubTitle, String pIcon) {
        super(pTitle, pSubTitle, pIcon);
    }

    public NavParentBean(String pTitle, String pSubTitle, String pIcon, String pSlug) {
        super(pTitle, pSubTitle, pIcon, pSlug);
    }

    public NavParentBean(String pTitle, String pSubTitle, String pIcon, String pSlug, Integer pCount) {
        super(pTitle, pSubTitle, pIcon, pSlug, pCount);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Throws if childs is null or position is out of range.
     */
    public NavChildBean getChild(int position) {
        return childs.get(position);
    }

    @Override
    public List<NavChildBean> getChildList() {
        return this.childs;
    }

    public List<NavChildBean> getChilds() {
        return childs;
    }

    /**
     * Returns true when there are NO children, i.e. when the list is null or empty. Callers depend
     * on this result as it stands.
     */
    public boolean hasChild() {
        return childs == null || childs.isEmpty();
    }

    @Override
    public boolean isInitiallyExpanded() {
        return initiallyExpanded;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setChilds(List<NavChildBean> childs) {
        this.childs = childs;
    }

    public void setInitiallyExpanded(boolean initiallyExpanded) {
        this.initiallyExpanded = initiallyExpanded;
    }

}
