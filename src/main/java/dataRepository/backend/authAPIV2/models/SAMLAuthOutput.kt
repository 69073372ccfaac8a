/*
 * The constructor takes dst and clientId but stores neither, and toString returns the default
 * object text.
 */
package dataRepository.backend.authAPIV2.models

class SAMLAuthOutput(dst: String?, clientId: String?) {
    override fun toString(): String {
        return super.toString()
    }

}
