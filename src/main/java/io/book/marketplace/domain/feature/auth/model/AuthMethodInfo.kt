/*
 * Sealed set of sign-in credentials for password, Facebook and Google logins. Each variant reports
 * its own provider and decides which provider values it accepts. Every variant passes a linked
 * email and optional sign-up info to the shared constructor, and callers match on the subclass to
 * read the token or password.
 */
package io.book.marketplace.domain.feature.auth.model

sealed class AuthMethodInfo(
    val additionalInfo: AdditionalSignUpInfo?,
    val linkedEmail: String?,
) {
    abstract val authProvider: AuthProvider
    abstract fun isAllowedAuthProvider(authProvider: AuthProvider?): Boolean

    /**
     * Email login never carries extra sign-up info and always links its own address as the email.
     */
    class Email(
        val email: String,
        val password: String,
    ) : AuthMethodInfo(
        additionalInfo = null,
        linkedEmail = email,
    ) {
        override val authProvider: AuthProvider
            get() = AuthProvider.PASSWORD

        override fun isAllowedAuthProvider(authProvider: AuthProvider?): Boolean {
            return authProvider == AuthProvider.PASSWORD
        }
    }

    class Facebook(
        val token: String,
        email: String?,
        additionalInfo: AdditionalSignUpInfo?,
    ) : AuthMethodInfo(
        additionalInfo = additionalInfo,
        linkedEmail = email,
    ) {
        override val authProvider: AuthProvider
            get() = AuthProvider.FACEBOOK

        override fun isAllowedAuthProvider(authProvider: AuthProvider?): Boolean {
            return authProvider == AuthProvider.FACEBOOK
        }
    }

    class Google(
        val idToken: String,
        email: String?,
        additionalInfo: AdditionalSignUpInfo?,
    ) : AuthMethodInfo(
        additionalInfo = additionalInfo,
        linkedEmail = email,
    ) {
        override val authProvider: AuthProvider
            get() = AuthProvider.GOOGLE

        /**
         * Google credentials also accept APPLE, so both GOOGLE and APPLE return true here. A null
         * provider returns false in every variant.
         */
        override fun isAllowedAuthProvider(authProvider: AuthProvider?): Boolean {
            return authProvider == AuthProvider.GOOGLE || authProvider == AuthProvider.APPLE
        }
    }
}
