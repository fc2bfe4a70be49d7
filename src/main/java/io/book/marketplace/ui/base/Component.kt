/*
 * A child that a ComponentHolder can register and later clear.
 */
package io.book.marketplace.ui.base

interface Component : ComponentHolder {

    fun clear()
}
