package io.book.marketplace.domain.feature.myprofile

import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.myprofile.model.AvatarIcon
import io.book.marketplace.domain.feature.myprofile.model.BlockInfo
import io.book.marketplace.domain.feature.myprofile.model.EditProfileInfo
import io.book.marketplace.domain.feature.myprofile.model.Profile
import io.book.marketplace.domain.feature.myprofile.model.Transaction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import result.Result as Outcome

/**
 * Both StateFlow and Flow accessors may carry null. Callers must handle a missing profile or id.
 */
interface MyProfileRepository {
    /**
     * May return null, so callers cannot assume a user id exists.
     */
    fun getUserId(): UserId?
    suspend fun trackEvent(eventName: String)
    fun profileState(): StateFlow<Profile?>
    fun observeProfileId(): Flow<UserId?>
    fun getProfile(): StateFlow<Profile?>
    suspend fun refreshProfile(): Outcome<BlockInfo>
    /**
     * Uploads the image at the content URI [uri] as the user's avatar.
     */
    suspend fun uploadAvatar(uri: String): Result<Unit>
    suspend fun clearLocalData()
    suspend fun updateName(name: String?): Result<List<Transaction>>
    suspend fun sendDeviceId(deviceId: String)
    suspend fun setReferrerId(userId: UserId)
    suspend fun updateProfile(profile: EditProfileInfo): Result<Unit>
    suspend fun syncBlockedList(blockedList: List<AvatarIcon.AvatarCollectionId>): Outcome<List<AvatarIcon>>
}
