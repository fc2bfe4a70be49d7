/*
 * The actions the invite-friends screen sends; only InviteAction carries data, the activity.
 */
package io.book.marketplace.ui.feature.invitefriends

import androidx.activity.ComponentActivity

sealed interface InviteFriendsAction {
    object Back : InviteFriendsAction
    object OpenTutorial : InviteFriendsAction
    object Load : InviteFriendsAction
    class InviteAction(val activity: ComponentActivity) : InviteFriendsAction
}
