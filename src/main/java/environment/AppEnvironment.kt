package environment

import app.crypto.CipherKeySet

/**
 * Per-environment secrets for encrypting social-login tokens. The key and IV come from the
 * environment's CipherKeySet; the salt is the environment's own placeholder, filled in per build
 * like the CipherKeySet values.
 */
enum class AppEnvironment(private val keySet: CipherKeySet, val salt: String) {
    AXIS_MAB(CipherKeySet.AXIS_MAB, "YOUR_AES_SALT_1");

    val key: String
        get() = keySet.getKey()

    val iv: String
        get() = keySet.getIv()
}
