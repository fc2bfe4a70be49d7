/*
 * Renders the audio reader screen from one AudioNovelState snapshot and reports user input as
 * AudioNovelAction values. AudioNovelScreen collects the component's state flow and passes
 * handleAction down, so AudioNovelContent keeps no state beyond remembered scroll positions.
 * Inside a Surface, a scrolling column shows the now-playing card and, when a playback manager
 * exists, chapter navigation. The no-audio view and the loading spinner follow in the same
 * Surface, so later ones are drawn over earlier ones.
 */
package io.book.marketplace.ui.feature.reader.audio

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.book.marketplace.ui.feature.reader.audio.state.AudioNovelState
import io.book.marketplace.ui.feature.reader.audio.state.PlaybackManager
import io.book.marketplace.ui.uikit.ContinueReadingEmptyView
import io.book.marketplace.ui.uikit.UiTokens
import app.reader.theme.bottomBarPadding
import app.reader.theme.SpacingTokens

/**
 * Entry point: observes the component's state and forwards every user action to handleAction.
 */
@Composable
fun AudioNovelScreen(component: AudioComponent) {
    // collectAsState recomposes the screen each time stateFlow emits, and the delegate always
    // reads the latest value.
    val state by component.stateFlow.collectAsState()

    AudioNovelContent(state = state, onAction = component::handleAction)
}

@Composable
fun AudioNovelContent(
    onAction: (AudioNovelAction) -> Unit,
    state: AudioNovelState
) {
    // Copied to a local so the null check below smart-casts it to a non-null PlaybackManager for
    // ChapterNavigation.
    val playbackManager: PlaybackManager? = state.playerHolder

    Surface(color = MaterialTheme.colors.background) {
        // The remembered scroll state keeps the scroll position across recompositions, and
        // scrolling keeps the controls reachable on short screens.
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(top = SpacingTokens.large, bottom = SpacingTokens.extraLarge),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            NowPlayingCard(
                bookTitle = state.bookTitle,
                chapterTitle = state.chapterTitle,
                coverUrl = state.coverUrl,
                modifier = Modifier.fillMaxWidth()
            )

            // While playerHolder is null, the navigation row is left out entirely and only the
            // card shows.
            if (playbackManager != null) {
                // The two buttons only emit NextChapter or PreviousChapter, and the row gets
                // bottomBarPadding() below it.
                ChapterNavigation(
                    onNextChapterClicked = { onAction(AudioNovelAction.NextChapter) },
                    onPreviousChapterClicked = { onAction(AudioNovelAction.PreviousChapter) },
                    playerHolder = playbackManager,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = bottomBarPadding())
                )
            }
        }

        // Overlays drawn on top of the player content
        if (state.showNoAudioModal) {
            // The opaque background hides the player column beneath it. The view fills the width
            // but takes only its content's height.
            Column(
                Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .background(MaterialTheme.colors.background),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Continue reading goes back to the text of this chapter.
                ContinueReadingEmptyView(
                    onContinueReadingClick = { onAction(AudioNovelAction.OpenReader) },
                    modifier = Modifier
                        .padding(
                            horizontal = SpacingTokens.medium,
                            vertical = UiTokens.contentInset + SpacingTokens.small
                        )
                )
            }
        }

        // Checked independently of showNoAudioModal, so when both are true the spinner is drawn
        // last, on top of the no-audio view.
        if (state.isLoading) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.background)
            ) {
                // The box is only full width, so its height comes from the indicator itself.
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }
    }
}
