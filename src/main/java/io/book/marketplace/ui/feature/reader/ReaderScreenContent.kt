/*
 * Draws a reader toolbar row of four items: a settings button, the ReaderEmptyState item, a
 * comments item showing the current chapter's comment count, and an audio player button. Taps are
 * not handled here; each one is passed to the caller as a ReaderEvent.
 */
package io.book.marketplace.ui.feature.reader

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import io.book.marketplace.ui.uikit.UiTokens

@Composable
private fun ReaderScreenContent(state: ReaderUiState, onClick: (ReaderEvent) -> Unit) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .height(UiTokens.padding), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        ReaderActionButton(onClick = { onClick(ReaderEvent.ToggleSettings) }, iconResource = painterResource(2131165597), modifier = Modifier.weight(1f), tint = MaterialTheme.colors.onSurface)

        ReaderEmptyState(state, onClick, Modifier.weight(1f))

        ReaderNavigationItem(commentsCount = state.currentChapterCommentsCount, onClick = { onClick(ReaderEvent.ToggleComments) }, modifier = Modifier.weight(1f))

        val hasAudio = state.hasAudio
        // When the state has audio, the button switches to another icon and the primary color;
        // otherwise it uses onSurface, like the settings button.
        ReaderActionButton(onClick = { onClick(ReaderEvent.ToggleAudioPlayer) }, iconResource = if (hasAudio) painterResource(2131165583) else painterResource(2131165584), modifier = Modifier.weight(1f), tint = if (hasAudio) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface)
    }
}
