/*
 * Fetches avatar icons for the given collections from the user-getAvatars function, maps each
 * returned record to a domain icon, and wraps the outcome in a Result instead of throwing.
 */
package io.book.marketplace.data.feature.myprofile

import io.book.marketplace.data.feature.myprofile.model.AvatarIconData
import io.book.marketplace.data.firestore.Functions
import io.book.marketplace.domain.feature.myprofile.model.AvatarIcon
import kotlinx.coroutines.CancellationException
import result.Result

suspend fun getAvatarIconsSuspend(
    functions: Functions,
    avatarIconMapper: (AvatarIconData) -> AvatarIcon,
    collectionIds: List<AvatarIcon.AvatarCollectionId>
): Result<List<AvatarIcon>> {
    // Every Throwable except cancellation becomes Result.Failure; cancellation is rethrown so it
    // propagates to the caller.
    return try {
        // A new token is built on each call only to read its Type, which keeps the List element
        // type that a plain class literal would lose.
        val type = GetAvatarIconsTypeToken().type
        // Only the raw string ids are sent, and an empty list is forwarded as is rather than
        // short-circuited.
        val ids: List<String> = collectionIds.map { it.collectionId }
        val avatars = functions.callForType<List<AvatarIconData>>(
            "user-getAvatars",
            type,
            mapOf("collection_ids" to ids)
        )
        // The mapping runs inside the try, so an exception from the mapper also ends up as
        // Result.Failure.
        val icons: List<AvatarIcon> = avatars.map(avatarIconMapper)
        Result.Success(icons)
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        Result.Failure(t)
    }
}
