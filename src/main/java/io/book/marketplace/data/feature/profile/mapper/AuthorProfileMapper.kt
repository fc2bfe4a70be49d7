/*
 * Declares the one conversion from an AuthorProfileResponse into the domain AuthorProfile.
 */
package io.book.marketplace.data.feature.profile.mapper

import io.book.marketplace.data.feature.profile.model.AuthorProfileResponse
import io.book.marketplace.domain.feature.profile.model.AuthorProfile

interface AuthorProfileMapper {
    fun map(from: AuthorProfileResponse): AuthorProfile
}
