/*
 * Keeps the signed-in user's profile in one shared StateFlow and passes profile actions to backend
 * callable functions. The profile flow follows the auth user stream. On each user change,
 * flatMapLatest cancels the previous Firestore snapshot listener and opens one on the new user's
 * document, or emits null when signed out. Because stateIn starts eagerly, the listener runs from
 * construction for as long as externalScope lives, and all three profile getters read that same
 * flow. Most other methods switch to the IO dispatcher before calling a function.
 */
package io.book.marketplace.data.feature.myprofile

import com.google.firebase.firestore.MetadataChanges
import com.google.firebase.firestore.util.CustomClassMapper

import io.book.marketplace.data.common.mapper.UserIdMapper
import io.book.marketplace.data.feature.auth.AuthDataStore
import io.book.marketplace.data.feature.myprofile.mapper.AvatarIconMapper
import io.book.marketplace.data.feature.myprofile.mapper.ProfileInfoMapper
import io.book.marketplace.data.feature.myprofile.mapper.TransactionMapper
import io.book.marketplace.data.feature.myprofile.model.ProfileInfoData
import io.book.marketplace.data.firestore.FirestoreCollections
import io.book.marketplace.data.firestore.Functions
import io.book.marketplace.data.utils.UriUtilsHolder
import io.book.marketplace.data.utils.runCatching
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.domain.feature.myprofile.MyProfileRepository
import io.book.marketplace.domain.feature.myprofile.model.AvatarIcon
import io.book.marketplace.domain.feature.myprofile.model.BlockInfo
import io.book.marketplace.domain.feature.myprofile.model.EditProfileInfo
import io.book.marketplace.domain.feature.myprofile.model.Profile
import io.book.marketplace.domain.feature.myprofile.model.Transaction

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn

import io.book.marketplace.domain.common.CoroutineDispatchers

import core.AppContextHolder

import result.Result as Outcome

/**
 * externalScope is used only by stateIn, so cancelling it stops the auth subscription and the
 * snapshot listener.
 */
class MyProfileRepositoryImpl(
    externalScope: CoroutineScope,
    private val firestorePaths: FirestoreCollections,
    private val functions: Functions,
    private val authDataStore: AuthDataStore,
    private val profileInfoMapper: ProfileInfoMapper,
    private val avatarIconMapper: AvatarIconMapper,
    private val userIdMapper: UserIdMapper,
    private val transactionMapper: TransactionMapper,
    private val uriUtilsHolder: UriUtilsHolder,
    private val appContextHolder: AppContextHolder,
    private val dispatchers: CoroutineDispatchers,
) : MyProfileRepository {

    private val profile: StateFlow<Profile?> = authDataStore.currentUserStream
        .flatMapLatest { user ->
            if (user == null) {
                // Emitting null on sign-out resets the state, so the last user's profile is not
                // kept.
                flow { emit(null) }
            } else {
                callbackFlow {
                    // The listener belongs to this one user and is removed in awaitClose when
                    // flatMapLatest cancels this inner flow on the next user change.
                    val profileInfoListener = firestorePaths.getUserDocument(user.uid!!.let(userIdMapper::map))
                        .addSnapshotListener(
                            MetadataChanges.EXCLUDE
                        ) { snapshot, _ ->
                            // Snapshot errors are ignored; only existing documents are emitted
                            if (snapshot != null && snapshot.exists()) {
                                val data = requireNotNull(snapshot.data)
                                // The document id is not one of the document's fields, so it is
                                // added under "id" before mapping.
                                data["id"] = snapshot.id
                                val profileInfo = CustomClassMapper.convertToCustomClass(
                                    data,
                                    ProfileInfoData::class.java,
                                    snapshot.reference
                                )
                                // isAnonymous comes from the auth user this listener was opened
                                // for, not from the document.
                                trySend(Profile(profileInfoMapper.map(profileInfo), user.isAnonymous))
                            }
                        }

                    awaitClose { profileInfoListener.remove() }
                }
            }
        }
        .stateIn(externalScope, SharingStarted.Eagerly, null)

    override fun getUserId(): UserId? {
        // Reads the auth state directly, so it can return an id before the profile StateFlow has
        // emitted.
        return authDataStore.auth.currentUser?.uid?.let(userIdMapper::map)
    }

    override suspend fun trackEvent(name: String) {
        withContext(dispatchers.io) {
            SendUserEventBlock(functions, name)()
        }
    }

    override suspend fun refreshProfile(): Outcome<BlockInfo> {
        return try {
            val info = withContext(dispatchers.io) {
                getBlockInfoSuspend(functions)
            }
            Outcome.Success(info)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Outcome.Failure(e)
        }
    }

    override fun profileState(): StateFlow<Profile?> {
        return profile
    }

    override fun getProfile(): StateFlow<Profile?> = profile

    override suspend fun updateName(name: String?): Result<List<Transaction>> {
        return runCatching {
            withContext(dispatchers.io) {
                getTransactionsSuspend(functions, transactionMapper, name)
            }
        }
    }

    /**
     * Null profiles are filtered out, so collectors wait until a profile loads and receive nothing
     * while signed out. Ids are not deduplicated: a name change emits a new Profile and therefore
     * the same id again.
     */
    override fun observeProfileId(): Flow<UserId> = profile
        .mapLatest {
            it?.info?.id
        }
        .filterNotNull()

    override suspend fun syncBlockedList(otherIdsToUnblock: List<AvatarIcon.AvatarCollectionId>) =
        withContext(dispatchers.io) {
            getAvatarIconsSuspend(functions, avatarIconMapper::map, otherIdsToUnblock)
        }

    override suspend fun updateProfile(oldProfile: EditProfileInfo) = runCatching(dispatchers.io) {
        editProfileSuspend(functions, oldProfile)
    }

    /**
     * The runCatching outcome is discarded, so callers get no status for this call.
     */
    override suspend fun sendDeviceId(deviceId: String) {
        runCatching(dispatchers.io) {
            SendDeviceIdBlock(functions, deviceId)()
        }
    }

    /**
     * Unlike most methods here, this runs on the caller's context with no switch to IO, and it
     * sends a null payload.
     */
    override suspend fun clearLocalData() {
        functions.callUnit(
            "user-deactivate",
            null
        )
    }

    override suspend fun setReferrerId(id: UserId) {
        // The referrer is sent as its raw value under "referrer_id". Any exception from the call
        // reaches the caller.
        functions.callUnit(
            "user-handleInvite",
            mapOf(
                "referrer_id" to id.value
            )
        )
    }

    /**
     * The uri string is passed on unchanged. The URI and context holders are given to
     * SetAvatarBlock, which does the upload.
     */
    override suspend fun uploadAvatar(uri: String) = runCatching(dispatchers.io) {
        SetAvatarBlock(functions, uriUtilsHolder, appContextHolder, uri)()
    }
}
