package io.book.marketplace.ui.feature.publicprofile

import io.book.marketplace.base.model.Loadable
import io.book.marketplace.domain.feature.book.model.Book
import io.book.marketplace.domain.feature.profile.model.PublicProfile

/**
 * openBook holds a book the screen should open once; null means nothing is pending.
 */
data class PublicProfileState(
    val publicProfile: Loadable<PublicProfile>,
    val openBook: Book?,
) {
    companion object {
        val INITIAL = PublicProfileState(
            publicProfile = Loadable.Initial,
            openBook = null,
        )
    }
}
