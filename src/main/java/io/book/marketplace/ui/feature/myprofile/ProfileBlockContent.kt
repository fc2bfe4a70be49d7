/*
 * Renders a clickable avatar image centred in the column and clipped to the avatar shape; a tap
 * sends AvatarClicked through the actioner.
 */
package io.book.marketplace.ui.feature.myprofile

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import io.book.marketplace.R
import io.book.marketplace.base.model.getOrNull
import shapes.AppShapes

// Shows the default avatar when the profile has neither an avatar icon nor an avatar URL.
@Composable
fun ColumnScope.ProfileBlockContent(
    viewModel: MyProfileState,
    actioner: (MyProfileAction) -> Unit
) {
    // If getOrNull yields null or info is null, userProfile is null and both checks below are
    // true, so the default avatar appears then as well.
    val userProfile = viewModel
        .profile
        .getOrNull()
        ?.info
    if ((userProfile?.avatarIconId == null) && (userProfile?.avatarUrl == null)) {
        // remember keyed on actioner keeps the same click lambda across recompositions until the
        // actioner changes.
        Image(
            painter = painterResource(id = R.drawable.default_avatar_2),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .clip(AppShapes.avatar)
                .clickable(onClick = remember(actioner) { { actioner(MyProfileAction.AvatarClicked) } })
        )
    }
}
