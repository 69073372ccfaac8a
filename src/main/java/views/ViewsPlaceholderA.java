/*
 * An empty final class with no members or behavior.
 */
package views;

public final class ViewsPlaceholderA {
}
