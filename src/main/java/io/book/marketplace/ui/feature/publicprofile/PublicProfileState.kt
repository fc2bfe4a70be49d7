/*
 * Holds the public profile screen state: the profile's load status, and the book waiting to be
 * opened, which is null when there is none.
 */
package io.book.marketplace.ui.feature.publicprofile

import io.book.marketplace.base.model.Loadable
import io.book.marketplace.domain.feature.book.model.BookSimple
import io.book.marketplace.domain.feature.profile.model.PublicProfile

data class PublicProfileState(
    val publicProfile: Loadable<PublicProfile>,
    val openBook: BookSimple?,
) {
    companion object {
        val INITIAL = PublicProfileState(
            publicProfile = Loadable.Initial,
            openBook = null,
        )
    }
}
