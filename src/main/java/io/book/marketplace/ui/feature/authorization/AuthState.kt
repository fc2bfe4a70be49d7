/*
 * Holds the immutable auth screen state; the view models change it by producing copies rather than
 * mutating fields.
 */
package io.book.marketplace.ui.feature.authorization

import io.book.marketplace.domain.feature.auth.model.AuthNavigationType
import io.book.marketplace.domain.feature.auth.model.AuthProvider

data class AuthState(
    val authNavigationType: AuthNavigationType,
    val isLoading: Boolean,
    val showErrorDialog: Boolean,
    val recommendedAuthProvider: AuthProvider?,
    val showCloseIcon: Boolean
)
