/*
 * Adapts DiscoverView.changeCurrentPosition into an (Int) -> Unit callback.
 */
package io.book.marketplace.ui.feature.discover.standardtab

class ChangePositionReference(private val receiver: DiscoverView) : (Int) -> Unit {

    override fun invoke(position: Int) {
        receiver.changeCurrentPosition(position)
    }
}
