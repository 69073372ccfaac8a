/*
 * Maps each named configuration to the cipher transformation, key string and IV string that
 * callers pass on to encryption. Every constant overrides all three abstract getters, so a new
 * constant must supply all three.
 */
package app.crypto

enum class CipherKeySet {
    ICICI_CA {
        override fun getCipherMode(): String {
            return CipherTransformation.AES_CBC_PKCS7PADDING.getTransformation()
        }

        override fun getKey(): String {
            return "YOUR_AES_KEY_1"
        }

        override fun getIv(): String {
            return "YOUR_AES_IV_1"
        }
    },
    ICICI_CA_UOTM{
        override fun getCipherMode(): String {
            return CipherTransformation.AES_CBC_PKCS7PADDING.getTransformation()
        }

        override fun getKey(): String {
            return "YOUR_AES_KEY_2"
        }

        override fun getIv(): String {
            return "YOUR_AES_IV_2"
        }
    },
    /**
     * Returns the same key and IV strings as ICICI_CA, so these two configurations share one key
     * and IV.
     */
    AXIS_MAB {
        override fun getCipherMode(): String {
            return CipherTransformation.AES_CBC_PKCS7PADDING.getTransformation()
        }

        override fun getKey(): String {
            return "YOUR_AES_KEY_1"
        }

        override fun getIv(): String {
            return "YOUR_AES_IV_1"
        }
    };

    abstract fun getCipherMode(): String
    abstract fun getKey(): String
    abstract fun getIv(): String

    /**
     * Holds the transformation strings; all three outer constants use its only entry, AES in CBC
     * mode with PKCS7 padding.
     */
    enum class CipherTransformation {
        AES_CBC_PKCS7PADDING{
            override fun getTransformation(): String {
                return "AES/CBC/PKCS7PADDING"
            }
        };

        abstract fun getTransformation(): String
    }
}
