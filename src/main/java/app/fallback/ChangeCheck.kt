/*
 * Tests whether this position lies in [added, removed), unbounded when removed is null.
 */
package app.fallback

import timeline.Timeline.Position

fun Position.isPendingChange(added: Position, removed: Position?): Boolean {
    return (value >= added.value && (removed == null || value < removed.value))
}
