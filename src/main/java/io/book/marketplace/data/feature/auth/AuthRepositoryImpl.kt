/*
 * Implements the authentication repository on Firebase Auth, a preferences DataStore, a system
 * flag store, backend callable functions and a Blockstore token store. Sign-in paths go through
 * authDataStore and pass any FirebaseAuthException to mapAuthException, which always throws. A
 * persisted HAS_ACCOUNT flag and the last provider's name record completed auth, while an
 * in-memory pending provider and a navigation type hold transient state. isLoggedIn and provider
 * block the calling thread with runBlocking.
 */
package io.book.marketplace.data.feature.auth

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.android.gms.auth.blockstore.DeleteBytesRequest
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseAuthWeakPasswordException
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.book.marketplace.domain.common.CoroutineDispatchers
import core.Logger
import errors.AuthError
import io.book.marketplace.data.feature.auth.mapper.AuthProviderMapper
import io.book.marketplace.data.feature.system.SystemFlagsDataStore
import io.book.marketplace.data.firestore.Functions
import io.book.marketplace.data.utils.runCatching
import io.book.marketplace.data.utils.runWithRetry
import io.book.marketplace.domain.feature.auth.AuthRepository
import io.book.marketplace.domain.feature.auth.model.AdditionalSignUpInfo
import io.book.marketplace.domain.feature.auth.model.AuthMethodInfo
import io.book.marketplace.domain.feature.auth.model.AuthNavigationType
import io.book.marketplace.domain.feature.auth.model.AuthProvider
import io.book.marketplace.domain.feature.auth.model.JoinType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

/**
 * completeAuth and signInWithToken set this flag, signOut and toggleHasAccountFlag toggle it, and
 * isLoggedIn reads it.
 */
private const val HAS_ACCOUNT = "has_account"

/**
 * Repository responsible for authentication and related user operations.
 */
