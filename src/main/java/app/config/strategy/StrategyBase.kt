package app.config.strategy

import app.config.stability.OptimizationStrategy
import app.config.version.VersionInfo

/** A value held under a strategy; subclasses share one [StrategyConfig] each. */
abstract class StrategyBase<T> {

    abstract val value: T

    data class StrategyConfig(
        val version: VersionInfo.Version,
        val qualifier: String?,
        val strategy: OptimizationStrategy
    )
}
