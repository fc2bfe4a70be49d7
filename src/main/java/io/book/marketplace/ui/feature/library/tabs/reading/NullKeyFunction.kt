/*
 * A singleton function that ignores its argument and always returns null.
 */
package io.book.marketplace.ui.feature.library.tabs.reading

internal object NullKeyFunction : Function1<Any?, Any?> {
    override fun invoke(_param: Any?): Any? {
        return null
    }
}
