/*
 * Renders comments and replies as rows built on CommentHeader, which places a badge-decorated
 * avatar beside a title block and a caller-supplied body. CommentItem fills the title with the
 * comment text or, for gifts, a faded gift caption above the gift icon. It fills the body with
 * CommentFooter. ReplyItem uses the reply text and whatever CommentReplyItem produces instead.
 * CommentFooter turns a seconds-based timestamp into a relative time label, lays out like and
 * reply controls, and ends with CommentMenu, which keeps its own open flag for a popup of allowed
 * actions.
 */
package app.comment.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import coil3.compose.AsyncImage
import io.book.marketplace.R
import io.book.marketplace.domain.feature.comments.model.Comment
import io.book.marketplace.domain.feature.comments.model.CommentOwnerProfile
import io.book.marketplace.domain.feature.comments.model.CommentReply
import io.book.marketplace.domain.feature.comments.model.isGift
import io.book.marketplace.ui.uikit.AvatarSize
import io.book.marketplace.ui.uikit.BadgeStyle
import io.book.marketplace.ui.uikit.AvatarComposables
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.ui.uikit.spacerWidth
import app.reader.theme.SpacingTokens

/**
 * Displays a top-level comment and forwards every callback unchanged. showActions only reaches
 * CommentFooter, where it hides the reply controls but leaves the like icon, the time and the menu
 * visible.
 */
@Composable
fun CommentItem(
    item: Comment,
    onLikeClick: () -> Unit,
    onProfileClick: () -> Unit,
    onReplyClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onReportClick: () -> Unit,
    onBlockUserClick: () -> Unit,
    modifier: Modifier = Modifier,
    showActions: Boolean = true,
) {
    CommentHeader(
        profile = item.profile,
        onProfileClick = onProfileClick,
        title = {
            if (item.content.isGift) {
                // Alpha for the gift caption depends on how the content colour contrasts with the
                // theme. A light theme with a bright content colour (luminance above .5), or a
                // dark theme with a dark one, gets .74; every other case gets .6. For example,
                // black content on a light theme has luminance 0, so it gets .6.
                val contentColor = LocalContentColor.current
                val isLight = MaterialTheme.colors.isLight
                val alpha = if (isLight) {
                    if (contentColor.luminance() > .5) .74f else .6f
                } else {
                    if (contentColor.luminance() < .5) .74f else .6f
                }
                Column {
                    // Only the caption is inside this provider, so the gift icon below keeps the
                    // inherited alpha.
                    CompositionLocalProvider(
                        LocalContentAlpha.provides(alpha)
                    ) {
                        TitleText(stringResource(R.string.social_gift_title))
                    }
                    spacerHeight(SpacingTokens.small)
                    // The icon is fixed at 48 dp whatever the image's own size, and it has no
                    // content description.
                    AsyncImage(
                        model = item.content.iconUrl,
                        contentDescription = null,
                        modifier = Modifier.size(48.dp)
                    )
                }
            } else {
                // A null text becomes an empty string, so a Text is still composed.
                Text(text = item.content.text ?: "", style = MaterialTheme.typography.body2)
            }
        },
        body = {
            CommentFooter(
                likesCount = item.content.likesCount,
                liked = item.content.liked,
                repliesCount = item.content.repliesCount,
                timestamp = item.content.timestamp,
                showActions = showActions,
                replyAvailable = item.isReplyAvailable,
                reportAvailable = item.isReportAvailable,
                deleteAvailable = item.isDeleteAvailable,
                blockUserAvailable = item.isBlockUserAvailable,
                onLikeClick = onLikeClick,
                onReplyClick = onReplyClick,
                onDeleteClick = onDeleteClick,
                onReportClick = onReportClick,
                onBlockUserClick = onBlockUserClick,
            )
        },
        modifier = modifier,
    )
}

/**
 * Displays a reply with the same header frame as a comment, but with no gift branch and no
 * showActions switch. The text goes through TitleText rather than body2 text.
 */
@Composable
fun ReplyItem(
    item: CommentReply,
    onProfileClick: () -> Unit,
    onLikeClick: () -> Unit,
    onReplyClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onReportClick: () -> Unit,
    onBlockUserClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // CommentReplyItem is called with the reply and its callbacks, and the trailing parentheses
    // invoke its result at once inside the body slot.
    CommentHeader(
        profile = item.profile,
        onProfileClick = onProfileClick,
        title = {
            TitleText(item.content.text ?: "")
        },
        body = {
            CommentReplyItem(
                reply = item,
                onLikeClick = onLikeClick,
                onReplyClick = onReplyClick,
                onDeleteClick = onDeleteClick,
                onReportClick = onReportClick,
                onBlockUserClick = onBlockUserClick,
            )()
        },
        modifier = modifier,
    )
}

