/*
 * An immutable snapshot of the sign-up welcome screen. The functions in this package replace it
 * with copy inside reduceState, and clear loading once a request finishes.
 */
package io.book.marketplace.ui.feature.authorization.signupwelcome

import android.net.Uri
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import io.book.marketplace.domain.feature.auth.model.AuthNavigationType
import io.book.marketplace.domain.feature.myprofile.model.AvatarIcon
import io.book.marketplace.domain.feature.myprofile.model.EditProfileInfo
import io.book.marketplace.ui.common.ExecutionMode

data class SignUpWelcomeState(
    val authNavigationType: AuthNavigationType,
    val loading: ExecutionMode?,
    val isError: Boolean,
    val currentStep: Step,
    val uploadedAvatarUri: Uri?,
    val avatarIcons: List<AvatarIcon>?,
    val initialInfo: EditProfileInfo,
    val editedInfo: EditProfileInfo,
    val isNameValid: Boolean,
    val closeScreen: Boolean
) {
    /**
     * Reads MaterialTheme, so it can only be called during composition. The Editing step gets the
     * primary color and every other step gets onSurface.
     */
    @Composable
    fun resolveColor() = if (currentStep is Step.Editing) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface

    /**
     * An open interface rather than a sealed one, so a when over Step needs an else branch.
     */
    interface Step {
        object Idle : Step
        object Editing : Step
        object Saved : Step
    }
}
