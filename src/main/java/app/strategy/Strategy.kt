/*
 * Defines three strategies where covers(other) is true exactly when other comes at or after this
 * in the order STABLE, OPTIMAL, UNIQUE.
 */
package app.strategy

internal enum class Strategy {
    STABLE, OPTIMAL, UNIQUE;

    fun covers(other: Strategy): Boolean = when (this) {
        STABLE -> true
        OPTIMAL -> when (other) {
            STABLE -> false
            OPTIMAL, UNIQUE -> true
        }
        UNIQUE -> when (other) {
            STABLE, OPTIMAL -> false
            UNIQUE -> true
        }
    }
}
