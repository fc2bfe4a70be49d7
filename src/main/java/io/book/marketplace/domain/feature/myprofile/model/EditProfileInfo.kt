/*
 * Carries the editable part of a profile: name, birth date and avatar icon id. The from factory
 * builds one out of a full ProfileInfo.
 */
package io.book.marketplace.domain.feature.myprofile.model

import java.util.Date

data class EditProfileInfo(
    val name: String,
    val dateOfBirth: Date?,
    val avatarIconId: String?,
) {
    companion object {
        /**
         * Copies only these three fields; every other ProfileInfo field is dropped.
         */
        fun from(profileInfo: ProfileInfo): EditProfileInfo =
            EditProfileInfo(
                name = profileInfo.name,
                dateOfBirth = profileInfo.dateOfBirth,
                avatarIconId = profileInfo.avatarIconId,
            )
    }
}
