/*
 * Holds separate app and web strings, both nullable and never set inside the class.
 */
package ma.dista.activities.poi.template.models

class Platform {
    fun getApp(): String? {
        return app
    }

    private var app: String? = null

    fun getWeb(): String? {
        return web
    }

    private var web: String? = null
}
