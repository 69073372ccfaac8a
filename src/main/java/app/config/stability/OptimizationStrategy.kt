package app.config.stability

/** How a strategy-wrapped value is meant to be handled. */
enum class OptimizationStrategy {
    OPTIMAL,
    STABLE,
    UNIQUE
}
