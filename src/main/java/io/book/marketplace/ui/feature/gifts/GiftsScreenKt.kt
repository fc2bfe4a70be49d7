/*
 * Renders the gifts screen and its parts, and links them to a `GiftsViewModel`. `GiftsRoute` and
 * `GiftsScreen` both go through `GiftsScaffold`. The scaffold takes a view model scoped to the
 * hosting activity and a list scroll state, passes both to `GiftsContent`, and turns the view
 * model's one-shot events into navigation calls and a scroll back to the top. `GiftsContent`
 * collects the view model state and wraps the callbacks. `GiftsTabList` reports the screen as
 * shown before drawing the content. The other composables draw the check-in row, reading gifts,
 * level progress, reward dialog and banners, and send clicks up as `GiftsAction` values through
 * `onAction`.
 */
package io.book.marketplace.ui.feature.gifts

import ads.AdsDialogState
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import io.book.marketplace.domain.feature.gifts.model.CurrentLevel
import io.book.marketplace.domain.feature.gifts.model.GiftStatus
import io.book.marketplace.domain.feature.gifts.model.LevelAction
import io.book.marketplace.ui.feature.gifts.model.DailyCheckinGiftUiModel
import io.book.marketplace.ui.feature.gifts.model.DailyReadingGiftUiModel
import io.book.marketplace.ui.uikit.BottomBarHeight
import io.book.marketplace.ui.uikit.AppBarWithBack
import io.book.marketplace.ui.uikit.CountdownTimer
import io.book.marketplace.ui.uikit.DisabledButton
import io.book.marketplace.ui.uikit.drawCoverProgress
import io.book.marketplace.ui.uikit.spacerWidth
import io.book.marketplace.ui.uikit.ImageBanner
import io.book.marketplace.ui.uikit.InfoDialog
import io.book.marketplace.ui.uikit.LevelCard
import io.book.marketplace.ui.uikit.LevelCardPlaceholder
import io.book.marketplace.ui.uikit.ButtonKit.GhostTextButton
import io.book.marketplace.ui.uikit.ButtonKit.PrimaryButton
import io.book.marketplace.ui.uikit.ProgressBanner
import io.book.marketplace.ui.uikit.TimerConfig
import io.book.marketplace.ui.uikit.StatusLabel
import io.book.marketplace.ui.uikit.TitleGroup
import io.book.marketplace.ui.uikit.UiTokens
import io.book.marketplace.ui.uikit.spacerHeight
import io.book.marketplace.utils.ui.eventHandler
import io.book.marketplace.utils.ui.suspendEventHandler
import io.book.marketplace.utils.ui.buildStyledText
import io.book.marketplace.utils.ui.noRippleConfiguration
import app.reader.theme.LocalGradients
import app.reader.theme.SpacingTokens
import io.book.marketplace.ui.uikit.Spacing
import app.reader.theme.giftCompleted
import app.reader.theme.giftInProgress
import time.TimeFormatter

const val DEFAULT_LEVEL = 0

/**
 * Texts are picked in priority order: an available ad wins, then a reached limit, then the
 * fallback. The title looks only at `isLimitReached`. So when an ad is available and the limit is
 * also reached, the description and button use the ad-available strings while the title uses the
 * limit string. For example, with no ad and the limit reached, all three texts come from the limit
 * branch and a reset countdown appears.
 */
@Composable
fun ClaimRewardSection(
    state: AdsDialogState,
    progress: TimerConfig?,
    onWatchAd: () -> Unit,
    onClose: () -> Unit,
) {
    val adsConfig = state.adsConfig
    val isLimitReached = state.isLimitReached
    val description = if (adsConfig.isAdAvailable()) {
        stringResource(2131886920, *emptyArray<Any>())
    } else if (isLimitReached) {
        stringResource(2131886709)
    } else {
        stringResource(2131886260)
    }
    val buttonTextRes = if (adsConfig.isAdAvailable()) 2131887093 else if (isLimitReached) 2131886745 else 2131887111
    val titleRes = if (isLimitReached) 2131886259 else 2131886426
    // While the limit is reached, a countdown to the reset is shown instead of the close action.
    val resetAt = if (isLimitReached) adsConfig.resetAt else null
    // The close callback is passed only when no reset countdown runs. With the limit reached and a
    // non-null `resetAt`, the dialog gets null here and can only be closed by the countdown
    // ending.
    InfoDialog(
        {},
        onWatchAd,
        if (resetAt == null) onClose else null,
        2131165547,
        stringResource(titleRes),
        stringResource(2131887082),
        description,
        stringResource(buttonTextRes),
        false,
        progress,
    ) {
        if (resetAt != null) {
            // When the countdown reaches the reset time, it calls `onClose`, so the dialog closes
            // by itself at that moment.
            CountdownTimer(resetAt.toLong(), onClose, TimeFormatter::format)
        } else {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The reward amount is a fixed text here and is not read from `adsConfig`.
                Text("+5", style = MaterialTheme.typography.h4)
                spacerWidth(Spacing.small)
                Image(painterResource(2131165506), null, Modifier.size(24.dp))
            }
        }
    }
}

