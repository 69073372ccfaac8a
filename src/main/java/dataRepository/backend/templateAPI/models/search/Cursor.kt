/*
 * Serializable holder of before and after cursor strings, read-only here.
 */
package dataRepository.backend.templateAPI.models.search

import java.io.Serializable

class Cursor : Serializable {
    val before: String? = null

    val after: String? = null
}
