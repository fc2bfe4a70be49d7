/*
 * Holds the chapter footer view, the flip state, a text style, a page spacing packed in a long and
 * a page-change callback, then replays FlipPagerContent with them on invoke. Flags come from the
 * fixed value 385 on every call, so the same captured objects and flags reach the pager each time.
 */
package io.book.marketplace.ui.feature.reader.flip;

import androidx.compose.ui.text.K_2;

import app.reader.theme.SpacingTokens;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import io.book.marketplace.ui.feature.reader.chapterfooter.ChapterFooterView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FlipLambda implements Function2 {
    public final ChapterFooterView chapterFooterState;
    public final ChapterFlipState flipState;
    public final K_2 textStyle;
    /**
     * Kept as a long and forwarded without being unpacked or changed.
     */
    public final long pageSpacing;
    /**
     * Handed to FlipPagerContent unchanged; this class never invokes it.
     */
    public final Function1 onPageChanged;

    public FlipLambda(ChapterFooterView chapterFooterState, ChapterFlipState flipState,
                      K_2 textStyle, long pageSpacing, Function1 onPageChanged, int changedFlags) {
        float spacing = SpacingTokens.INSTANCE.getBaseSpacing();
        this.chapterFooterState = chapterFooterState;
        this.flipState = flipState;
        this.textStyle = textStyle;
        this.pageSpacing = pageSpacing;
        this.onPageChanged = onPageChanged;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        FlipLambda lambda = this;
        Composer composer = (Composer) o1;
        ((Integer) o2).getClass();
        int i = 385;
        int changedFlags = ChangedFlags.updateChangedFlags(i);
        ChapterFooterView chapterFooterState = lambda.chapterFooterState;
        ChapterFlipState flipState = lambda.flipState;
        K_2 textStyle = lambda.textStyle;
        long pageSpacing = lambda.pageSpacing;
        float spacing = SpacingTokens.INSTANCE.getBaseSpacing();
        Function1 onPageChanged = lambda.onPageChanged;
        // Only the Composer changes between replays; the state objects and the callback are the
        // same instances on each call.
        ChapterFlipScreenKt.FlipPagerContent(chapterFooterState, flipState, textStyle, pageSpacing, onPageChanged, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
