/*
 * Content-type function that gives every item the same null type.
 */
package io.book.marketplace.ui.feature.replenishment

internal object NullContentTypeSelector : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null

}
