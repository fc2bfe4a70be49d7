/*
 * Hosts the weekly readers feature: it collects the view model's state, shows either the promo or
 * the leaderboard, and sends its actions to the view model's onAction. Opening a profile is driven
 * by state: when openProfile becomes non-null, an effect hands it to OpenProfileCoroutine. A
 * separate flow feeds a timer string shown above the list, and it restarts only when the
 * leaderboard's expiry changes. The leaderboard switches between error, content and a spinner, and
 * keeps the viewer's own rating pinned under the scrolling list.
 */
package io.book.marketplace.ui.feature.weeklyreaders

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.reader.theme.Dimens
import io.book.marketplace.R
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.ui.uikit.ButtonKit.BackButton
import io.book.marketplace.ui.uikit.CircularProgress
import io.book.marketplace.ui.uikit.EmptyViewWithRetry
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * The weekly readers challenge: the promo until it was seen, then the leaderboard with my rank.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@Composable
fun WeeklyReadersRoute(
    onBackPressed: () -> Unit,
    openProfile: (UserId?) -> Unit,
) {
    val viewModel: WeeklyReadersViewModel = hiltViewModel()
    val state by viewModel.state.collectAsState()
    val profileToOpen = state.openProfile
    // Keyed on the requested profile, so the effect runs again only when a different value
    // arrives, and a null request does nothing.
    LaunchedEffect(profileToOpen) {
        if (profileToOpen != null) OpenProfileCoroutine(openProfile, profileToOpen, viewModel)
    }
    // Keyed on Unit, so ViewAll is sent once when the route enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.onAction(PromoAction.ViewAll) }
    // Counts down to the end of the week's leaderboard and reloads it then.
    val refreshTimer by remember(viewModel) {
        // Remembered per view model so recomposition does not rebuild the flow.
        // distinctUntilChanged plus flatMapLatest cancel the running timer only when a new expiry
        // arrives.
        viewModel.mutableState
            .map { it.topWeeklyReaders?.expireAtTs }
            .distinctUntilChanged()
            .flatMapLatest { expireAt ->
                flow {
                    // The expiry is compared with the current time in whole seconds, so an expiry
                    // of 1000 at 940 seconds now gives 60; a null expiry stays null.
                    val secondsToRefresh = expireAt?.let { it - System.currentTimeMillis() / 1000 }
                    with(RefreshTimerCollector(secondsToRefresh, viewModel)) { collect() }
                }
            }
    }.collectAsState(null)
    // Only one of the two screens is composed at a time, chosen by showPromo from the state.
    if (state.showPromo) {
        WeeklyReadersPromoScreen(viewModel::onAction)
    } else {
        WeeklyReadersScreen(state, refreshTimer, onBackPressed, viewModel::onAction)
    }
}

@Composable
internal fun WeeklyReadersScreen(
    state: WeeklyReaderState,
    refreshTimer: String?,
    onBackPressed: () -> Unit,
    actioner: (PromoAction) -> Unit,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.readers_of_the_week)) },
                navigationIcon = { BackButton(onClick = onBackPressed) },
                backgroundColor = MaterialTheme.colors.surface
            )
        },
        backgroundColor = MaterialTheme.colors.background
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Any state other than error or content shows the centred spinner.
            when (state) {
                // Close reloads the leaderboard.
                is WeeklyReaderState.ErrorState -> EmptyViewWithRetry(
                    onRetryClick = { actioner(PromoAction.Close) },
                    modifier = Modifier.align(Alignment.Center)
                )

                is WeeklyReaderState.Content -> ReaderList(state, refreshTimer, actioner)

                else -> CircularProgress(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}

@Composable
private fun ReaderList(
    state: WeeklyReaderState.Content,
    refreshTimer: String?,
    actioner: (PromoAction) -> Unit,
) {
    // listOfNotNull drops missing podium readers, so positions count only the readers present:
    // with no second reader, the third is shown at position 2 and gets the second reward.
    val readers = listOfNotNull(state.firstReader, state.secondReader, state.thirdReader) + state.otherReaders
    Column(modifier = Modifier.fillMaxSize()) {
        if (refreshTimer != null) {
            Text(
                text = refreshTimer,
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(Dimens.textPadding),
                style = MaterialTheme.typography.overline
            )
        }
        // The weight makes the list take the height left over, which keeps the timer at the top
        // and MyRating pinned at the bottom.
        LazyColumn(modifier = Modifier.weight(1f)) {
            // A reader past the end of rewards gets null from getOrNull and no reward text; with
            // three rewards, index 3 shows none.
            itemsIndexed(readers) { index, reader ->
                ReaderCard(index + 1, reader, state.rewards.getOrNull(index), actioner)
            }
        }
        MyRating(state.myRatingState)
    }
}

@Composable
private fun ReaderCard(
    position: Int,
    reader: WeeklyReaderState.Content.RatedUser,
    reward: Int?,
    actioner: (PromoAction) -> Unit,
) {
    // A tap sends the reader's id with the 1-based position shown in the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { actioner(PromoAction.ReaderSelected(reader.user.id, position)) }
            .padding(horizontal = Dimens.screenPadding, vertical = Dimens.textPadding),
        horizontalArrangement = Arrangement.spacedBy(Dimens.contentPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The viewer's own row uses the primary colour for both rank and name.
        val color = if (reader.isMyProfile) MaterialTheme.colors.primary else MaterialTheme.colors.onBackground
        RankNumberText(position, color)
        Text(text = reader.user.name, modifier = Modifier.weight(1f), color = color)
        if (reward != null) Text(text = "+$reward", style = MaterialTheme.typography.caption)
        ChaptersCountText(reader)
    }
}

@Composable
private fun MyRating(state: WeeklyReaderState.Content.MyRatingState) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.screenPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        RankBadgeContent(state.position, state.name)
        // A chapter range is drawn by ReaderProgressText from the whole rating state; a single
        // chapter shows just its index.
        when (val chapters = state.chapters) {
            is WeeklyReaderState.Content.MyRatingState.ChapterProgress.ChapterRange -> ReaderProgressText(state)
            is WeeklyReaderState.Content.MyRatingState.ChapterProgress.SingleChapter ->
                Text(text = chapters.chapterIndex.toString(), style = MaterialTheme.typography.subtitle2)
        }
    }
}
