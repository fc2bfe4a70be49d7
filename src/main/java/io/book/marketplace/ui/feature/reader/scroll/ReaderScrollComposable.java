/*
 * Replays ChapterScrollScreen for Compose with the captured chapter footer component, chapter
 * scroll state, action, event callback, modifier and changed flags. invoke uses the Composer it
 * receives and passes the fields on in the order they were stored.
 */
package io.book.marketplace.ui.feature.reader.scroll;

import androidx.compose.runtime.Composer;

import io.book.marketplace.ui.feature.reader.chapterfooter.ChapterFooterComponentImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

public final class ReaderScrollComposable implements Function2 {
    public final ChapterFooterComponentImpl chapterFooterComponent;
    public final ChapterScrollState chapterScrollState;
    public final Function0 action;
    public final Function1 onEvent;
    public final androidx.compose.ui.i_2 modifier;
    public final int changed;

    public ReaderScrollComposable(ChapterFooterComponentImpl chapterFooterComponentImpl, ChapterScrollState chapterScrollState, Function0 function0, Function1 function1, androidx.compose.ui.i_2 modifier, int i) {
        this.chapterFooterComponent = chapterFooterComponentImpl;
        this.chapterScrollState = chapterScrollState;
        this.action = function0;
        this.onEvent = function1;
        this.modifier = modifier;
        // Keeps the caller's changed flags so a replay can pass them on with only the lowest bit
        // added.
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // 1 | changed sets the lowest bit, e.g. changed 8 becomes 9 before updateChangedFlags, and
        // an odd value is left as it is.
        ChapterScrollScreenKt.ChapterScrollScreen(this.chapterFooterComponent, this.chapterScrollState, this.action, this.onEvent, this.modifier, composer, ChangedFlags.updateChangedFlags(1 | this.changed));
        return Unit.INSTANCE;
    }
}
