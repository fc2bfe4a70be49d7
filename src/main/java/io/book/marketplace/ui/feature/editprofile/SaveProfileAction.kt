/*
 * Saves the edited profile info while the screen shows a blocking loader, then clears loading
 * whether or not the save succeeded.
 */
package io.book.marketplace.ui.feature.editprofile

import io.book.marketplace.ui.common.ExecutionMode

/**
 * Действие сохранения данных текущего пользователя.
 */
internal object SaveProfileAction {

  /**
   * Сохранение изменённых клиентом данных.
   */
  suspend fun EditProfileViewModel.run() {
    reduceState(applyBlockingState())

    val errors = myProfileRepository.updateProfile(currentState.editedInfo).exceptionOrNull()

    // Only a successful save sets mutableLoading to true; a failure shows the mapped error in a
    // dialog and leaves mutableLoading unchanged.
    if (errors == null) mutableLoading.value = true else reduceState(applySaveError(errors))
    reduceState(resetLoading())
  }

  private fun applyBlockingState() = { state: EditProfileState ->
    state.copy(loading = ExecutionMode.BLOCKING)
  }

  private fun EditProfileViewModel.applySaveError(error: Throwable) = { state: EditProfileState ->
    state.copy(errorDialog = uiErrorMapper.map(error))
  }

  private fun resetLoading() = { state: EditProfileState ->
    state.copy(loading = null)
  }
}
