/*
 * Shows the author's header through ProfileComponents.ProfileAvatar, passing the whole
 * AuthorProfile as userInfo with BadgeStyle.Author, stretched to full width.
 */
package io.book.marketplace.ui.feature.authorprofile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.book.marketplace.domain.feature.profile.model.AuthorProfile
import io.book.marketplace.ui.uikit.ProfileComponents
import io.book.marketplace.ui.uikit.BadgeStyle

@Composable
internal fun AuthorHeaderItem(
    profile: AuthorProfile,
) {
    ProfileComponents.ProfileAvatar(
        userInfo = profile,
        userRole = BadgeStyle.Author,
        modifier = Modifier.fillMaxWidth(),
    )
}
