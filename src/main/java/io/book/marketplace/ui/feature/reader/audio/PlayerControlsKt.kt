/*
 * Builds the audio player's playback controls in Compose: a progress slider with elapsed and total
 * time, and a row of five buttons around a central play/pause toggle. ChapterNavigation wires them
 * together. It hands chapter switching to the caller's callbacks and sends seeks straight to the
 * PlaybackManager's player. Playing state and progress come from flows on that manager, so the
 * controls recompose when those flows emit. The slider keeps its own drag value so that live
 * position updates do not fight the user's finger.
 */
package io.book.marketplace.ui.feature.reader.audio

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.book.marketplace.R
import io.book.marketplace.ui.feature.reader.audio.state.PlaybackManager
import io.book.marketplace.ui.uikit.spacerWidth
import io.book.marketplace.ui.uikit.TimerText
import app.reader.theme.Dimens
import app.text.spans.Formatting

/**
 * Компонент для отображения основных кнопок управления аудио плеером в стиле вашей темы
 */
@Composable
fun ControlButtons(
    playbackManager: PlaybackManager,
    onForward: () -> Unit,
    onBackward: () -> Unit,
    onForwardAlt: () -> Unit,
    onReplay: () -> Unit,
    modifier: Modifier
) {
    // collectAsState is called without an initial value, so isPlaying must be a state flow. Both
    // the click handler and the icon read this one snapshot, so the icon shown always matches the
    // action a tap will take.
    val isPlaying by playbackManager.isPlaying.collectAsState()

        // The five buttons are centred, with one itemSpacing gap between each pair. Replay,
        // previous, play/pause, next and alternate-forward appear left to right.
        Row(
            modifier = modifier
                .padding(horizontal = Dimens.contentPadding) // Отступ по краям
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center // Кнопки по центру
        ) {
            // 1. Кнопка Replay / Назад (возврат в начало)
            IconButton(
                onClick = onReplay,
                modifier = Modifier.size(skipButtonSize.dp) // Чуть меньше основной кнопки
            ) {
                AudioNovelIcons.replayLambda()
            }

            spacerWidth(Dimens.itemSpacing)

            // 2. Кнопка предыдущей главы
            IconButton(
                onClick = onBackward,
                modifier = Modifier.size(skipButtonSize.dp)
            ) {
                AudioNovelIcons.backwardLambda()
            }

            spacerWidth(Dimens.itemSpacing)

            // 3. ГЛАВНАЯ КНОПКА Play/Pause (Самая большая, в центре)
            Box(
                modifier = Modifier
                    .size(playButtonSize.dp) // Крупная кнопка
                    .clip(CircleShape)
                    .background(MaterialTheme.colors.surface)
                    .clickable {
                        // This toggles from the collected value rather than asking the player
                        // directly. A tap while playing calls pause, and a tap while paused calls
                        // play.
                        if (isPlaying) playbackManager.pause() else playbackManager.play()
                    }
            ) {
                Icon(
                    painter = painterResource(id = if (isPlaying) R.drawable.ic_ic_pause else R.drawable.ic_ic_play),
                    contentDescription = "Play/Pause",
                    tint = MaterialTheme.colors.onSurface,
                )
            }

            spacerWidth(Dimens.itemSpacing)

            // 4. Кнопка следующей главы
            IconButton(
                onClick = onForward,
                modifier = Modifier.size(skipButtonSize.dp)
            ) {
                AudioNovelIcons.forwardLambda()
            }

            // 5. Кнопка Вперед Alt
            spacerWidth(Dimens.itemSpacing)
            IconButton(
                onClick = onForwardAlt,
                modifier = Modifier.size(skipButtonSize.dp)
            ) {
                AudioNovelIcons.forwardAltLambda()
            }
        }

}

/**
 * Компонент для отображения ползунка воспроизведения и элементов управления переключением глав
 */
@Composable
fun ChapterNavigation(
    onNextChapterClicked: () -> Unit,
    onPreviousChapterClicked: () -> Unit,
    playerHolder: PlaybackManager,
    modifier: Modifier
) {
    // The player is captured once here and closed over by the seek lambdas below. Seeks go
    // straight to it instead of through the manager.
    val exoPlayer = playerHolder.player

    // The slider is placed before the buttons, so the progress bar sits above the control row.
    Column(
        modifier = modifier,
    ) {
        // Ползунок воспроизведения
        ProgressSlider(
            onSeek = {it -> exoPlayer.seekTo(it.toLong()) }, // Передаем действие проигрывателю
            playbackManager = playerHolder,
            modifier = Modifier.fillMaxWidth() // На всю ширину контейнера
        )

        // Replay seeks to position 0 of the current item. Alternate-forward calls the player's own
        // seekForward, while the chapter buttons only forward to the caller's callbacks.
        ControlButtons(
            playbackManager = playerHolder,
            onForward = onNextChapterClicked,
            onBackward = onPreviousChapterClicked,
            onForwardAlt = { exoPlayer.seekForward() },
            onReplay = { exoPlayer.seekTo(0) },
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Компонент для отображения и управления ползунком воспроизведения.
 */
@Composable
fun ProgressSlider(
    onSeek: (Float) -> Unit, // Событие для перемотки (передает миллисекунды)
    playbackManager: PlaybackManager,
    modifier: Modifier,
) {
    // The initial null covers the time before the first emission. Until then the duration and
    // position below fall back to 0.
    val progress by playbackManager.progress.collectAsState(initial = null)
    // Внутреннее состояние для перетаскивания (null, пока ползунок не перетаскивают)
    var dragValue by remember { mutableStateOf<Long?>(null) }

    // These are lambdas rather than values, so each call reads the latest progress and dragValue.
    // This matters in onValueChangeFinished, which must see the final drag position.
    val totalDurationMs = { progress?.duration ?: 0L }
    // A drag value takes priority over the reported position. This stops incoming progress updates
    // from pulling the thumb back while the user drags. For example, dragging to 90000 on a 180000
    // ms track holds the thumb at 90000 until release.
    val currentProgressMs = { dragValue ?: progress?.position ?: 0L } // Текущее время в мс

    Column(
        modifier = modifier.padding(Dimens.contentPadding),
    ) {
        // On release the slider seeks to the dragged value and then clears dragValue, so the
        // reported position takes over again. When the duration is still 0 the range collapses to
        // 0f..0f. The milliseconds are divided by 1000 with integer division before formatting, so
        // 1500 ms displays as 1 second.
        Slider(
            value = currentProgressMs().toFloat(),
            onValueChange = { dragValue = it.toLong() },
            valueRange = 0f .. totalDurationMs().toFloat(),
            onValueChangeFinished = {
                onSeek(currentProgressMs().toFloat())
                dragValue = null
            },
            modifier = Modifier.fillMaxWidth(),
            colors = SliderDefaults.colors(
                thumbColor = MaterialTheme.colors.onSurface.copy(alpha = 1f),
                activeTrackColor = MaterialTheme.colors.onSurface,
                inactiveTrackColor = Color.LightGray,
                activeTickColor = Color.Gray,
            )
        )

        // Время (текущее и общее)
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Текущее время
            TimerText(Formatting.formatDuration(currentProgressMs() / 1000, true), color = MaterialTheme.colors.onSurface)

            // Общая длительность
            TimerText(Formatting.formatDuration(totalDurationMs() / 1000, true), color = MaterialTheme.colors.onSurface)
        }
    }
}

/**
 * Sizes are plain floats converted with .dp where they are used. The skip buttons use 24 and the
 * central play button uses 68, which makes play/pause the most prominent control.
 */
private val skipButtonSize = 24f
private val playButtonSize = 68f
