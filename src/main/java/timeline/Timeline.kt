package timeline

/**
 * A timeline whose points are ordered by their value; app.fallback's isPendingChange compares them.
 */
class Timeline {
    class Position(val value: Int)
}
