/*
 * Click handler for an author card. Invoking it sends an OpenAuthor action with the author's id
 * wrapped as a UserId and the id of the enclosing block.
 */
package io.book.marketplace.ui.feature.discover.standardtab

import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.discover.model.DiscoverBlock

class AuthorClickAction(
    val actioner: (DiscoverAction) -> Unit,
    val data: DiscoverBlock.Authors.AuthorData,
    val block: BestMatchState.Authors
) : () -> Unit {

    override fun invoke() {
        actioner(DiscoverAction.OpenAuthor(UserId(data.data.id), block.block.blockId))
    }
}
