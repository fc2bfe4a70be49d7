/*
 * Discards any callable answer, so callers only learn whether the call succeeded.
 */
package io.book.marketplace.data.firestore

object UnitConverter : ResponseConverter<Unit> {
    override fun convert(response: Any?) = Unit
}
