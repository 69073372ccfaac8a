package app.integrity

import com.zallador.talsec_security.security.Natives

/**
 * Each method forwards to Natives.a and returns its result unchanged.
 */
object NativeChecks {
    @JvmStatic
    fun isRooted() = Natives.a.h()

    @JvmStatic
    fun isHooked() = Natives.a.k()

    @JvmStatic
    fun isDebugged() = Natives.a.l()
}