/**
 * Lays out one row: like icon and count, optional reply controls, relative time, then the overflow
 * menu. The timestamp is treated as Unix seconds, because it is compared with the current
 * milliseconds divided by 1000.
 */
@Composable
fun CommentFooter(
    likesCount: Int,
    liked: Boolean,
    repliesCount: Int,
    timestamp: Long,
    showActions: Boolean,
    replyAvailable: Boolean,
    reportAvailable: Boolean,
    deleteAvailable: Boolean,
    blockUserAvailable: Boolean,
    onLikeClick: () -> Unit,
    onReplyClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onReportClick: () -> Unit,
    onBlockUserClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The context is read here because the remember block cannot make composable reads such as
    // stringResource, so the strings inside it come from context.getString.
    val context = LocalContext.current
    // Relative time label, recomputed only when the timestamp changes
    val timestampText = remember(timestamp) {
        val currentSeconds = System.currentTimeMillis() / 1000
        // A future timestamp, or one at or below zero, falls back to the one-minute label instead
        // of producing a negative or meaningless age.
        if (timestamp > currentSeconds || timestamp <= 0) {
            return@remember context.getString(R.string.time_minute_ago)
        }
        val diff = currentSeconds - timestamp
        // Branches are checked in order, so each covers the range from the previous bound up to
        // its own. With diff 3000, the check against 3000 fails and the 7200 branch gives the
        // one-hour label. With diff 10800, the result is n hours with 3. With diff 200000, the
        // result is n days with 2.
        when {
            diff < 60 * 1 -> context.getString(R.string.time_minute_ago)
            diff < 60 * 2 -> context.getString(R.string.time_2_minutes_ago)
            // Counts use integer division, so 179 seconds shows 2 minutes, not 3.
            diff < 60 * 50 -> context.getString(R.string.time_n_minutes_ago, (diff / 60L).toInt())
            diff < 60 * 60 * 2 -> context.getString(R.string.time_hour_ago)
            diff < 60 * 60 * 24 -> context.getString(R.string.time_n_hours_ago, (diff / 3600).toInt())
            diff < 60 * 60 * 24 * 2 -> context.getString(R.string.time_yesterday)
            diff < 60 * 60 * 24 * 7 -> context.getString(R.string.time_n_days_ago, (diff / 86400).toInt())
            diff < 60 * 60 * 24 * 14 -> context.getString(R.string.time_week_ago)
            diff < 2.6297352E6 -> context.getString(R.string.time_n_weeks_ago, (diff / 604800).toInt())
            diff < 60 * 60 * 24 * 30 * 2 -> context.getString(R.string.time_month_ago)
            diff < 3.157056E7 -> context.getString(R.string.time_n_months_ago, (diff / 2592000).toInt())
            diff < 60 * 60 * 24 * 365 * 2 -> context.getString(R.string.time_year_ago)
            else -> context.getString(R.string.time_n_years_ago, (diff / 31536000).toInt())
        }
    }
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The icon switches between filled and outline drawables by liked, and clicks show no
        // ripple because indication is null. The icon changes only when the caller passes a new
        // liked value after onLikeClick.
        Image(
            painter = painterResource(id = if (liked) R.drawable.ic_thumb_up else R.drawable.ic_thumb_up_outline),
            contentDescription = null,
            modifier = Modifier
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null,
                    onClick = onLikeClick,
                )
                .size(16.dp),
            colorFilter = ColorFilter.tint(color = MaterialTheme.colors.onBackground),
        )
        // With zero likes no number is shown, only the icon.
        if (likesCount > 0) {
            spacerWidth(SpacingTokens.xs)
            Text(
                text = "$likesCount",
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.typography.button,
            )
        }
        // Reply controls appear only with showActions. A reply count takes precedence over the
        // plain reply text, so with repliesCount 3 the count button shows even when replyAvailable
        // is false.
        if (showActions) {
            if (repliesCount > 0) {
                spacerWidth(SpacingTokens.medium)
                // Colour and text style are provided to everything inside, including
                // CountIconButton's content.
                CompositionLocalProvider(
                    LocalContentColor.provides(MaterialTheme.colors.onSurface),
                    LocalTextStyle.provides(MaterialTheme.typography.button),
                ) {
                    CountIconButton(
                        count = repliesCount,
                        onClick = onReplyClick,
                    )
                }
            } else if (replyAvailable) {
                spacerWidth(SpacingTokens.medium)
                Text(
                    text = stringResource(id = R.string.action_reply),
                    modifier = Modifier
                        .clip(MaterialTheme.shapes.small)
                        .clickable(onClick = onReplyClick),
                    color = MaterialTheme.colors.onBackground,
                    style = MaterialTheme.typography.button,
                )
            }
        }
        spacerWidth(SpacingTokens.medium)
        // The time label is drawn with ContentAlpha.disabled, so it is dimmer than the rest of the
        // row.
        CompositionLocalProvider(
            LocalContentAlpha.provides(ContentAlpha.disabled)
        ) {
            TitleText(timestampText)
        }
        spacerWidth(SpacingTokens.small)
        // The menu is composed in every footer but draws no button unless at least one of its
        // three flags is true.
        CommentMenu(
            canDelete = deleteAvailable,
            canReport = reportAvailable,
            canBlock = blockUserAvailable,
            onDeleteClick = onDeleteClick,
            onReportClick = onReportClick,
            onBlockUserClick = onBlockUserClick
        )
    }
}