class AuthRepositoryImpl(
    private val dispatchers: CoroutineDispatchers,
    private val functions: Functions,
    private val authDataStore: AuthDataStore,
    private val backupTokenDataStore: BackupTokenDataStore,
    private val authProviderMapper: AuthProviderMapper,
    private val logger: Logger,
    private val systemFlagsDataStore: SystemFlagsDataStore,
    private val dataStore: DataStore<Preferences>,
) : AuthRepository {
    /**
     * provider reads this back with AuthProvider.valueOf, so only enum constant names may be
     * stored under it.
     */
    private val lastAuthProviderKey = stringPreferencesKey(name = "last_auth_provider")
    /**
     * Set by setPendingProvider and published through authStateFlow, this is never persisted and
     * starts as null in each instance.
     */
    private val lastAuthProviderState = MutableStateFlow<AuthProvider?>(null)
    override var navigationType: AuthNavigationType = AuthNavigationType.STANDARD
        private set

    override suspend fun completeAuth(data: AuthMethodInfo) {
        // Each method is stored by enum name. For example, AuthMethodInfo.Email is stored as
        // "PASSWORD". The edit finishes before putFlag, so a failed write leaves HAS_ACCOUNT
        // unset.
        dataStore.edit {
            it[lastAuthProviderKey] = when (data) {
                is AuthMethodInfo.Google -> AuthProvider.GOOGLE.name
                is AuthMethodInfo.Email -> AuthProvider.PASSWORD.name
                is AuthMethodInfo.Facebook -> AuthProvider.FACEBOOK.name
            }
        }
        systemFlagsDataStore.putFlag(key = HAS_ACCOUNT)
    }

    override suspend fun signInWithToken(token: String) = withContext(dispatchers.io) {
        try {
            // The flag is set only after the custom-token sign-in returns. A FirebaseAuthException
            // skips it and is rethrown in mapped form.
            authDataStore.signInWithCustomToken(token)
            systemFlagsDataStore.putFlag(key = HAS_ACCOUNT)
        } catch (e: FirebaseAuthException) {
            mapAuthException(e)
        }
    }

    override suspend fun autoSignIn() {
        withContext(dispatchers.io) {
            // An existing user, anonymous or not, is kept, and an anonymous session is created
            // only when there is none.
            val currentUser = authDataStore.auth.currentUser

            if (currentUser == null) {
                try {
                    authDataStore.auth.signInAnonymously().await()
                } catch (exception: FirebaseAuthException) {
                    mapAuthException(exception)
                }
            }
        }
    }

    override suspend fun registerOrLoginWithCredentials(data: AuthMethodInfo): JoinType {
        // mapAuthException returns Nothing, so isNewUser comes only from the try as a nullable
        // Boolean. A value of true gives SIGN_UP, null gives SIGN_UP, and only false gives
        // SIGN_IN.
        val isNewUser = try {
            val credential = data.toAuthCredential()
            val result = authDataStore.signInWithCredential(credential)
            result?.isNewUser
        } catch (e: FirebaseAuthException) {
            mapAuthException(e)
        }

        // Missing additional user info is treated as a sign-up.
        val joinType = if (isNewUser != false) {
            JoinType.SIGN_UP
        } else {
            JoinType.SIGN_IN
        }

        return joinType
    }

    override suspend fun signOut() = withContext(dispatchers.io) {
        // Only the Firebase session ends here. The stored last provider stays until
        // clearAuthPreferences removes it.
        authDataStore.auth.signOut()
        systemFlagsDataStore.toggleFlag(key = HAS_ACCOUNT)
    }

    override suspend fun sendAdditionalSignUpInfo(info: AdditionalSignUpInfo?) {
        // Null info sends an empty map. Otherwise only non-null fields become entries, so a name
        // without avatar or birth date sends just "name". The birth date is sent as its time value
        // in decimal.
        val body = info?.run {
            mutableMapOf<String, String>().apply {
                info.name?.let { put("name", it) }
                info.avatarUrl?.let { put("avatar_url", it) }
                info.birthDate?.let { put("date_of_birth", it.time.toString()) }
            }
        } ?: mapOf()

        functions.callUnit(
            name = "user-setPermanentAccountLinked",
            data = body,
        )
    }

    override fun isLoggedIn(): Boolean {
        // The calling thread waits here until the flag read completes.
        val flag = runBlocking { systemFlagsDataStore.isFlagSet(key = HAS_ACCOUNT) }
        return flag
    }

    override fun hasCurrentUser(): Boolean {
        return authDataStore.auth.currentUser != null
    }

    suspend fun clearAuthPreferences() {
        dataStore.edit {
            it.remove(key = lastAuthProviderKey)
        }
    }

    override suspend fun linkCredentials(data: AuthMethodInfo) {
        try {
            // error throws IllegalStateException, which the FirebaseAuthException catch does not
            // take, so it propagates unmapped.
            val user = authDataStore.auth.currentUser
                ?: error(message = "Current user can't be null.")
            val credential = data.toAuthCredential()

            user.linkWithCredential(credential).await()
        } catch (e: FirebaseAuthException) {
            mapAuthException(e)
        }
    }

    override suspend fun updateBackupToken() {
        try {
            // Any failure is recorded in Crashlytics and swallowed, so callers cannot tell whether
            // the token was updated.
            backupTokenDataStore.updateToken()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("AuthRepository.updateBackupToken")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override suspend fun refreshSession() {
        runCatching(dispatchers.io) {
            // With no current user the safe calls make this a no-op, and the outcome of
            // runCatching is discarded.
            authDataStore.auth.currentUser?.reload()?.await()
        }
    }

    override val authStateFlow: StateFlow<AuthProvider?> = lastAuthProviderState.asStateFlow()

    override suspend fun createUserWithEmailAndPassword(email: AuthMethodInfo.Email) {
        try {
            // Unlike signInWithToken, this does not set HAS_ACCOUNT.
            authDataStore.createUserWithEmailAndPassword(email)
        } catch (e: FirebaseAuthException) {
            mapAuthException(e)
        }
    }

    override suspend fun toggleHasAccountFlag() {
        systemFlagsDataStore.toggleFlag(key = HAS_ACCOUNT)
    }

    override suspend fun deleteBackupToken() {
        // Only the Blockstore entry under this key is deleted, and unlike in updateBackupToken a
        // failed request is thrown to the caller.
        val request = DeleteBytesRequest.Builder()
            .setKeys(listOf("key_backup_token"))
            .build()
        backupTokenDataStore.blockstore.deleteBytes(request).await()
    }

    override suspend fun fetchProviderForEmail(email: String): AuthProvider {
        val body = mapOf("email" to email)
        // The function returns the provider as a raw string, which authProviderMapper converts. A
        // failed call propagates.
        val raw = functions.callTyped(
            "auth-getProviderByEmail",
            String::class.java,
            body,
        )

        val authProvider = authProviderMapper.map(raw)

        return authProvider
    }

    /**
     * True when the backend knows a sign-in provider for the email.
     */
    override suspend fun isEmailRegistered(email: String): Boolean =
        runCatching(dispatchers.io) { fetchProviderForEmail(email) }.isSuccess

    /**
     * Every access reads the DataStore synchronously. The result is null when nothing is stored,
     * and valueOf throws IllegalArgumentException for a name that matches no constant.
     */
    override val provider: AuthProvider? get() = runBlocking {
        val current = dataStore.data.first()[lastAuthProviderKey]

        current?.let { AuthProvider.valueOf(value = it) }
    }

    override suspend fun sendPasswordResetEmail(email: String): Result<Unit> = withContext(dispatchers.io) {
        // mapAuthException throws inside this block, so a Firebase failure reaches the Result as
        // the mapped AuthError. The trailing Unit fixes the block's value.
        runCatching {
            try {
                authDataStore.auth.sendPasswordResetEmail(email).await()
            } catch (e: FirebaseAuthException) {
                mapAuthException(e)
            }
            Unit
        }
    }

    override suspend fun sendEmailConfirmation() = withContext(dispatchers.io) {
        // A missing user throws before the try and so is not mapped.
        val user = authDataStore.auth.currentUser ?: error("Current user can't be null.")
        try {
            user.sendEmailVerification().await()
        } catch (e: FirebaseAuthException) {
            mapAuthException(e)
        }
        Unit
    }

    override fun setPendingProvider(provider: AuthProvider?) {
        lastAuthProviderState.value = provider
    }

    override fun navigateTo(arg: AuthNavigationType) {
        navigationType = arg
    }

    /**
     * Each attempt calls signInWithToken with the given string and then reads the backup token. An
     * attempt fails while no token is stored, and if all attempts fail the method returns null.
     */
    private suspend fun fetchWithRetry(email: String): String? {
        // Up to 3 attempts, starting with a 2 second delay.
        val token = runWithRetry(3, 2000L) {
            signInWithToken(email)

            backupTokenDataStore.getToken() ?: error("No backup token yet.")
        }

        return token.getOrNull()
    }
}

/**
 * The when covers all three variants. Google credentials carry only the ID token, with a null
 * access token.
 */
private fun AuthMethodInfo.toAuthCredential(): AuthCredential {
    return when (this) {
        is AuthMethodInfo.Google -> GoogleAuthProvider.getCredential(idToken, null)
        is AuthMethodInfo.Email -> EmailAuthProvider.getCredential(email, password)
        is AuthMethodInfo.Facebook -> FacebookAuthProvider.getCredential(token)
    }
}

/** Converts known auth failures into [AuthError] codes; anything else is rethrown unchanged. */
private fun mapAuthException(e: FirebaseAuthException): Nothing {
    // The weak-password branch must stay above the invalid-credentials branch, because
    // FirebaseAuthWeakPasswordException extends FirebaseAuthInvalidCredentialsException and would
    // otherwise map to 1 or 2.
    val newException = when (e) {
        // An account that already holds the email or credential is code 3 too: JoinUseCase then
        // signs in to it instead of creating one.
        is FirebaseAuthInvalidUserException, is FirebaseAuthUserCollisionException -> AuthError(3)
        is FirebaseAuthWeakPasswordException -> AuthError(4, e.reason)
        is FirebaseAuthInvalidCredentialsException -> {
            // An invalid-credentials error with code ERROR_INVALID_EMAIL becomes AuthError(1) with
            // Firebase's message. Any other code in that class becomes AuthError(2) with no
            // message.
            if (e.errorCode == "ERROR_INVALID_EMAIL") {
                AuthError(1, e.message)
            } else AuthError(2)
        }

        else -> e
    }
    // Unmatched subtypes are thrown as the original object, so they keep their type and stack
    // trace.
    throw newException
}
