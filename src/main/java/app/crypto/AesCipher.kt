/*
 * Encrypts bytes in one doFinal call, using a Cipher built from the caller's transformation
 * string, the key string's UTF-8 bytes as an AES key, and the given IV.
 */
package app.crypto

import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesCipher {
    @JvmStatic
    fun encrypt(plainText: ByteArray?, key: String, iv: ByteArray?, cipherMode: String): ByteArray? {
        val cipher = Cipher.getInstance(cipherMode)
        // The key's UTF-8 byte length must be a valid AES key size, or init throws.
        cipher.init(
            Cipher.ENCRYPT_MODE,
            SecretKeySpec(key.toByteArray(StandardCharsets.UTF_8), "AES"),
            IvParameterSpec(iv)
        )
        return cipher.doFinal(plainText)
    }
}