/**
 * Shared frame for comments and replies: the avatar sits on the left. On the right is a full-width
 * column with a rounded Surface holding the owner header and title slot, and the body slot below
 * it.
 */
@Composable
fun CommentHeader(
    profile: CommentOwnerProfile,
    onProfileClick: () -> Unit,
    title: @Composable () -> Unit,
    body: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier) {
        // The badge is chosen by priority: author first, then weekly positions 1 to 3, then
        // subscription, otherwise none. An author at position 1 gets Author, and a subscriber at
        // position 4 falls through to Premium. The choice is recomputed only when a profile
        // unequal to the previous one arrives.
        val badgeStyle = remember(profile) {
            when {
                profile.bookAuthor -> BadgeStyle.Author
                profile.weeklyRatingPosition == 1 -> BadgeStyle.WeeklyReader1
                profile.weeklyRatingPosition == 2 -> BadgeStyle.WeeklyReader2
                profile.weeklyRatingPosition == 3 -> BadgeStyle.WeeklyReader3
                profile.hasSubscription -> BadgeStyle.Premium
                else -> null
            }
        }
        AvatarComposables.ImageRatingItem(
            profile.avatarUrl,
            AvatarSize.S,
            badgeStyle,
            onClick = onProfileClick,
        )
        spacerWidth(SpacingTokens.small)
        Column(modifier = Modifier.fillMaxWidth()) {
            // Zero elevation keeps the Surface flat, so it adds only the large shape and the
            // theme's surface colour behind the title.
            Surface(shape = MaterialTheme.shapes.large, elevation = 0.dp) {
                OwnerProfileHeader(
                    owner = profile,
                    content = title,
                )
            }
            spacerHeight(SpacingTokens.small)
            body()
        }
    }
}

/**
 * Overflow menu that hands the delete, report and block flags and callbacks, in that order, to
 * ActionButtonsRow.
 */
@Composable
private fun CommentMenu(
    canDelete: Boolean,
    canReport: Boolean,
    canBlock: Boolean,
    onDeleteClick: () -> Unit,
    onReportClick: () -> Unit,
    onBlockUserClick: () -> Unit
) {
    // isBlockedState decides whether the popup is shown. The button flips it, and a dismiss
    // request clears it. It is remembered without keys, so it lasts across recompositions but
    // resets when this menu leaves the composition.
    val isBlockedState =
    remember { mutableStateOf(false)
    }

    // With all three flags false, no menu button is drawn.
    if (canDelete || canReport || canBlock) {
        IconButton(modifier = Modifier.size(16.dp),
            onClick = { isBlockedState.value = !isBlockedState.value }) {
            Icon(
                imageVector = Icons.Default.MoreVert,
                contentDescription = null,
            )
        }
    }

    if (isBlockedState.value) {
        // The popup is centred relative to this menu's layout and closes by clearing the flag when
        // a dismiss request arrives.
        Popup(
            alignment = Alignment.Center,
            onDismissRequest = { isBlockedState.value = false }
        ) {
            Surface(
                elevation = 4.dp,
                modifier = Modifier
                    .width(200.dp)
            ) {
                // The same state object is passed along, so ActionButtonsRow can read or change
                // whether the popup stays open.
                ActionButtonsRow(
                    showFirstAction = canDelete,
                    onFirstAction = onDeleteClick,
                    showSecondAction = canReport,
                    onSecondAction = onReportClick,
                    showThirdAction = canBlock,
                    onThirdAction = onBlockUserClick,
                    isBlockedState
                )
            }
        }
    }
}
