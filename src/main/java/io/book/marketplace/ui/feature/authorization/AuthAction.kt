/*
 * Defines the user actions the authorization screen can report; only the last two carry data.
 */
package io.book.marketplace.ui.feature.authorization

import io.book.marketplace.domain.feature.auth.model.AuthProvider

sealed interface AuthAction {
    object Resumed : AuthAction

    object Cancelled : AuthAction

    object Reset : AuthAction

    object Refreshed : AuthAction

    object Retried : AuthAction

    object Back : AuthAction

    object Dismissed : AuthAction

    object PrivacyClicked : AuthAction

    object TermsClicked : AuthAction

    class ProviderSelected(val authProvider: AuthProvider) : AuthAction

    /**
     * Carries the sign-in choice the user picked from AuthMethod.
     */
    class MethodSelected(val authMethod: AuthMethod) : AuthAction
}
