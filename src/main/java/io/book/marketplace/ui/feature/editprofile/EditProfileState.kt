package io.book.marketplace.ui.feature.editprofile

import android.net.Uri
import io.book.marketplace.domain.feature.myprofile.model.AvatarIcon
import io.book.marketplace.domain.feature.myprofile.model.EditProfileInfo
import io.book.marketplace.ui.common.ExecutionMode
import java.text.SimpleDateFormat
import io.book.marketplace.ui.common.error.UiError

/**
 * @property dateFormat - формат даты
 */
data class EditProfileState(
    val dateFormat: SimpleDateFormat,
    val loading: ExecutionMode?,
    val error: UiError?,
    val errorDialog: UiError?,
    val uploadedAvatarUri: Uri?,
    val defaultAvatarIcons: List<AvatarIcon>?,
    val exclusiveAvatarIcons: List<AvatarIcon>?,
    val initialInfo: EditProfileInfo,
    val editedInfo: EditProfileInfo,
    val isNameValid: Boolean,
)
