package app.security

import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts a secure login payload: the AES-256 key is derived from the environment's key and salt
 * (PBKDF2 with HMAC-SHA256), the data is encrypted in CBC mode with the environment's IV.
 */
object PayloadCipher {
    @JvmStatic
    fun encrypt(data: ByteArray, key: String, iv: ByteArray?, salt: String): ByteArray {
        val spec = PBEKeySpec(key.toCharArray(), salt.toByteArray(StandardCharsets.UTF_8), 65536, 256)
        val secret = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).encoded
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(secret, "AES"), IvParameterSpec(iv))
        return cipher.doFinal(data)
    }
}
