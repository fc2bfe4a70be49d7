/*
 * Replaces only the profile result in the state, leaving openBook unchanged.
 */
package io.book.marketplace.ui.feature.authorprofile

import io.book.marketplace.base.model.Loadable
import io.book.marketplace.domain.feature.profile.model.AuthorProfile

internal fun AuthorProfileState.updateProfile(result: Loadable<AuthorProfile?>) =
    copy(profile = result)
