/*
 * A one-argument function that ignores its input and always returns null. One instance is shared
 * through INSTANCE.
 */
package io.book.marketplace.ui.feature.discover.standardtab

internal class NullResultFunction : Function1<Any?, Any?> {
    override fun invoke(p1: Any?) = null

    companion object {
        @JvmField
        val INSTANCE = NullResultFunction()
    }
}
