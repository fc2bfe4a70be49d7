/*
 * Content-type function that returns null for every item, so no item gets a distinct content type.
 */
package io.book.marketplace.ui.feature.donation

object NullContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
