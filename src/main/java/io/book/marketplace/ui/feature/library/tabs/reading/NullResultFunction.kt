/*
 * Ignores its argument and always returns null for any item.
 */
package io.book.marketplace.ui.feature.library.tabs.reading

internal object NullResultFunction : Function1<Any?, Nothing?> {

    override fun invoke(item: Any?): Nothing? = null
}
