/*
 * Keeps the edit-profile screen state and turns screen actions into state changes, avatar uploads
 * and saves. initialInfo holds the profile as loaded and editedInfo holds the user's changes, so
 * comparing the two decides whether a save runs. Text, date and icon changes are reduced at once,
 * while loading, uploading and saving run in viewModelScope coroutines.
 */
package io.book.marketplace.ui.feature.editprofile

import androidx.lifecycle.viewModelScope
import io.book.marketplace.domain.feature.myprofile.MyProfileRepository
import io.book.marketplace.domain.feature.myprofile.ObserveProfileUseCase
import io.book.marketplace.domain.feature.myprofile.model.EditProfileInfo
import io.book.marketplace.manager.AnalyticsManager
import io.book.marketplace.ui.base.StateViewModel
import io.book.marketplace.ui.common.ExecutionMode
import io.book.marketplace.ui.common.SafeUseCaseExecutor
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import io.book.marketplace.ui.common.error.UiErrorMapper
import validation.NameValidator

/**
 * Both infos start with an empty name, no birth date and no icon, so they compare equal until a
 * load or an edit changes one; isNameValid starts true so the empty name is not flagged.
 */
class EditProfileViewModel(
    internal val subscribeToProfileUpdatesUseCase: ObserveProfileUseCase,
    internal val myProfileRepository: MyProfileRepository,
    internal val observableUseCaseExecutor: SafeUseCaseExecutor,
    private val analyticsManager: AnalyticsManager,
    internal val uiErrorMapper: UiErrorMapper,
    private val nameValidator: NameValidator,
) : StateViewModel<EditProfileState>(
    EditProfileState(
        dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()),
        uploadedAvatarUri = null,
        loading = null,
        error = null,
        errorDialog = null,
        defaultAvatarIcons = null,
        exclusiveAvatarIcons = null,
        initialInfo = EditProfileInfo(name = "", dateOfBirth = null, avatarIconId = null),
        editedInfo = EditProfileInfo(name = "", dateOfBirth = null, avatarIconId = null),
        isNameValid = true,
    )
) {
    internal val mutableLoading = MutableStateFlow(false)
    val loading = mutableLoading.asStateFlow()

    /**
     * Starts loading as soon as the view model is created, without blocking construction.
     */
    init {
        viewModelScope.launch {
            loadEditInfo()
        }
    }

    fun handleAction(action: EditProfileAction) {
        when (action) {
            EditProfileAction.SaveProfile -> {
                viewModelScope.launch {
                    loadEditInfo()
                }
            }

            is EditProfileAction.UpdateField -> {
                // Validity is recomputed from each new value, and the text is stored even when
                // invalid so the field keeps what was typed.
                reduceState {
                    copy(
                        isNameValid = nameValidator.isValid(action.newValue),
                        editedInfo = editedInfo.copy(name = action.newValue),
                    )
                }
            }

            is EditProfileAction.SetBirthDateMillis -> {
                // The picker's UTC date becomes the same calendar date in the local zone.
                reduceState(BirthDateUpdater(this, action.dateMillis))
            }

            is EditProfileAction.SelectItem -> {
                // Picking an icon drops any uploaded image URI so the icon is what the state
                // shows.
                reduceState {
                    copy(
                        editedInfo = editedInfo.copy(avatarIconId = action.id),
                        uploadedAvatarUri = null,
                    )
                }
            }

            is EditProfileAction.ImageSelected -> {
                val imageUri = action.uri

                // Logged with no avatar id before the upload starts, so it is sent whether or not
                // the upload succeeds.
                analyticsManager.logAvatarChoice(
                    page = "edit_profile",
                    avatarId = null,
                )

                viewModelScope.launch {
                    reduceState { copy(loading = ExecutionMode.BLOCKING) }

                    // exceptionOrNull yields null on success or the failure's throwable, which
                    // picks the branch below.
                    val uploadResult = myProfileRepository
                        .uploadAvatar(imageUri.toString())
                        .exceptionOrNull()

                    if (uploadResult == null) {
                        // Read after the upload resumes, so they include edits made meanwhile;
                        // clearing the icon in both keeps them comparable, e.g. initial icon 3 and
                        // edited icon 5 both become null and no longer count as a change.
                        val initialInfo = currentState.initialInfo.copy(avatarIconId = null)
                        val editedInfo = currentState.editedInfo.copy(avatarIconId = null)
                        reduceState {
                            copy(
                                uploadedAvatarUri = imageUri,
                                initialInfo = initialInfo,
                                editedInfo = editedInfo,
                            )
                        }
                    } else {
                        // The mapped error stays in errorDialog until ReloadAction sets it back to
                        // null.
                        reduceState { copy(errorDialog = uiErrorMapper.map(uploadResult)) }
                    }

                    // Runs after either branch, so the blocking indicator never outlives the
                    // upload.
                    reduceState { copy(loading = null) }
                }
            }

            EditProfileAction.ClearAvatar -> {
                // A save runs only when the name is valid and something changed; otherwise the
                // action does nothing.
                if (currentState.isNameValid && currentState.initialInfo != currentState.editedInfo) {
                    val selectedAvatarId = currentState.editedInfo.avatarIconId
                    // Logs only a newly chosen icon: loaded 3 and selected 5 logs 5, while
                    // selected 3 or null logs nothing.
                    if (
                        selectedAvatarId != null &&
                        currentState.initialInfo.avatarIconId != selectedAvatarId
                    ) {
                        analyticsManager.logAvatarChoice(
                            page = "edit_profile",
                            avatarId = selectedAvatarId,
                        )
                    }

                    viewModelScope.launch {
                        saveProfile()
                    }
                }
            }

            EditProfileAction.ReloadAction -> {
                reduceState {
                    copy(errorDialog = null)
                }
            }
        }
    }

    /**
     * run() is called with the action object as receiver from inside this view model; saving uses
     * the same pattern.
     */
    private suspend fun loadEditInfo() = with(LoadEditInfoAction) { run() }

    private suspend fun saveProfile() = with(SaveProfileAction) { run() }
}
