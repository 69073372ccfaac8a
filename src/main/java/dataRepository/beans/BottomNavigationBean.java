/*
 * Describes a bottom navigation bar's state: the label of the next action and whether the next
 * action, the previous action and the whole action layout are enabled. Each setter returns this so
 * calls can be chained, e.g. new
 * BottomNavigationBean().setNextActionTitle(title).setNextActionEnabled(true).
 */
package dataRepository.beans;

public class BottomNavigationBean {

    private String nextActionTitle;
    private boolean nextActionEnabled;
    private boolean previousActionEnabled;
    private boolean actionLayoutEnabled;

    /**
     * Leaves the title null and all three flags false until they are set.
     */
    public BottomNavigationBean() {
    }

    /**
     * Sets all four values at once in the order title, next, previous, layout; swapping the
     * boolean arguments still compiles but changes the meaning.
     */
    public BottomNavigationBean(String nextActionTitle, boolean nextActionEnabled, boolean previousActionEnabled, boolean actionLayoutEnabled) {
        this.nextActionTitle = nextActionTitle;
        this.nextActionEnabled = nextActionEnabled;
        this.previousActionEnabled = previousActionEnabled;
        this.actionLayoutEnabled = actionLayoutEnabled;
    }

    public String getNextActionTitle() {
        return nextActionTitle;
    }

    public boolean isActionLayoutEnabled() {
        return actionLayoutEnabled;
    }

    public boolean isNextActionEnabled() {
        return nextActionEnabled;
    }

    public boolean isPreviousActionEnabled() {
        return previousActionEnabled;
    }

    /**
     * The parameter has a different name, but it sets the same flag that isActionLayoutEnabled
     * returns.
     */
    public BottomNavigationBean setActionLayoutEnabled(boolean layoutVisibility) {
        this.actionLayoutEnabled = layoutVisibility;
        return this;
    }

    public BottomNavigationBean setNextActionEnabled(boolean nextActionEnabled) {
        this.nextActionEnabled = nextActionEnabled;
        return this;
    }

    public BottomNavigationBean setNextActionTitle(String nextActionTitle) {
        this.nextActionTitle = nextActionTitle;
        return this;
    }

    public BottomNavigationBean setPreviousActionEnabled(boolean enabled) {
        this.previousActionEnabled = enabled;
        return this;
    }

    @Override
    public String toString() {
        return "BottomNavigationBean{" +
                "nextActionTitle='" + nextActionTitle + '\'' +
                ", nextActionEnabled=" + nextActionEnabled +
                ", previousActionEnabled=" + previousActionEnabled +
                ", actionLayoutEnabled=" + actionLayoutEnabled +
                '}';
    }
}
