/*
 * Serializable page of items of type E with count, offset, end flag and cursor data.
 */
package dataRepository.backend.templateAPI.models.search

import java.io.Serializable

class PaginatedDetails<E> : Serializable {
    val items: List<E>? = null

    val itemsInThisPage = 0

    val offset: Int? = null

    val endOfResult = false

    val endCursor: String? = null

    val cursor: Cursor? = null
}
