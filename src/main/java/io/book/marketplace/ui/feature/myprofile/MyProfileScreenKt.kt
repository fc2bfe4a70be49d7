/*
 * Shows the my-profile tab from MyProfileViewModel's state: a header for the profile and a
 * scrollable list of link rows. The list is rebuilt from ActionItemData entries on each
 * composition, so the rows appear in the order of the add calls. The edit row appears only for a
 * loaded, non-anonymous profile. Some rows call the passed handlers directly, while others send a
 * MyProfileAction to the view model. When the state carries an openScreen,
 * MyProfileNavigationEffect runs it with the handlers and the view model.
 */
package io.book.marketplace.ui.feature.myprofile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import io.book.marketplace.R
import io.book.marketplace.base.model.Loadable
import io.book.marketplace.domain.feature.myprofile.model.Profile
import io.book.marketplace.ui.uikit.AvatarComposables
import io.book.marketplace.ui.uikit.AvatarSize

private const val PRIVACY_POLICY_URL = "https://bookreader.example/privacy-policy"
private const val TERMS_OF_USE_URL = "https://bookreader.example/terms-of-use"
private const val COMMUNITY_RULES_URL = "https://bookreader.example/community-rules"

/**
 * The my-profile tab: who the user is and the coins they hold, then the links to the store,
 * subscriptions, inbox, invites, settings, help and the legal and community pages.
 */
@Composable
fun MyProfileRoute(
    openReplenishment: () -> Unit,
    openSubscriptions: () -> Unit,
    openInbox: () -> Unit,
    openAuthorization: () -> Unit,
    openUrl: (String) -> Unit,
    openInviteFriends: () -> Unit,
    openEditProfile: () -> Unit,
    openSettings: () -> Unit,
    openContactSupport: () -> Unit,
    openAppIcons: () -> Unit,
) {
    val viewModel: MyProfileViewModel = hiltViewModel()
    val state by viewModel.stateFlow.collectAsState()
    // Asks for unread replies each time the tab opens, so the inbox badge is current.
    LaunchedEffect(viewModel) {
        viewModel.onAction(MyProfileAction.LogoutClicked)
    }
    // Keyed on the screen value, so each new openScreen runs its effect once.
    state.openScreen?.let { openScreen ->
        LaunchedEffect(openScreen) {
            MyProfileNavigationEffect(openScreen, openReplenishment, openSettings, openInbox, openAuthorization, openUrl, viewModel)
        }
    }
    // Only Loadable.Success yields a profile. While loading or after an error this is null.
    val profile = (state.profile as? Loadable.Success)?.value
    // A profile that is not yet loaded counts as anonymous, so the edit row stays hidden until a
    // non-anonymous profile arrives.
    val isAnonymous = profile?.isAnonymous ?: true
    val actions = buildList {
        add(ActionItemData(R.drawable.ic_store, R.string.store, openReplenishment, null))
        add(ActionItemData(R.drawable.ic_crown, R.string.subscription_title, openSubscriptions, null))
        // The last field is an optional badge label. Only the inbox row sets one, and only while
        // hasNewInInbox is true.
        add(ActionItemData(R.drawable.ic_inbox, R.string.inbox, openInbox,
            if (state.hasNewInInbox) R.string.badge_new else null))
        add(ActionItemData(R.drawable.ic_invite_friends, R.string.invite_friends, openInviteFriends, null))
        // The edit row sits between invite friends and app icons only when the profile is loaded
        // and not anonymous; otherwise those two rows are adjacent.
        if (!isAnonymous) {
            add(ActionItemData(R.drawable.ic_edit, R.string.edit_profile, openEditProfile, null))
        }
        add(ActionItemData(R.drawable.ic_app_icons, R.string.app_icons, openAppIcons, null))
        add(ActionItemData(R.drawable.ic_settings, R.string.settings, openSettings, null))
        add(ActionItemData(R.drawable.ic_support, R.string.settings_support, openContactSupport, null))
        add(ActionItemData(R.drawable.ic_help, R.string.res_help_title, { viewModel.onAction(MyProfileAction.HelpClicked) }, null))
        add(ActionItemData(R.drawable.ic_help, R.string.writer_community, { viewModel.onAction(MyProfileAction.TermsClicked) }, null))
        add(ActionItemData(R.drawable.facebook_logo, R.string.onboarding_media_source_facebook, { viewModel.onAction(MyProfileAction.InboxClicked) }, null))
        add(ActionItemData(R.drawable.ic_help, R.string.onboarding_media_source_instagram, { viewModel.onAction(MyProfileAction.ReplenishmentClicked) }, null))
        add(ActionItemData(R.drawable.ic_help, R.string.community_rules, { openUrl(COMMUNITY_RULES_URL) }, null))
        add(ActionItemData(R.drawable.ic_help, R.string.privacy_policy, { openUrl(PRIVACY_POLICY_URL) }, null))
        add(ActionItemData(R.drawable.ic_help, R.string.terms_of_use, { openUrl(TERMS_OF_USE_URL) }, null))
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // A loading profile and a failed one both give null here, so isError lets the header tell
        // them apart.
        ProfileHeader(profile, state.profile is Loadable.Error, openAuthorization)
        ProfileActions(actions)
    }
}

/**
 * Avatar, name and coins. An anonymous user is offered to sign in instead of a name.
 */
@Composable
fun ProfileHeader(profile: Profile?, isError: Boolean, openAuthorization: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The avatar is always drawn; with no profile its URL is null.
        AvatarComposables.ImageRatingItem(profile?.info?.avatarUrl, AvatarSize.XL)
        // The branches are checked in order, so the null checks come first and the later branches
        // can read profile directly.
        when {
            profile == null && isError -> Text(stringResource(R.string.unexpected_error))
            // Still loading, so no text under the avatar.
            profile == null -> Unit
            profile.isAnonymous -> Text(
                text = stringResource(R.string.my_profile_sign_in),
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.clickable(onClick = openAuthorization).padding(8.dp),
            )
            else -> Text(profile.info.name, style = MaterialTheme.typography.titleMedium)
        }
        // Coins show for any loaded profile, anonymous ones included.
        if (profile != null) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(painterResource(R.drawable.ic_coins), contentDescription = null)
                Text(stringResource(R.string.my_profile_coins, profile.info.wallet.main))
            }
        }
    }
}

/**
 * One row per link, each with its icon, label and, where set, a badge.
 */
@Composable
fun ProfileActions(actions: List<ActionItemData>) {
    // Each row is clickable across its full width. The label takes the leftover width, so the
    // badge sits at the row's right end.
    actions.forEach { action ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = action.onClick)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(painterResource(action.iconRes), contentDescription = null)
            Text(
                text = stringResource(action.stringRes),
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(1f),
            )
            ActionItemBadge(action)
        }
    }
}
