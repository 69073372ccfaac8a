/*
 * Wraps a string as a strategy value; the companion getter returns one shared config, built once
 * with V_1, null and OPTIMAL.
 */
package app.config.strategy

import app.config.stability.OptimizationStrategy
import app.config.version.VersionInfo

class OptimalStringOne(private val stringValue: String) : StrategyBase<String>() {
    override val value: String
        get() = stringValue
    companion object {
        private val defaultConfig = StrategyBase.StrategyConfig( VersionInfo.Version.V_1, null, OptimizationStrategy.OPTIMAL)
        val OptimalStringOneCompanion : StrategyBase.StrategyConfig
            get() = defaultConfig
    }
}
