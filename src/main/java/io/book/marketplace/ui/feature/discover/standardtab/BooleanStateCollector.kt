/*
 * Maps each emitted value, cast to Boolean, to an action: true sends MoviesPromoClick and false
 * sends TagsSeeAllClick; other types throw.
 */
package io.book.marketplace.ui.feature.discover.standardtab

import kotlinx.coroutines.flow.FlowCollector

internal class BooleanStateCollector<T>(

    val onAction: (DiscoverAction) -> Unit,

    ) : FlowCollector<T> {

    override suspend fun emit(value: T) {

        onAction(if (value as Boolean) DiscoverAction.MoviesPromoClick else DiscoverAction.TagsSeeAllClick)

    }

}
