/*
 * Lists the edit-profile screen's actions: plain objects for signals, and classes carrying a
 * value, such as a picked image uri, a field's new text, an item id, or a birth date in epoch
 * milliseconds.
 */
package io.book.marketplace.ui.feature.editprofile

import android.net.Uri

interface EditProfileAction {
    object ClearAvatar : EditProfileAction
    object NavigateBack : EditProfileAction
    object PickImage : EditProfileAction
    object SelectImage : EditProfileAction
    object HideLoading : EditProfileAction
    object ShowLoading : EditProfileAction
    class ImageSelected(val uri: Uri) : EditProfileAction
    object SaveProfile : EditProfileAction
    class SelectItem(val id: String) : EditProfileAction
    class UpdateField(val newValue: String) : EditProfileAction
    object ReloadAction : EditProfileAction
    object ShowDatePicker : EditProfileAction
    class SetBirthDateMillis(val dateMillis: Long) : EditProfileAction
}
