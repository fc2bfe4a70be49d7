/*
 * Loads the profile and the avatar icons at the same time for the edit-profile screen and feeds
 * the outcome into EditProfileState through reducers. run first marks a non-blocking load and
 * clears the old error, then waits for both requests. On success it fills the initial and edited
 * info from the profile and splits the icons into default and exclusive lists. Otherwise it clears
 * loading and stores a mapped error.
 */
package io.book.marketplace.ui.feature.editprofile

import android.net.Uri
import io.book.marketplace.domain.base.NoParam
import io.book.marketplace.domain.feature.myprofile.model.AvatarIcon
import io.book.marketplace.domain.feature.myprofile.model.EditProfileInfo
import io.book.marketplace.domain.feature.myprofile.model.Profile
import io.book.marketplace.ui.common.ExecutionMode
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import result.Result

/**
 * Действие загрузки текущий данных о пользователе.
 */
internal object LoadEditInfoAction {

  /**
   * Запуск потока загрузки данных о пользователе и аватаров.
   */
  suspend fun EditProfileViewModel.run() {
    reduceState(markNonBlocking())

    // coroutineScope returns only after both async calls finish; if either throws, the other is
    // cancelled and the exception leaves run without resetting loading.
    val (icons, profile) = coroutineScope {
      val icons = async {
        myProfileRepository.syncBlockedList(
          listOf(
            AvatarIcon.AvatarCollectionId.DEFAULT,
            AvatarIcon.AvatarCollectionId.EXCLUSIVE
          )
        )
      }
      val profile = async { observableUseCaseExecutor.execute(subscribeToProfileUpdatesUseCase, NoParam) }
      val loadedIcons = icons.await()
      loadedIcons to profile.await()
    }

    if (icons is Result.Success && profile is Result.Success) {
      // A missing profile clears loading and reports an error.
      val profileInfo = profile.value?.info ?: run {
        reduceState(applyLoadError(IllegalStateException("Profile is missing")))
        return
      }
      val info = EditProfileInfo.from(profileInfo)
      val sortedIcons = icons.value.toMutableList()
      // Текущая иконка аватара ставится первой в списке
      val currentIcon = sortedIcons.find { it.id == info.avatarIconId }
      if (currentIcon != null) {
        sortedIcons.remove(currentIcon)
        sortedIcons.add(0, currentIcon)
      }
      reduceState(applyLoadedData(profile.value, sortedIcons, info))
    } else {
      // When both requests fail, the icons' exception is reported; a null error leaves the error
      // field empty while loading is still cleared.
      val error = (icons as? Result.Failure)?.exception ?: (profile as? Result.Failure)?.exception
      reduceState(applyLoadError(error))
    }
  }

  private fun markNonBlocking() = { state: EditProfileState ->
    state.copy(loading = ExecutionMode.NON_BLOCKING, error = null)
  }

  private fun applyLoadedData(profile: Profile?, icons: List<AvatarIcon>, info: EditProfileInfo) =
    { state: EditProfileState -> icons.load(state, profile, info) }

  private fun EditProfileViewModel.applyLoadError(error: Throwable?) = { state: EditProfileState ->
    state.copy(
      loading = null,
      error = error?.let { uiErrorMapper.map(it) }
    )
  }

  /**
   * initialInfo and editedInfo start equal, so every successful load replaces any unsaved edits.
   */
  private fun List<AvatarIcon>.load(state: EditProfileState, profile: Profile?, info: EditProfileInfo) = state.copy(
    loading = null,
    uploadedAvatarUri = profile?.info?.avatarUrl?.let(Uri::parse),
    defaultAvatarIcons = filter { icon -> icon.collectionId == AvatarIcon.AvatarCollectionId.DEFAULT },
    exclusiveAvatarIcons = filter { icon -> icon.collectionId == AvatarIcon.AvatarCollectionId.EXCLUSIVE },
    initialInfo = info,
    editedInfo = info
  )
}
