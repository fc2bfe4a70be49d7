/*
 * Holds the author profile screen state: the loading result for the profile, plus a book waiting
 * to be opened, which is null when none is pending.
 */
package io.book.marketplace.ui.feature.authorprofile

import io.book.marketplace.base.model.Loadable
import io.book.marketplace.domain.feature.book.model.Book
import io.book.marketplace.domain.feature.profile.model.AuthorProfile

internal data class AuthorProfileState(
    val profile: Loadable<AuthorProfile?>,
    val openBook: Book?,
) {
    internal companion object {
        /**
         * Starts before any load, with Loadable.Initial and no pending book.
         */
        val INITIAL: AuthorProfileState = AuthorProfileState(
            profile = Loadable.Initial,
            openBook = null
        )
    }
}