/**
 * Shows the coin count after a small coin icon, aligned to the end of the row. High content alpha
 * keeps the number at full strength even inside a parent that lowers the alpha.
 */
@Composable
fun CoinsBadge(coins: Int, modifier: Modifier) {
    Row(modifier, horizontalArrangement = Arrangement.End) {
        Image(painterResource(2131165506), null, Modifier.size(12.dp))
        spacerWidth(Spacing.extraSmall)
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
            Text(coins.toString(), style = MaterialTheme.typography.button)
        }
    }
}

/**
 * Both texts are always shown; `visible` only chooses which headline string is used. There is no
 * container, so the two texts and the spacer follow the caller's own layout.
 */
@Composable
fun ResetNotice(visible: Boolean) {
    Text(
        buildStyledText(
            stringResource(if (visible) 2131886318 else 2131886302),
            SpanStyle(color = MaterialTheme.colors.onPrimary),
        ),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.h4,
    )
    spacerHeight(Spacing.small)
    Text(
        stringResource(2131886777),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.body1,
    )
}

/**
 * The check-in row sits above the check-in button, inside a large-shaped card.
 */
@Composable
fun DailyCheckinGifts(
    gifts: List<DailyCheckinGiftUiModel>,
    nextCheckinTime: Long?,
    visible: Boolean,
    onAction: (GiftsAction) -> Unit,
) {
    Card(Modifier.fillMaxWidth(), shape = MaterialTheme.shapes.large) {
        BoxWithConstraints(contentAlignment = Alignment.Center) {
            Column(Modifier.padding(Spacing.medium), horizontalAlignment = Alignment.CenterHorizontally) {
                // Each gift gets `weight(1f)`, so the row width, minus the gaps, is split evenly.
                // For example, seven gifts get one seventh each after six gaps of `extraSmall`.
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(Spacing.extraSmall)) {
                    gifts.forEach { gift ->
                        DailyCheckinItem(gift, Modifier.weight(1f))
                    }
                }
                spacerHeight(Spacing.medium)
                CheckinButton(nextCheckinTime, onAction, Modifier.fillMaxWidth())
            }
        }
    }
}

@Composable
fun DailyCheckinItem(model: DailyCheckinGiftUiModel, modifier: Modifier) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Box(contentAlignment = Alignment.Center) {
            // A received day shows a filled circle with a check badge instead of its gift image.
            // Unreceived days show `imageRes` at the same square size, so the tiles keep one
            // shape.
            if (model.isReceived) {
                Surface(
                    Modifier.fillMaxWidth().aspectRatio(1f),
                    shape = CircleShape,
                    color = MaterialTheme.colors.onPrimary,
                ) {}
                Image(
                    painterResource(2131165501),
                    null,
                    Modifier.align(Alignment.TopEnd).size(16.dp).offset(Spacing.extraSmall, -Spacing.extraSmall),
                )
            } else {
                Image(painterResource(model.imageRes), null, Modifier.fillMaxWidth().aspectRatio(1f))
            }
            // The reward number is dark only on a day that is neither last nor received. For
            // example, the last day before it is claimed still gets white text.
            val rewardColor = if (!model.isLast && !model.isReceived) MaterialTheme.colors.onBackground else Color.White
            Text(
                model.reward.toString(),
                Modifier.padding(bottom = 3.dp),
                color = rewardColor,
                style = MaterialTheme.typography.body2,
            )
        }
        spacerHeight(Spacing.extraSmall)
        // Only the current day's label uses `onPrimary`; all other days are gray.
        val dayColor = if (model.isCurrentDay) MaterialTheme.colors.onPrimary else Color.Gray
        Text(
            stringResource(2131886897, *emptyArray<Any>()),
            color = dayColor,
            style = MaterialTheme.typography.overline,
        )
    }
}

/**
 * The row is capped at `maxContentWidth` and scrolls sideways when the tiles do not fit.
 * `SpaceBetween` spreads them over whatever width is left.
 */
