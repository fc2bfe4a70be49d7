/*
 * Sends the edited name, date of birth and avatar icon id to the user-setProfileInfo function in
 * one call and returns nothing; a missing date of birth is passed as null, not dropped.
 */
package io.book.marketplace.data.feature.myprofile

import io.book.marketplace.data.firestore.Functions
import io.book.marketplace.domain.feature.myprofile.model.EditProfileInfo

suspend fun editProfileSuspend(
    functions: Functions,
    editProfileInfo: EditProfileInfo
) {
    functions.callUnit(
        "user-setProfileInfo",
        mapOf(
            "name" to editProfileInfo.name,
            // date of birth is sent as epoch milliseconds
            "date_of_birth" to editProfileInfo.dateOfBirth?.time?.toString(),
            "avatar_icon_id" to editProfileInfo.avatarIconId
        )
    )
}
