/*
 * Declares LayoutUtils, a public interface in this package with no members.
 */
package views.widgets.interfaces;

public interface LayoutUtils {
}
