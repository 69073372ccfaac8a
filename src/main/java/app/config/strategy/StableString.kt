/*
 * Wraps a string as a strategy value; the companion getter returns one shared config, built once
 * with V_2, null and STABLE.
 */
package app.config.strategy

import app.config.stability.OptimizationStrategy
import app.config.version.VersionInfo

class StableString(private val stringValue: String) : StrategyBase<String>() {
    override val value: String
        get() = stringValue
    companion object {
        private val defaultConfig = StrategyBase.StrategyConfig(VersionInfo.Version.V_2, null, OptimizationStrategy.STABLE)
        val StableStringCompanion : StrategyBase.StrategyConfig
            get() = defaultConfig
    }
}
