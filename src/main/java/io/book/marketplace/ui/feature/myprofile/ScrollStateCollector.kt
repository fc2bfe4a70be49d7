/*
 * Maps each Boolean from the scroll-direction flow to an action: true sends ScrollToTopShown and
 * false sends ScrollToTopHidden.
 */
package io.book.marketplace.ui.feature.myprofile

import kotlinx.coroutines.flow.FlowCollector

class ScrollStateCollector(
    private val actioner: (MyProfileAction) -> Unit
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        actioner(
            if (value) {
                MyProfileAction.ScrollToTopShown
            } else {
                MyProfileAction.ScrollToTopHidden
            }
        )
    }
}
