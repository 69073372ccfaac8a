/*
 * Adapts a java.util.Random supplied by subclasses to RandomBase, taking nextBits from the high
 * bits of nextInt.
 */
package app.random

import java.util.Random

abstract class AbstractRandom internal constructor() : RandomBase() {

    abstract fun getRandom(): Random

    override fun nextBits(bitCount: Int) = getRandom().nextInt().takeHighBits(bitCount)

    override fun nextInt(): Int = getRandom().nextInt()

    override fun nextInt(until: Int): Int = getRandom().nextInt(until)
}
