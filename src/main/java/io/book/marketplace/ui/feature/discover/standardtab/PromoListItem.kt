/*
 * Draws the promo at the requested position of a lazy list as a MoviePromoCard. It passes the
 * shared actioner and null as the third argument.
 */
package io.book.marketplace.ui.feature.discover.standardtab

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import io.book.marketplace.domain.feature.discover.model.MoviePromo

internal class PromoListItem(
    val items: List<MoviePromo>,
    val actioner: (Any?) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, pos: Int) {
        // pos must be within the bounds of items.
        val promo = items[pos]
        MoviePromoCard(promo, actioner, null)
    }
}
