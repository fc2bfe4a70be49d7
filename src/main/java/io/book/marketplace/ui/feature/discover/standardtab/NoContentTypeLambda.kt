/*
 * Content-type function that returns null for any item given.
 */
package io.book.marketplace.ui.feature.discover.standardtab

object NoContentTypeLambda : (Any?) -> Nothing? {

    override fun invoke(p1: Any?): Nothing? = null
}
