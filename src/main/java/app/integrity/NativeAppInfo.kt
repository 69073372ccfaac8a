package app.integrity

import android.content.Context
import android.util.Pair

import com.zallador.talsec_security.security.Natives

import java.security.cert.X509Certificate

/**
 * Arguments go straight to Natives.a with no checks here. Results are returned as received.
 */
object NativeAppInfo {

    @JvmStatic
    fun getAppSignature(context: Context, appHashes: Array<String?>): Pair<String, X509Certificate> {
        return Natives.a.a(context, appHashes)
    }

    @JvmStatic
    fun getInstallerPackage(context: Context, allowedPackages: Array<String?>): String {
        return Natives.a.d(context, allowedPackages)
    }

    @JvmStatic
    fun getInstallerStore(context: Context, allowedStores: Array<String?>): String {
        return Natives.a.e(context, allowedStores)
    }
}
