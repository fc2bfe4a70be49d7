/*
 * Shows a titled column of clickable cards, one card per community gift, and every card reports
 * clicks through one shared callback. A click on a card sends its gift to the callback and starts
 * a timer. The timer sets a saveable done flag on that card to true after a fixed delay. The card
 * passes the flag, the click handler and the gift to CommunityGiftItemContent.
 */
package io.book.marketplace.ui.feature.gifts.uicomponent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import io.book.marketplace.R
import io.book.marketplace.domain.feature.gifts.model.CommunityGift
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.reader.theme.SpacingTokens

/**
 * The card and its inner content share onClickCommunity, so a click on either one sends the gift
 * and schedules done.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CommunityGiftItem(
    gift: CommunityGift,
    onClick: (CommunityGift) -> Unit,
    modifier: Modifier
) {
    // This scope is tied to this item's composition, so if the item leaves composition before the
    // delay ends, the pending coroutine is cancelled and done stays false.
    val scope = rememberCoroutineScope()
    // Kept in saved state, so it survives configuration changes. Only the coroutine below sets it,
    // 5 s after a click.
    val done = rememberSaveable {
        // Nothing in this file sets it back to false, so once it is true it stays true.
        mutableStateOf(false)
    }

    // Every click calls onClick and starts its own coroutine.
    val onClickCommunity: () -> Unit = {
        onClick(gift)
        scope.launch {
            // done is set 5000 ms, i.e. 5 s, after the click.
            delay(5000)
            // If there are several clicks within 5 s, each coroutine writes true, and every write
            // after the first changes nothing.
            done.value = true
        }
    }

    Card(
        onClick = onClickCommunity,
        modifier = modifier,
        shape = MaterialTheme.shapes.large,
    ) {
        // The State object itself is passed, not its value, so the content can read done and
        // recompose when it changes.
        CommunityGiftItemContent(
            onClickCommunity,
            gift,
            done
        )
    }
}

@Composable
fun CommunityGiftsList(
    actioner: (CommunityGift) -> Unit,
    communities: List<CommunityGift>,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(SpacingTokens.listSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.community_gift_list_title_text),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.h6,
            textAlign = TextAlign.Start
        )
        // There is no key(), so remembered state such as done is matched to items by position, and
        // reordering the list can pair a flag with a different gift.
        communities.forEach { gift ->
            CommunityGiftItem(
                gift = gift,
                modifier = Modifier.fillMaxWidth(),
                onClick = actioner
            )
        }
    }
}
