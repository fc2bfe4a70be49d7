/*
 * A single shared function object that returns null for every argument.
 */
package io.book.marketplace.ui.feature.discover.standardtab

internal object NullResultFunctionSingleton : Function1<Any?, Any?> {
    override fun invoke(p1: Any?) = null
}
