/*
 * Holds the arguments for one ChapterNavigation call and replays that call when invoked as a
 * two-argument Kotlin function with a Composer and an Integer. The constructor copies four values
 * into final fields, and invoke reads them back in the same order and passes them on with flags
 * computed fresh on each call.
 */
package io.book.marketplace.ui.feature.reader.audio;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import recompose.ChangedFlags;

import io.book.marketplace.ui.feature.reader.audio.state.PlaybackManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AudioPanelLambda implements Function2 {
    public final Function0 onPreviousChapter;
    public final Function0 onNextChapter;
    public final PlaybackManager state;
    public final Modifier modifier;

    public AudioPanelLambda(Function0 onPreviousChapter, Function0 onNextChapter,
                            PlaybackManager state, Modifier modifier, int changedFlags) {
        this.onPreviousChapter = onPreviousChapter;
        this.onNextChapter = onNextChapter;
        this.state = state;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        AudioPanelLambda lambda = this;
        // The first argument must be a Composer, or this cast throws ClassCastException; the
        // Integer on the next line must be non-null, or getClass() throws NullPointerException.
        Composer composer = (Composer) o1;
        ((Integer) o2).getClass();
        // The flags come from the constant 1 on every call, never from a stored field, so every
        // replay passes the same value.
        int changedFlags = ChangedFlags.updateChangedFlags(1);
        Function0 onPreviousChapter = lambda.onPreviousChapter;
        Function0 onNextChapter = lambda.onNextChapter;
        PlaybackManager state = lambda.state;
        Modifier modifier = lambda.modifier;
        PlayerControlsKtKt.ChapterNavigation(onPreviousChapter, onNextChapter, state, modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
