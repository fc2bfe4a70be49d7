package io.book.marketplace.domain.feature.auth

import io.book.marketplace.domain.feature.auth.model.AdditionalSignUpInfo
import io.book.marketplace.domain.feature.auth.model.AuthMethodInfo
import io.book.marketplace.domain.feature.auth.model.AuthProvider
import io.book.marketplace.domain.feature.auth.model.JoinType
import kotlinx.coroutines.flow.StateFlow

interface AuthRepository {

    /**
     * The provider set by setPendingProvider, the one the next sign-in has to use; null at start.
     */
    val authStateFlow: StateFlow<AuthProvider?>

    val provider: AuthProvider?

    suspend fun completeAuth(info: AuthMethodInfo)

    /**
     * JoinUseCase calls this only after error code 3, and only when the input has a linked email.
     */
    suspend fun fetchProviderForEmail(email: String): AuthProvider

    fun setPendingProvider(provider: AuthProvider?)

    /**
     * When true, JoinUseCase links credentials to the current user instead of creating one, and
     * AuthSyncUseCase skips autoSignIn.
     */
    fun hasCurrentUser(): Boolean

    suspend fun linkCredentials(info: AuthMethodInfo)

    suspend fun createUserWithEmailAndPassword(info: AuthMethodInfo.Email)

    suspend fun registerOrLoginWithCredentials(info: AuthMethodInfo): JoinType

    suspend fun sendAdditionalSignUpInfo(info: AdditionalSignUpInfo?)

    suspend fun autoSignIn()

    suspend fun signInWithToken(token: String)

    suspend fun updateBackupToken()

    suspend fun deleteBackupToken()

    fun navigateTo(type: io.book.marketplace.domain.feature.auth.model.AuthNavigationType)

    val navigationType: io.book.marketplace.domain.feature.auth.model.AuthNavigationType

    suspend fun refreshSession()

    suspend fun signOut()

    fun isLoggedIn(): Boolean

    suspend fun toggleHasAccountFlag()

    suspend fun isEmailRegistered(email: String): Boolean

    /**
     * Sends the password reset mail to [email]; the failure carries the mapped auth error.
     */
    suspend fun sendPasswordResetEmail(email: String): Result<Unit>

    /**
     * Sends the mail that confirms the signed-in user's email address.
     */
    suspend fun sendEmailConfirmation()

}
