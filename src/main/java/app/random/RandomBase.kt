package app.random

import java.io.Serializable
import platform.PlatformSupport

abstract class RandomBase {
    /**
     * Returns an Int holding [bitCount] random bits.
     */
    abstract fun nextBits(bitCount: Int): Int

    /** Returns the next random Int from the random number generator. */
    abstract fun nextInt(): Int

    /**
     * Returns an Int from 0 (inclusive) and [until] (exclusive) from the random number generator.
     */
    abstract fun nextInt(until: Int): Int

    /**
     * Returns an Int from [from] (inclusive) and [until] (exclusive) from the random number generator.
     */
    open fun nextInt(from: Int, until: Int): Int {
        checkRangeNotEmpty(from, until)
        val n = until - from
        // n goes negative when the range exceeds Int.MAX_VALUE; n == Int.MIN_VALUE is exactly 2^31
        // and still takes the power-of-two path.
        if (n > 0 || n == Int.MIN_VALUE) {
            // Raw bits are uniform over a power of two, e.g. n = 8 takes 3 bits and yields 0..7.
            if (n and -n == n) { // n is a power of 2
                return from + nextBits(floorLog2(n))
            }
            while (true) {
                val bits = nextInt().ushr(1)
                val value = bits % n
                // A sum that overflows to negative marks a draw from the last partial block of n,
                // which is rejected so every remainder stays equally likely.
                if (bits - value + (n - 1) >= 0) {
                    return from + value
                }
            }
        }
        // Range wider than 2^31
        while (true) {
            // The range spans more than half of all Ints, so a draw lands inside with better than
            // even odds.
            val random = nextInt()
            if (from <= random && random < until) {
                return random
            }
        }
    }

    /**
     * Default implementation of [RandomBase], delegating to the platform random.
     */
    companion object Default : RandomBase(), Serializable {

        /**
         * Resolved once, when Default is first initialised.
         */
        private val defaultRandom: RandomBase = PlatformSupport.implementation.defaultRandom()

        override fun nextBits(bitCount: Int): Int {
            return defaultRandom.nextBits(bitCount)
        }

        override fun nextInt(): Int {
            return defaultRandom.nextInt()
        }

        override fun nextInt(until: Int): Int {
            return defaultRandom.nextInt(until)
        }

        override fun nextInt(from: Int, until: Int): Int {
            return defaultRandom.nextInt(from, until)
        }

        /**
         * Serializes as a marker whose readResolve returns Default, so deserializing never creates
         * a second default instance.
         */
        private fun writeReplace(): Any = SerializedDefaultRandom

        /**
         * Serializable class representing the [Default] instance.
         */
        private object SerializedDefaultRandom : Serializable {
            private const val serialVersionUID: Long = 0L
            private fun readResolve(): Any = Default
        }
    }
}
