/*
 * Renders the author card at a given index of a lazy row. It looks the item up by index, wraps it
 * in a clickable Card with 4dp rounded corners, and draws the content with AuthorCardContent.
 */
package io.book.marketplace.ui.feature.discover.standardtab

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import io.book.marketplace.domain.feature.discover.model.DiscoverBlock

class AuthorItemsLambda(
    private val items: List<DiscoverBlock.Authors.AuthorData>,
    private val actioner: (DiscoverAction) -> Unit,
    private val block: BestMatchState.Authors
) {

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws.
        val data = items[index]
        // The handler is remembered with all three inputs as keys. It is rebuilt only when one of
        // them changes, so the Card keeps the same onClick across recompositions.
        val onClick = remember(actioner, data, block) { AuthorClickAction(actioner, data, block) }
        Card(
            onClick = onClick,
            shape = RoundedCornerShape(4.dp)
        ) {
            AuthorCardContent(data)()
        }
    }
}
