/*
 * Declares how another user's public profile is looked up by id, with any failure carried in the
 * Result.
 */
package io.book.marketplace.data.feature.profile

import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.profile.model.PublicProfile

/** Profiles of other users. */
interface ProfileRepository {

    suspend fun getPublicProfile(id: UserId): Result<PublicProfile>
}
