/*
 * Wraps a string as a strategy value; the companion getter returns one shared config, built once
 * with V_1, null and UNIQUE.
 */
package app.config.strategy

import app.config.stability.OptimizationStrategy
import app.config.version.VersionInfo

class UniqueString(private val stringValue: String) : StrategyBase<String>() {
    override val value: String
        get() = stringValue
    companion object {
        private val defaultConfig = StrategyBase.StrategyConfig(VersionInfo.Version.V_1, null, OptimizationStrategy.UNIQUE)
        val UniqueStringCompanion : StrategyBase.StrategyConfig
            get() = defaultConfig
    }
}
