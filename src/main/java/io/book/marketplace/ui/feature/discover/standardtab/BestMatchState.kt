/*
 * Lists what a best-match area can show: one variant wraps a stateful holder, and the others each
 * wrap one discover block.
 */
package io.book.marketplace.ui.feature.discover.standardtab

import io.book.marketplace.domain.feature.discover.model.DiscoverBlock

sealed interface BestMatchState {

    /**
     * This is a plain class, not a data class, so two holders are equal only when they are the
     * same instance.
     */
    class BestMatchHolder(
        val bestMatchStateHolder: BestMatchStateHolderImpl,
    ) : BestMatchState

    data class Books(
        val data: DiscoverBlock.Books,
    ) : BestMatchState

    data class Authors(
        val data: DiscoverBlock.Authors,
    ) : BestMatchState

    data class AuthorOfWeek(
        val data: DiscoverBlock.WeeklyAuthor,
    ) : BestMatchState

    data class Tags(
        val data: DiscoverBlock.Tags,
    ) : BestMatchState

    data class MoviesPromo(
        val data: DiscoverBlock.MoviesPromo,
    ) : BestMatchState
}
