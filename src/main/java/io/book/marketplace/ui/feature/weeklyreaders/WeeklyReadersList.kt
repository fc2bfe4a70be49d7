/*
 * Builds the pieces of the weekly readers lazy list as lambdas over LazyItemScope rather than
 * composing them directly: a title row with a back button, a row of reward badges, the three
 * podium readers, one row per remaining reader, and a separate heading text. Podium rows and the
 * other readers' rows share ReaderRow. Their ranks line up because the podium counts 1 to 3 from
 * its slot and the other readers start at 4 from their list index.
 */
package io.book.marketplace.ui.feature.weeklyreaders

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.reader.theme.SpacingTokens
import io.book.marketplace.R
import io.book.marketplace.domain.common.model.UserId
import io.book.marketplace.ui.uikit.ButtonKit.BackButton

/** Item contents of the weekly readers list: title, reward counts, podium and one row per other reader. */
object WeeklyReadersList {
    fun TitleItem(onBack: () -> Unit): @Composable LazyItemScope.() -> Unit = {
        Row(verticalAlignment = Alignment.CenterVertically) {
            BackButton(onClick = onBack)
            Text(text = stringResource(R.string.readers_of_the_week), style = MaterialTheme.typography.h6)
        }
    }

    /** The coins rewarded to the first places. */
    fun CountsItem(content: WeeklyReaderState.Content): @Composable LazyItemScope.() -> Unit = {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            // Badge numbers start at 1 from the list index, so a reward of 50 in first place shows
            // badge 1 with "+50".
            content.rewards.forEachIndexed { index, reward -> RankBadgeContent(index + 1, "+$reward") }
        }
    }

    /**
     * The rank comes from the slot in this fixed three-item list, so a missing second reader still
     * leaves the third ranked 3.
     */
    fun ReaderPodiumItem(content: WeeklyReaderState.Content, onProfileClick: (UserId) -> Unit): @Composable LazyItemScope.() -> Unit = {
        listOf(content.firstReader, content.secondReader, content.thirdReader).forEachIndexed { index, reader ->
            if (reader != null) ReaderRow(index + 1, reader, onProfileClick)
        }
    }

    /** Rows have no content type, as items(list) gives without one. */
    fun ItemAccessor(list: List<WeeklyReaderState.Content.RatedUser>): (Int) -> Any? = { null }

    /** Other readers follow the podium, so the first of them is fourth. */
    fun ReaderItemContent(list: List<WeeklyReaderState.Content.RatedUser>, onProfileClick: (UserId) -> Unit): @Composable LazyItemScope.(Int) -> Unit = { index ->
        ReaderRow(index + 4, list[index], onProfileClick)
    }

    /**
     * The whole padded row is clickable and reports the reader's user id. The rank turns the
     * primary colour on the viewer's own row, and the weighted name pushes the chapter count to
     * the end.
     */
    @Composable
    private fun ReaderRow(rank: Int, reader: WeeklyReaderState.Content.RatedUser, onProfileClick: (UserId) -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth().clickable { onProfileClick(reader.user.id) }.padding(SpacingTokens.contentPadding),
            horizontalArrangement = Arrangement.spacedBy(SpacingTokens.contentPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RankNumberText(rank, if (reader.isMyProfile) MaterialTheme.colors.primary else MaterialTheme.colors.onBackground)
            Text(text = reader.user.name, modifier = Modifier.weight(1f))
            ChaptersCountText(reader)
        }
    }
}

object WeeklyReadersComposables {
    val itemContent: @Composable LazyItemScope.() -> Unit = {
        Text(text = stringResource(R.string.weekly_readers_user_title), style = MaterialTheme.typography.overline)
    }
}
