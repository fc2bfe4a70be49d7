/*
 * Replays ActionButton with a chapter index, title, optional page count, click callback and
 * modifier captured at construction. The construction-time flags are kept and get bit 0 set before
 * each call, so the flags passed depend on how the lambda was built.
 */
package io.book.marketplace.ui.feature.reader.chapterfooter;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChapterFooterTitleLambda implements Function2 {
    public final int chapterIndex;
    public final String title;
    /**
     * Boxed and possibly null; it is passed to ActionButton as-is.
     */
    public final Integer pageCount;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changedFlags;

    public ChapterFooterTitleLambda(int chapterIndex, String title, Integer pageCount,
                                    Function0 onClick, Modifier modifier, int changedFlags) {
        this.chapterIndex = chapterIndex;
        this.title = title;
        this.pageCount = pageCount;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        ChapterFooterTitleLambda lambda = this;
        Composer composer = (Composer) o1;
        ((Integer) o2).getClass();
        // OR with 1 sets the lowest bit: stored flags of 48 become 49, while 49 stays 49.
        int changedFlags = ChangedFlags.updateChangedFlags(lambda.changedFlags | 1);
        int chapterIndex = lambda.chapterIndex;
        String title = lambda.title;
        Integer pageCount = lambda.pageCount;
        Function0 onClick = lambda.onClick;
        Modifier modifier = lambda.modifier;
        ChapterFooterComposablesKt.ActionButton(chapterIndex, title, pageCount, onClick, modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
