/*
 * Gives each thread its own java.util.Random, created on that thread's first call, so threads do
 * not share a generator.
 */
package app.random

import java.util.Random

class ThreadStorageRandom : AbstractRandom() {

    private val storage = RandomStorage()

    override fun getRandom(): Random = storage.get()

    private class RandomStorage : ThreadLocal<Random>() {
        override fun initialValue(): Random {
            return Random()
        }
    }
}
