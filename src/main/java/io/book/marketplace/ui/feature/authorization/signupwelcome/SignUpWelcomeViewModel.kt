package io.book.marketplace.ui.feature.authorization.signupwelcome

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import codec.NavArgumentCodec
import io.book.marketplace.domain.feature.auth.AuthRepository
import io.book.marketplace.domain.feature.auth.model.AdditionalSignUpInfo
import io.book.marketplace.domain.feature.auth.model.AuthNavigationType
import io.book.marketplace.domain.feature.myprofile.MyProfileRepository
import io.book.marketplace.domain.feature.myprofile.model.EditProfileInfo
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.base.StateViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import validator.NameValidator

/**
 * Initial state is built from the nav arguments before any coroutine runs; a later init step
 * clears isLoading.
 */
internal class SignUpWelcomeViewModel(
    savedStateHandle: SavedStateHandle,
    authRepository: AuthRepository,
    private val externalScope: CoroutineScope,
    private val myProfileRepository: MyProfileRepository,
    private val nameValidator: NameValidator,
    private val analyticsManager: AnalyticsManager,
) : StateViewModel<SignUpWelcomeState>(
    initialState = savedStateHandle.initialState(authRepository = authRepository),
) {
    private companion object {
        /**
         * The "name" and "avatar" arguments arrive Base64-encoded. An absent argument stays null,
         * and a null name becomes an empty string.
         */
        private fun SavedStateHandle.initialState(authRepository: AuthRepository): SignUpWelcomeState {
            val authNavigationType = authRepository.getNavigationType()
            val savedName = get<String>("name")
                ?.let { NavArgumentCodec.decodeBase64(it) }
            val savedAvatar = get<String>("avatar")
                ?.let { NavArgumentCodec.decodeBase64(it) }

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
     * isLoading is raised here and lowered by loadInitInfo once the coroutine runs.
     */
    init {
        reduceState {
            copy(isLoading = true)
        }
        viewModelScope.launch {
            loadInitInfo()
        }
    }

    fun onAction(action: SignupWelcomeAction) {
        when (action) {
            SignupWelcomeAction.CloseAction -> {
                reduceState {
                    copy(isLoading = true)
                }
                viewModelScope.launch {
                    loadInitInfo()
                }
            }

            is SignupWelcomeAction.RetryAction -> {
                // Retry walks the steps backwards (Editing to Idle to Saved). On Saved it marks
                // the flow done.
                when (state.currentStep) {
                    SignUpWelcomeState.Step.Saved -> {
                        reduceState {
                            copy(done = true)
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
                // Confirm walks forwards (Saved to Idle to Editing). On Editing it marks the flow
                // done.
                when (state.currentStep) {
                    SignUpWelcomeState.Step.Saved -> {
                        reduceState {
                            copy(currentStep = SignUpWelcomeState.Step.Idle)
                        }
                    }

                    SignUpWelcomeState.Step.Idle -> {
                        // Nothing was edited, so it advances without saving or logging.
                        if (state.initialInfo == state.editedInfo) {
                            reduceState {
                                copy(currentStep = SignUpWelcomeState.Step.Editing)
                            }
                        } else {
                            // An avatar choice is logged only when an avatar id is set and differs
                            // from the initial one.
                            state.editedInfo.avatarIconId?.let { newAvatar ->
                                if (state.initialInfo.avatarIconId != newAvatar) {
                                    analyticsManager.logAvatarChoice("join_now", newAvatar)
                                }
                            }

                            // The save runs on externalScope so it is not cancelled with
                            // viewModelScope. The step advances without waiting for it or seeing
                            // its result.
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
                            copy(done = true)
                        }
                    }
                }
            }

            is SignupWelcomeAction.BackAction -> {
                // This event is sent only for STANDARD navigation. Other types do nothing on back.
                if (state.authNavigationType == AuthNavigationType.STANDARD) {
                    analyticsManager.trackEvent("last_step_show", "join_now", emptyMap(), false)
                }
            }

            is SignupWelcomeAction.ValueChangedAction -> {
                reduceState {
                    copy(editedInfo = editedInfo.copy(name = action.value))
                }
            }

            is SignupWelcomeAction.OpenItemAction -> {
                reduceState { copy(editedInfo = editedInfo.copy(avatarIconId = action.itemId)) }
            }

            is SignupWelcomeAction.OpenUriAction -> {
                // A picked photo is logged with a null avatar id, since the id only exists after
                // upload.
                analyticsManager.logAvatarChoice("join_now", null)
                reduceState { copy(isLoading = true) }
                viewModelScope.launch {
                    sendAvatarUri(action.uri)
                }
            }

            else -> Unit
        }
    }

    /**
     * This reads editedInfo when the coroutine runs, not when Confirm was pressed.
     */
    private suspend fun save() {
        myProfileRepository.editProfile(state.editedInfo)
    }

    /**
     * On success the local Uri is shown and the id returned by the upload goes into editedInfo. On
     * any exception only isLoading is cleared, and the previous avatar stays.
     */
    private suspend fun sendAvatarUri(uri: Uri) {
        try {
            val avatarUrl = myProfileRepository.uploadPhoto(uri)
            reduceState {
                copy(
                    isLoading = false,
                    avatarUrl = uri,
                    editedInfo = editedInfo.copy(
                        avatarIconId = avatarUrl
                    )
                )
            }
        } catch (e: Exception) {
            reduceState {
                copy(isLoading = false)
            }
        }
    }

    private suspend fun loadInitInfo() {
        reduceState {
            copy(isLoading = false)
        }
    }
}
