package io.book.marketplace.data.feature.profile

import com.google.firebase.functions.FirebaseFunctionsException
import io.book.marketplace.data.feature.profile.mapper.AuthorProfileMapper
import io.book.marketplace.data.feature.profile.mapper.PublicProfileMapper
import io.book.marketplace.data.feature.profile.model.AuthorProfileResponse
import io.book.marketplace.data.feature.profile.model.PublicProfileResponse
import io.book.marketplace.data.firestore.Functions
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.profile.model.AuthorProfile
import io.book.marketplace.domain.feature.profile.model.PublicProfile

class ProfileRepositoryImpl(
    private val functions: Functions,
    private val publicProfileMapper: PublicProfileMapper,
    private val authorProfileMapper: AuthorProfileMapper
) : ProfileRepository {
    suspend fun getAuthorProfile(id: UserId): Result<AuthorProfile?> = runCatching {
        // The inner try runs inside runCatching, so NOT_FOUND becomes a successful null before
        // runCatching can wrap it as a failure. Any other FirebaseFunctionsException code, or any other exception, still
        // ends up as Result.failure.
        try {
            val response = functions.call(
                "author-getAuthorDetails",
                AuthorProfileResponse::class.java,
                mapOf("author_id" to id.value)
            )
            authorProfileMapper.map(response)
        } catch (e: FirebaseFunctionsException) {
            // A missing author profile yields null instead of a failure
            when (e.code) {
                FirebaseFunctionsException.Code.NOT_FOUND -> null
                else -> throw e
            }
        }
    }

    /**
     * There is no NOT_FOUND handling here, so a missing profile comes back as Result.failure
     * rather than null.
     */
    override suspend fun getPublicProfile(id: UserId): Result<PublicProfile> = runCatching {
        val response = functions.call(
            "user-getProfile",
            PublicProfileResponse::class.java,
            mapOf("id" to id.value)
        )
        publicProfileMapper.map(response)
    }
}
