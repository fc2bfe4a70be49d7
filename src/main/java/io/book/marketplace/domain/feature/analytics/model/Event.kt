/*
 * Describes an analytics event as a name, an untyped parameter map and a marketing flag. A
 * non-null page is merged into the parameters at construction and replaces any "page" key already
 * present. Param wraps typed values.
 */
package io.book.marketplace.domain.feature.analytics.model

import io.book.marketplace.domain.common.model.BookId
import io.book.marketplace.domain.common.model.ChapterId

class Event(
    val name: String,
    page: String?,
    params: Map<String, Any>,
    val isMarketing: Boolean = false
) {
    /**
     * Each subclass keeps its value as Any in value; the ID overloads turn a BookId or ChapterId
     * into an IdParam holding its string value.
     */
    sealed class Param(val value: Any) {
        companion object {
            fun ID(bookId: BookId) = IdParam(bookId.value)
            fun ID(chapterId: ChapterId) = IdParam(chapterId.value)
        }
        class IdParam(value: String) : Param(value)
        class IntParam(value: Int) : Param(value)
        class DoubleParam(value: Double) : Param(value)
        class BooleanParam(value: Boolean) : Param(value)
    }

    // The page, when given, is carried as an extra "page" parameter
    val params = page?.let { params.plus("page" to it) } ?: params

    override fun toString(): String = "Event(name=$name, params=$params, isMarketing=$isMarketing)"
}
