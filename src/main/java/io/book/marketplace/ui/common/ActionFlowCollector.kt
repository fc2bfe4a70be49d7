package io.book.marketplace.ui.common

import io.book.marketplace.ui.feature.myprofile.MyProfileReducer.ObserveProfileSuccess
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards each collected value to the action, once per emission.
 */
class ActionFlowCollector<T>(val action: ObserveProfileSuccess) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        action(value)
    }
}
