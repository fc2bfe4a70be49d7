/*
 * Captures the playback state, four control callbacks and a modifier, then on invoke re-runs
 * ControlButtons with them and the Composer from the first argument. The constructor's
 * changedFlags is kept and folded into the flags of each replay.
 */
package io.book.marketplace.ui.feature.reader.audio;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import recompose.ChangedFlags;

import io.book.marketplace.ui.feature.reader.audio.state.PlaybackManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AudioScreenLambda implements Function2 {
    public final PlaybackManager state;
    public final Function0 onSkipBack;
    public final Function0 onPlayPause;
    public final Function0 onSkipForward;
    public final Function0 onStop;
    public final Modifier modifier;
    /**
     * Final, so every invoke starts from the value the lambda was built with.
     */
    public final int changedFlags;

    public AudioScreenLambda(PlaybackManager state, Function0 onSkipBack, Function0 onPlayPause,
                             Function0 onSkipForward, Function0 onStop, Modifier modifier, int changedFlags) {
        this.state = state;
        this.onSkipBack = onSkipBack;
        this.onPlayPause = onPlayPause;
        this.onSkipForward = onSkipForward;
        this.onStop = onStop;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        AudioScreenLambda lambda = this;
        Composer composer = (Composer) o1;
        ((Integer) o2).getClass();
        // ORing with 1 sets bit 0 before the value goes through updateChangedFlags: for example, a
        // stored 6 becomes 7, while an odd value such as 5 stays 5.
        int i = lambda.changedFlags | 1;
        PlaybackManager state = lambda.state;
        Function0 onSkipBack = lambda.onSkipBack;
        Function0 onPlayPause = lambda.onPlayPause;
        Function0 onSkipForward = lambda.onSkipForward;
        Function0 onStop = lambda.onStop;
        Modifier modifier = lambda.modifier;
        // Arguments follow ControlButtons' parameter order: state, the four callbacks and the
        // modifier, then the composer, with the flags last.
        PlayerControlsKtKt.ControlButtons(state, onSkipBack, onPlayPause, onSkipForward, onStop, modifier, composer, ChangedFlags.updateChangedFlags(i));
        return Unit.INSTANCE;
    }
}
