package platform

import app.random.RandomBase
import java.util.concurrent.ThreadLocalRandom

/**
 * Holds the platform implementation behind [RandomBase.Default]; on the JVM its random source is
 * the thread-local generator of java.util.concurrent.
 */
object PlatformSupport {

    val implementation: Implementation = Implementation()

    class Implementation {
        fun defaultRandom(): RandomBase = ThreadLocalRandomSource
    }

    private object ThreadLocalRandomSource : RandomBase() {
        // The generator of the calling thread, looked up on every draw.
        private val random: ThreadLocalRandom get() = ThreadLocalRandom.current()

        // The upper bitCount bits of a random Int; 0 when bitCount is 0.
        override fun nextBits(bitCount: Int): Int = random.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

        override fun nextInt(): Int = random.nextInt()

        override fun nextInt(until: Int): Int = random.nextInt(until)

        override fun nextInt(from: Int, until: Int): Int = random.nextInt(from, until)
    }
}
