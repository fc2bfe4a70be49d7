/*
 * Runs joining on the IO dispatcher: tryRegister creates, links or registers the account, and an
 * AppException with code 3 falls back to login. When the input has a linked email, that fallback
 * first checks the email's provider. A SIGN_UP result also sends the additional sign-up info, and
 * the chosen JoinType is logged and returned.
 */
package io.book.marketplace.domain.feature.auth

import io.book.marketplace.domain.common.CoroutineDispatchers
import core.Logger
import errors.AppException
import io.book.marketplace.domain.base.KindedUseCase
import io.book.marketplace.domain.feature.auth.model.AuthMethodInfo
import io.book.marketplace.domain.feature.auth.model.JoinType
import kotlinx.coroutines.withContext

class JoinUseCase(
    private val dispatchers: CoroutineDispatchers,
    private val authRepository: AuthRepository,
    private val logger: Logger
) : KindedUseCase<AuthMethodInfo, JoinType>(1) {

    private val tag: String = "Auth"

    override suspend fun invokeWithParam(input: AuthMethodInfo): JoinType {
        val joinType = withContext(dispatchers.io) {
            logger.log("$tag. Start Join or LogIn")
            val result = try {
                logger.log("$tag. Register")
                tryRegister(input)
            } catch (e: AppException) {
                logger.log("$tag. Error: ${e.code}")
                // Only code 3 falls back to login; every other AppException, and any other
                // exception, leaves this method unchanged.
                if (e.code == 3) {
                    val email = input.linkedEmail
                    // Without a linked email there is no provider to check, so login runs
                    // directly.
                    if (email == null) {
                        login(input)
                        return@withContext JoinType.SIGN_IN
                    }
                    val requiredProvider = authRepository.fetchProviderForEmail(email)
                    logger.log("$tag. Required provider: $requiredProvider, Current: $input")
                    val isAllowed = input.isAllowedAuthProvider(requiredProvider)
                    // A disallowed provider is stored as pending, which authStateFlow then
                    // exposes, and the original exception is rethrown.
                    if (!isAllowed) {
                        authRepository.setPendingProvider(requiredProvider)
                        throw e
                    }
                    login(input)
                    return@withContext JoinType.SIGN_IN
                } else {
                    throw e
                }
            }
            // Only SIGN_UP sends the extra info; a failure there is printed and swallowed, so the
            // join still returns its result.
            if (result == JoinType.SIGN_UP) {
                try {
                    logger.log("$tag. sendAdditionalRegistrationInfo")
                    authRepository.sendAdditionalSignUpInfo(input.additionalInfo)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            return@withContext result
        }
        logger.log("$tag. JoinType result: $joinType")
        return joinType
    }

    private suspend fun tryRegister(input: AuthMethodInfo): JoinType {
        // With a current user, credentials are linked and counted as SIGN_UP; without one, email
        // creates a user (SIGN_UP) and other methods take the repository's JoinType.
        val result = if (!authRepository.hasCurrentUser()) {
            when (input) {
                is AuthMethodInfo.Email -> {
                    logger.log("$tag. createUserWithEmailAndPassword")
                    authRepository.createUserWithEmailAndPassword(input)
                    JoinType.SIGN_UP
                }

                else -> {
                    logger.log("$tag. registerOrLoginWithCredentials")
                    authRepository.registerOrLoginWithCredentials(input)
                }
            }
        } else {
            logger.log("$tag. linkCredentialsToCurrentUser")
            authRepository.linkCredentials(input)
            JoinType.SIGN_UP
        }
        // completeAuth is reached only when the preceding call did not throw.
        authRepository.completeAuth(input)
        return result
    }

    private suspend fun login(input: AuthMethodInfo) {
        logger.log("$tag. Login and migration")
        authRepository.registerOrLoginWithCredentials(input)
        authRepository.completeAuth(input)
    }
}
