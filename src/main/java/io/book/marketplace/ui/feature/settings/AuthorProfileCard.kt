/*
 * Lays out an author's settings screen: a top bar with the screen title and an action button, a
 * scrolling profile summary, and the settings content below it. The same actioner callback goes to
 * both the top-bar button and SettingsContent, so every action raised on this screen reaches one
 * handler the caller supplies. Only avatarUrl and name are read from the profile, and the other
 * texts come from string resources.
 */
package io.book.marketplace.ui.feature.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import io.book.marketplace.domain.feature.profile.model.AuthorProfile
import io.book.marketplace.ui.uikit.AvatarComposables
import io.book.marketplace.ui.uikit.AvatarSize
import io.book.marketplace.ui.uikit.BadgeStyle
import app.reader.theme.Dimens

/**
 * Settings screen showing the avatar, name and profile texts of an [AuthorProfile],
 * with the settings content below them.
 */
@Composable
fun AuthorProfileSection(
    authorProfile: AuthorProfile,
    actioner: (SettingsAction) -> Unit,
) {
    // Scaffold hands its inner padding to the body, and the outer column applies it so the content
    // does not sit under the top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(2131886765), color = MaterialTheme.colors.onSurface) },
                actions = { ActionButtonContent(onAction = actioner)() },
                backgroundColor = MaterialTheme.colors.surface,
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(padding),
        ) {
            // Scrollable profile summary that takes the remaining height above the settings content
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = Dimens.contentPadding)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Extra-large avatar with the author badge style, spaced down from the top of the
                // summary.
                AvatarComposables.ImageRatingItem(
                    avatarUrl = authorProfile.avatarUrl,
                    avatarSize = AvatarSize.XL,
                    badgeStyle = BadgeStyle.Author,
                    modifier = Modifier.padding(top = Dimens.avatarTopPadding),
                )
                Text(
                    text = authorProfile.name,
                    modifier = Modifier.padding(top = Dimens.contentPadding),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h5,
                )
                // These two texts are fixed resources, so they are the same for every author.
                Text(
                    text = stringResource(2131886314),
                    modifier = Modifier.padding(vertical = Dimens.contentPadding),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.h4,
                )
                Text(
                    text = stringResource(2131886312),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body1,
                )
            }
            // The summary above has weight 1f, so this elevated surface keeps its own measured
            // height at the bottom while the summary fills and scrolls in the space left.
            Surface(elevation = AppBarDefaults.BottomAppBarElevation) {
                // Builds SettingsContent and invokes it at once, the same pattern used for
                // ActionButtonContent in the top bar.
                SettingsContent(actioner)()
            }
        }
    }
}
