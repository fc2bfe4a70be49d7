/*
 * Drives a welcome screen shown after sign-up, where the user reviews and edits a name and avatar.
 * Initial state comes from the Base64 "name" and "avatar" saved-state entries. onAction moves the
 * screen through the Saved, Idle and Editing steps. Edits change only editedInfo. On confirm,
 * editedInfo is compared with initialInfo to decide whether a profile update is sent. Steps are
 * read from currentState at the moment each action arrives, so the same action does different
 * things depending on the current step.
 */
package io.book.marketplace.ui.feature.authorization.signupwelcome

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.text.spans.Formatting
import io.book.marketplace.domain.feature.auth.AuthRepository
import io.book.marketplace.domain.feature.auth.model.AdditionalSignUpInfo
import io.book.marketplace.domain.feature.auth.model.AuthNavigationType
import io.book.marketplace.domain.feature.myprofile.MyProfileRepository
import io.book.marketplace.domain.feature.myprofile.model.EditProfileInfo
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.ui.common.ExecutionMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import validation.NameValidator

internal class SignUpWelcomeViewModel(
    savedStateHandle: SavedStateHandle,
    authRepository: AuthRepository,
    private val externalScope: CoroutineScope,
    internal val myProfileRepository: MyProfileRepository,
    internal val nameValidator: NameValidator,
    private val analyticsManager: AnalyticsManager,
) : StateViewModel<SignUpWelcomeState>(
    initialState = savedStateHandle.initialState(authRepository = authRepository),
) {
    private companion object {
        /**
         * A missing saved entry stays null instead of being decoded, so a fresh start yields an
         * empty name ("" through orEmpty) and no avatar Uri.
         */
        private fun SavedStateHandle.initialState(authRepository: AuthRepository): SignUpWelcomeState {
            val authNavigationType = authRepository.navigationType
            val savedName = get<String>("name")
                ?.let { Formatting.decodeBase64(it) }
            val savedAvatar = get<String>("avatar")
                ?.let { Formatting.decodeBase64(it) }

            // The third argument is passed as null, so the dateOfBirth carried into both infos
            // below comes only from what AdditionalSignUpInfo derives from it.
            val additionalSignUp = AdditionalSignUpInfo(savedName, savedAvatar, null)

            val initialInfo = EditProfileInfo(
                name = additionalSignUp.name.orEmpty(),
                dateOfBirth = additionalSignUp.birthDate,
                avatarIconId = additionalSignUp.avatarUrl
            )

            // The saved avatar is only kept as a Uri; both infos start without an avatar id
            return SignUpWelcomeState(
                authNavigationType,
                null,
                false,
                SignUpWelcomeState.Step.Saved,
                initialInfo.avatarIconId?.let { Uri.parse(it) },
                null,
                EditProfileInfo(initialInfo.name, initialInfo.dateOfBirth, null),
                EditProfileInfo(initialInfo.name, initialInfo.dateOfBirth, null),
                false,
                false
            )
        }
    }

    /**
     * Loading is set to BLOCKING before the coroutine starts, so the very first collected state
     * already shows the blocking loader.
     */
    init {
        reduceState {
            copy(loading = ExecutionMode.BLOCKING)
        }
        viewModelScope.launch {
            loadInitInfo()
        }
    }

    fun onAction(action: SignupWelcomeAction) {
        when (action) {
            // Re-runs the same load-and-block sequence as init rather than closing anything.
            SignupWelcomeAction.CloseAction -> {
                reduceState {
                    copy(loading = ExecutionMode.BLOCKING)
                }
                viewModelScope.launch {
                    loadInitInfo()
                }
            }

            is SignupWelcomeAction.RetryAction -> {
                when (currentState.currentStep) {
                    SignUpWelcomeState.Step.Saved -> {
                        reduceState {
                            copy(closeScreen = true)
                        }
                    }

                    SignUpWelcomeState.Step.Idle -> {
                        reduceState {
                            copy(currentStep = SignUpWelcomeState.Step.Saved)
                        }
                    }

                    SignUpWelcomeState.Step.Editing -> {
                        reduceState {
                            copy(currentStep = SignUpWelcomeState.Step.Idle)
                        }
                    }
                }
            }

            is SignupWelcomeAction.ConfirmAction -> {
                when (currentState.currentStep) {
                    SignUpWelcomeState.Step.Saved -> {
                        reduceState {
                            copy(currentStep = SignUpWelcomeState.Step.Idle)
                        }
                    }

                    SignUpWelcomeState.Step.Idle -> {
                        // Both infos start equal, so confirming without any edit reaches Editing
                        // without saving or logging.
                        if (currentState.initialInfo == currentState.editedInfo) {
                            reduceState {
                                copy(currentStep = SignUpWelcomeState.Step.Editing)
                            }
                        } else {
                            // Only a non-null avatar that differs from the starting one is logged.
                            // For example, a null id to "a1" logs, while "a1" to "a1" does not.
                            currentState.editedInfo.avatarIconId?.let { newAvatar ->
                                if (currentState.initialInfo.avatarIconId != newAvatar) {
                                    analyticsManager.logAvatarChoice("join_now", newAvatar)
                                }
                            }

                            // The update runs in externalScope, not viewModelScope, so it can
                            // outlive this ViewModel. The step switch below does not wait for it.
                            externalScope.launch {
                                save()
                            }
                            reduceState {
                                copy(currentStep = SignUpWelcomeState.Step.Editing)
                            }
                        }
                    }

                    SignUpWelcomeState.Step.Editing -> {
                        reduceState {
                            copy(closeScreen = true)
                        }
                    }
                }
            }

            is SignupWelcomeAction.BackAction -> {
                // The event is tracked only for the STANDARD navigation type. Back has no other
                // effect here.
                if (currentState.authNavigationType == AuthNavigationType.STANDARD) {
                    analyticsManager.trackEvent("last_step_show", "join_now", emptyMap(), false)
                }
            }

            is SignupWelcomeAction.ValueChangedAction -> {
                // Validity is recomputed on every change from the new text alone, so isNameValid
                // always describes the current editedInfo.name.
                reduceState {
                    copy(
                        editedInfo = editedInfo.copy(name = action.newValue),
                        isNameValid = nameValidator.isValid(action.newValue)
                    )
                }
            }

            is SignupWelcomeAction.OpenItemAction -> {
                // Changing the avatar id makes editedInfo differ from initialInfo, so the next
                // confirm in Idle saves.
                reduceState { copy(editedInfo = editedInfo.copy(avatarIconId = action.id)) }
            }

            is SignupWelcomeAction.OpenUriAction -> {
                // The avatar choice is logged with a null id because a picked Uri has no icon id.
                // The blocking loader is raised before the upload coroutine starts.
                analyticsManager.logAvatarChoice("join_now", null)
                reduceState { copy(loading = ExecutionMode.BLOCKING) }
                viewModelScope.launch {
                    sendAvatarUri(action.uri)
                }
            }

            else -> Unit
        }
    }

    private suspend fun save() {
        // Reads editedInfo when the coroutine runs, not when it is launched.
        myProfileRepository.updateProfile(currentState.editedInfo)
    }

    /**
     * The upload and its outcome are handled by uploadPhoto.
     */
    private suspend fun sendAvatarUri(uri: Uri) {
        uploadPhoto(uri)
    }
}
