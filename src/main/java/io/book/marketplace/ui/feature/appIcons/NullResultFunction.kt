/*
 * A stateless function object that ignores its argument and always returns null.
 */
package io.book.marketplace.ui.feature.appIcons

internal object NullResultFunction : (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? {
        return null
    }
}