@Composable
fun DailyReadingGifts(gifts: List<DailyReadingGiftUiModel>, onAction: (GiftsAction) -> Unit) {
    Card(Modifier.fillMaxWidth(), shape = MaterialTheme.shapes.large) {
        Box(contentAlignment = Alignment.Center) {
            Row(
                Modifier
                    .padding(Spacing.medium)
                    .widthIn(max = UiTokens.maxContentWidth)
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // The gift whose reading progress is currently running gets highlighted.
                val progressId = gifts.firstOrNull { it.status.isProgress }?.id
                // The highlight is matched by id. When several gifts are in progress, only the
                // first one's id is used.
                for (gift in gifts) {
                    ReadingGiftFooter(gift, gift.id == progressId, onAction)
                }
            }
        }
    }
}

@Composable
fun DailyReadingItem(model: DailyReadingGiftUiModel, onClick: () -> Unit, modifier: Modifier) {
    // The tile is forced square and clickable as a whole, so the given modifier sets only its size
    // and placement.
    Box(modifier.aspectRatio(1f).clickable(onClick = onClick)) {
        val (primaryColor, secondaryColor) = when (model.status) {
            GiftStatus.IN_PROGRESS -> MaterialTheme.colors.giftInProgress to MaterialTheme.colors.onBackground
            GiftStatus.COMPLETED -> MaterialTheme.colors.giftCompleted to MaterialTheme.colors.onPrimary
            // For a received gift the progress color is transparent, so the progress cover draws
            // nothing visible in that color.
            GiftStatus.RECEIVED -> Color.Transparent to MaterialTheme.colors.onPrimary
        }
        // The painter is null when the model has no `imageRes`, and `drawCoverProgress` then gets
        // no image.
        val painter = model.imageRes?.let { painterResource(it) }
        drawCoverProgress(model.progress, painter, primaryColor, secondaryColor, Modifier.fillMaxSize())
        // Same color rule as the check-in days. For example, an in-progress gift that is not last
        // gets `onBackground`, while the last gift is white in every status.
        val rewardColor = if (!model.isLast && !model.status.isReceived) {
            MaterialTheme.colors.onBackground
        } else {
            Color.White
        }
        Text(
            model.rewardCoins.toString(),
            Modifier.padding(bottom = 3.dp).align(Alignment.Center),
            color = rewardColor,
            style = MaterialTheme.typography.body2,
        )
        // In-progress gifts get no overlay. Completed gifts get a status label along the bottom.
        // Received gifts get a check icon filling a quarter of the tile at the top end.
        when (model.status) {
            GiftStatus.IN_PROGRESS -> {}
            GiftStatus.COMPLETED -> StatusLabel(
                stringResource(2131886755),
                Modifier.align(Alignment.BottomStart).fillMaxWidth(),
            )
            GiftStatus.RECEIVED -> Image(
                painterResource(2131165501),
                null,
                Modifier.align(Alignment.TopEnd).fillMaxSize(0.25f),
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReadingGiftFooter(model: DailyReadingGiftUiModel, enabled: Boolean, onClick: (GiftsAction) -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The no-ripple configuration applies only to the tile, so a tap shows no ripple on it.
        CompositionLocalProvider(LocalRippleConfiguration provides noRippleConfiguration()) {
            DailyReadingItem(model, { onClick(GiftsAction.OnGiftSelected(model)) }, Modifier.size(60.dp))
        }
        spacerHeight(Spacing.extraSmall)
        val labelColor = if (enabled) MaterialTheme.colors.onPrimary else Color.Gray
        Text(
            stringResource(2131886903, *emptyArray<Any>()),
            color = labelColor,
            style = MaterialTheme.typography.overline,
        )
    }
}

/**
 * A null `nextCheckinTime` means check-in is open now, so the primary button sends
 * `OnCheckinClick`. Otherwise a disabled button shows a countdown to that time, and its end is
 * reported as `OnCheckinTimerFinished`.
 */
@Composable
fun CheckinButton(nextCheckinTime: Long?, onAction: (GiftsAction) -> Unit, modifier: Modifier) {
    Box(modifier) {
        if (nextCheckinTime == null) {
            PrimaryButton(
                stringResource(2131886409),
                { onAction(GiftsAction.OnCheckinClick) },
                Modifier.fillMaxWidth(),
            )
        } else {
            DisabledButton(Modifier.fillMaxWidth()) {
                CountdownTimer(
                    nextCheckinTime,
                    { onAction(GiftsAction.OnCheckinTimerFinished) },
                    TimeFormatter::format,
                )
            }
        }
    }
}

/**
 * Emits a title and a card straight into the caller's list item. A null level shows a different
 * title and a placeholder card, with no "all levels" button and no click actions.
 */
@Composable
fun LazyItemScope.LevelProgressSection(
    level: CurrentLevel?,
    onLevelAction: (LevelAction) -> Unit,
    onAction: (GiftsAction) -> Unit,
) {
    if (level != null) {
        TitleGroup(stringResource(2131886891)) {
            GhostTextButton(stringResource(2131887084), { onAction(GiftsAction.OnAllLevelsClick) })
        }
        spacerHeight(Spacing.medium)
        LevelCard(level, { onAction(GiftsAction.OnLevelClick) }, Modifier.fillMaxWidth(), onLevelAction)
    } else {
        TitleGroup(stringResource(2131886803))
        spacerHeight(Spacing.medium)
        LevelCardPlaceholder()
    }
}

/**
 * Stand-alone variant of the screen. It uses a zero header height, no scroll callbacks and no
 * level action handler. The content is padded by the toolbar height, and the app bar, as the later
 * child of the `Box`, is drawn above it.
 */
@Composable
fun GiftsScreen(
    onBackPressed: () -> Unit,
    openWeeklyRating: () -> Unit,
    openSubscriptions: () -> Unit,
    openEditProfile: () -> Unit,
    openSignIn: () -> Unit,
    openGiftsLevels: () -> Unit,
    openUrl: (String) -> Unit,
) {
    Box(Modifier.fillMaxSize()) {
        // With a null level handler, `GiftsContent` builds no wrapper and `GiftsTabList` puts in a
        // no-op. Level actions here reach neither the view model nor any navigation.
        GiftsScaffold(
            0.dp,
            null,
            null,
            openWeeklyRating,
            openSubscriptions,
            openEditProfile,
            openSignIn,
            openGiftsLevels,
            null,
            openUrl,
            Modifier.padding(top = UiTokens.toolbarHeight),
        )
        AppBarWithBack(stringResource(2131886415), onBackPressed)
    }
}

@Composable
fun GiftsContent(
    headerHeight: Dp,
    onScrolledUp: (() -> Unit)?,
    onScrolledDown: (() -> Unit)?,
    viewModel: GiftsViewModel,
    openWeeklyRating: () -> Unit,
    openSubscriptions: () -> Unit,
    onLevelAction: ((LevelAction) -> Unit)?,
    listState: LazyListState,
    openUrl: (String) -> Unit,
    modifier: Modifier,
) {
    // `LaunchedEffect` is keyed to the event value, so it runs once for each new event and not on
    // every recomposition. If the event turns null, the effect leaves composition.
    val state by viewModel.stateFlow.collectAsState()
    state.openWeeklyRating?.let { event ->
        LaunchedEffect(event) {
            openWeeklyRating()
            // Navigation happens first; the view model is told afterwards, through
            // `OnWeeklyRatingOpened`, that the rating screen was opened.
            viewModel.onAction(GiftsAction.OnWeeklyRatingOpened)
        }
    }
    // The view model sees each level action before the caller's handler does. When no handler is
    // given, the wrapper is null and the view model is not called either.
    val levelActionHandler: ((LevelAction) -> Unit)? = onLevelAction?.let { handler ->
        { action: LevelAction ->
            viewModel.onLevelAction(action)
            handler(action)
        }
    }
    // The handler is built anew on every recomposition from the scroll callbacks, the subscription
    // and URL openers, and the view model.
    val onAction = GiftsActionHandler(onScrolledUp, onScrolledDown, openSubscriptions, openUrl, viewModel)
    GiftsTabList(headerHeight, state, levelActionHandler, onAction, listState, modifier)
}

@Composable
fun GiftsTabList(
    headerHeight: Dp,
    state: GiftsState,
    onLevelAction: ((LevelAction) -> Unit)?,
    onAction: (GiftsAction) -> Unit,
    listState: LazyListState,
    modifier: Modifier,
) {
    // Keyed to `Unit`, this sends `OnScreenShown` once each time the list enters composition, not
    // on recompositions.
    LaunchedEffect(Unit) {
        onAction(GiftsAction.OnScreenShown)
    }
    Surface(modifier, color = MaterialTheme.colors.primaryVariant) {
        GiftsScreenContent(state, onAction, headerHeight, onLevelAction ?: {}, listState)
    }
}

@Composable
fun GiftsRoute(
    onScrolledUp: () -> Unit,
    onScrolledDown: () -> Unit,
    openInviteFriends: () -> Unit,
    openWeeklyRating: () -> Unit,
    openSubscriptions: () -> Unit,
    openGiftsLevels: () -> Unit,
    openSignIn: () -> Unit,
    openEditProfile: () -> Unit,
    openDiscoverRank: () -> Unit,
    openUrl: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The bottom bar height is passed down as `headerHeight`.
    val headerHeight = BottomBarHeight
    // Level actions that lead to other screens are routed here.
    val onLevelAction: (LevelAction) -> Unit = { action ->
        when (action) {
            LevelAction.LOGIN -> openSignIn()
            LevelAction.VISIT_RANK -> openDiscoverRank()
            LevelAction.INVITE_FRIENDS -> openInviteFriends()
            LevelAction.WEEKLY_CONTEST -> openWeeklyRating()
            LevelAction.PROFILE, LevelAction.DAILY_BONUS -> Unit
        }
    }
    GiftsScaffold(
        headerHeight,
        onScrolledUp,
        onScrolledDown,
        openWeeklyRating,
        openSubscriptions,
        openEditProfile,
        openSignIn,
        openGiftsLevels,
        onLevelAction,
        openUrl,
        modifier,
    )
}

@Composable
fun GiftsScaffold(
    headerHeight: Dp,
    onScrolledUp: (() -> Unit)?,
    onScrolledDown: (() -> Unit)?,
    openWeeklyRating: () -> Unit,
    openSubscriptions: () -> Unit,
    openEditProfile: () -> Unit,
    openSignIn: () -> Unit,
    openGiftsLevels: () -> Unit,
    onLevelAction: ((LevelAction) -> Unit)?,
    openUrl: (String) -> Unit,
    modifier: Modifier,
) {
    // The hosting context must be an `AppCompatActivity`; otherwise this cast throws. Scoping the
    // view model to the activity lets every gifts screen in the same activity share one instance.
    val activity = LocalContext.current as AppCompatActivity
    val viewModel: GiftsViewModel = hiltViewModel(activity)
    val listState = rememberLazyListState()
    GiftsContent(
        headerHeight,
        onScrolledUp,
        onScrolledDown,
        viewModel,
        openWeeklyRating,
        openSubscriptions,
        onLevelAction,
        listState,
        openUrl,
        modifier,
    )
    // Each view model event is turned into the matching navigation call.
    eventHandler(viewModel.openGiftsLevelsEvent) { openGiftsLevels() }
    eventHandler(viewModel.openEditProfileEvent) { openEditProfile() }
    eventHandler(viewModel.openSignInEvent) { openSignIn() }
    // The scroll-to-top event runs a suspending, animated scroll of the list back to item 0.
    suspendEventHandler(viewModel.scrollToTopEvent) { listState.animateScrollToItem(0) }
}

@Composable
fun GiftsLazyColumn(
    headerHeight: Dp,
    state: GiftsState,
    onLevelAction: ((LevelAction) -> Unit)?,
    onAction: (GiftsAction) -> Unit,
    listState: LazyListState,
    modifier: Modifier,
) {
    Box(Modifier.fillMaxSize()) {
        // Reports the scroll direction of the list.
        LaunchedEffect(Unit) {
            CollectActionsContinuation(listState, onAction)()
        }
        LazyColumn(
            modifier = modifier.testTag("GiftsTestTag"),
            state = listState,
            contentPadding = PaddingValues(top = Spacing.large, bottom = Spacing.medium + headerHeight),
            horizontalAlignment = Alignment.CenterHorizontally,
            content = GiftsLazyContent(state, onAction, onLevelAction ?: {}),
        )
    }
}

@Composable
fun SignUpPrompt(onAction: (GiftsAction) -> Unit, progress: TimerConfig?, modifier: Modifier) {
    // A null `progress` picks the first subtitle. The click sends `OnWatchAdClick` either way.
    val subtitleRes = if (progress == null) 2131886337 else 2131887094
    ProgressBanner(
        stringResource(2131887082),
        stringResource(subtitleRes),
        LocalGradients.current.adsBanner,
        MaterialTheme.colors.background,
        progress,
        { onAction(GiftsAction.OnWatchAdClick) },
        modifier,
    )
}

/**
 * Tapping the banner sends `OnLoginClick`; the caller decides what happens next.
 */
@Composable
fun LoginPrompt(onAction: (GiftsAction) -> Unit, modifier: Modifier) {
    ImageBanner(
        stringResource(2131887098),
        stringResource(2131887099),
        2131165673,
        LocalGradients.current.inviteBanner,
        MaterialTheme.colors.background,
        { onAction(GiftsAction.OnLoginClick) },
        modifier,
    )
}
