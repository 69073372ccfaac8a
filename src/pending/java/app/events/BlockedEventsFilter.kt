/*
 * Keeps a set of event names fetched once and answers whether a given name is in that set.
 */
package app.events

import com.facebook.c0_2

import j5.b1_2
import j5.x_2

import app.fensatix.a

object BlockedEventsFilter {

    /**
     * Replaced whole by fetchBlockedEvents; stays empty when the fetch returns null or throws.
     */
    private var blockedEvents: Set<String> = HashSet()
    private var initialized = false

    @JvmStatic
    fun initialize() {
        if (a.d(
                BlockedEventsFilter::class.java
            )
        ) return
        try {
            fetchBlockedEvents()
            // An empty result leaves initialized false, so isBlockedEvent reports no name as
            // blocked.
            if (blockedEvents.isNotEmpty()) {
                initialized = true
            }
        } catch (e: Throwable) {
            a.b(
                e,
                BlockedEventsFilter::class.java
            )
        }
    }

    @JvmStatic
    fun isBlockedEvent(eventName: String): Boolean {
        if (a.d(
                BlockedEventsFilter::class.java
            )
        ) return false
        return try {
            // Until a non-empty fetch, every name is reported as not blocked.
            if (!initialized) return false
            blockedEvents.contains(eventName)
        } catch (e: Throwable) {
            a.b(
                e,
                BlockedEventsFilter::class.java
            )
            false
        }
    }

    private fun fetchBlockedEvents() {
        if (a.d(
                this
            )
        ) return
        try {
            // A null response ends the fetch and keeps the previous set.
            val response = x_2.q(c0_2.m(), false)
                ?: return
            val data = response.b()
            val events = b1_2.m(data)
            if (events != null) {
                blockedEvents = events
            }
        } catch (e: Throwable) {
            a.b(
                e,
                this
            )
        }
    }
}
