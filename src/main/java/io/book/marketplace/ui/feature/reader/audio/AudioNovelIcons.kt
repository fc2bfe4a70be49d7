/*
 * Supplies four playback-control icons as composable lambdas. Each private object draws one
 * drawable resource through Icon. The icon is stretched to the full width of its parent and tinted
 * with the theme's onSurface colour. Each public lambda only calls one object's Draw, so a caller
 * can hand the icon to any slot that takes a @Composable () -> Unit.
 */
package io.book.marketplace.ui.feature.reader.audio

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import io.book.marketplace.R

object AudioNovelIcons {
    /**
     * The tint is read from MaterialTheme during composition, so the icon follows whatever theme
     * surrounds the caller.
     */
    private object ReplayIcon { @Composable fun Draw() { Icon(painterResource(R.drawable.ic_replay_5_24), contentDescription = "Replay 5 seconds", modifier = Modifier.fillMaxWidth(), tint = MaterialTheme.colors.onSurface) } }
    private object BackwardIcon { @Composable fun Draw() { Icon(painterResource(R.drawable.ic_replay_30_24), contentDescription = "Backward", modifier = Modifier.fillMaxWidth(), tint = MaterialTheme.colors.onSurface) } }
    private object ForwardIcon { @Composable fun Draw() { Icon(painterResource(R.drawable.ic_forward_10_24), contentDescription = "Forward 10 seconds", modifier = Modifier.fillMaxWidth(), tint = MaterialTheme.colors.onSurface) } }
    private object ForwardIconAlt { @Composable fun Draw() { Icon(painterResource(R.drawable.ic_forward_5_24), contentDescription = "Forward 10 seconds", modifier = Modifier.fillMaxWidth(), tint = MaterialTheme.colors.onSurface) } }

    /**
     * Held in vals of an object, so each lambda is created once and the same instance is passed on
     * every recomposition.
     */
    val replayLambda: @Composable () -> Unit = { ReplayIcon.Draw() }
    val backwardLambda: @Composable () -> Unit = { BackwardIcon.Draw() }
    val forwardLambda: @Composable () -> Unit = { ForwardIcon.Draw() }
    val forwardAltLambda: @Composable () -> Unit = { ForwardIconAlt.Draw() }
}
