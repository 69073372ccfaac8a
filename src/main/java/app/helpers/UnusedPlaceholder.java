/*
 * Declares an empty final class with no members.
 */
package app.helpers;

public final class UnusedPlaceholder {
}
