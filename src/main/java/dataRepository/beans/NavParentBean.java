/*
 * Navigation menu entry that is itself a NavChildBean. Through the Parent interface it also gives
 * the expandable recycler adapter its child list and initial expanded state.
 */
package dataRepository.beans;

import java.util.List;

import views.expandableRecyclerAdapter.models.Parent;

public class NavParentBean extends NavChildBean implements Parent<NavChildBean> {

    private int backgroundColor;
    private List<NavChildBean> childs;
    private boolean initiallyExpanded;

    public NavParentBean(String id, String name) {
        // Passes a null icon through the three-argument constructor.
        this(id, name, null);
    }

    public NavParentBean(String id, String name, String icon) {
        super(id, name, icon);
    }

    public NavParentBean(String id, String name, String icon, String color) {
        super(id, name, icon, color);
    }

    public NavParentBean(String id, String name, String icon, String color, Integer count) {
        super(id, name, icon, color, count);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public NavChildBean getChild(int position) {
        // Throws if childs was never set or if position is outside the list.
        return childs.get(position);
    }

    @Override
    public List<NavChildBean> getChildList() {
        // Returns the same reference as getChilds, which stays null until setChilds is called.
        return this.childs;
    }

    public List<NavChildBean> getChilds() {
        return childs;
    }

    public boolean hasChild() {
        // Returns true when childs is null or empty, and false when it holds entries.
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
