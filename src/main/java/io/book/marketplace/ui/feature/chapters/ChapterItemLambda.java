/*
 * Holds one chapter row's arguments and replays them into ChapterItem when invoked with a Composer
 * and an Integer. The Integer is only checked for type and null.
 */
package io.book.marketplace.ui.feature.chapters;

import io.book.marketplace.domain.feature.chapter.model.Chapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import percent.PercentRange;
import recompose.ChangedFlags;

public final class ChapterItemLambda implements Function2 {
    public final Chapter chapter;
    public final boolean selected;
    public final Modifier modifier;
    public final PercentRange actions;
    public final Function0 onClick;

    public ChapterItemLambda(Chapter chapter, boolean selected, Modifier modifier, PercentRange actions, Function0 onClick, int changed) {
        this.chapter = chapter;
        this.selected = selected;
        this.modifier = modifier;
        this.actions = actions;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).getClass();
        // The mask comes from the fixed constant 385 passed through ChangedFlags.update. The
        // changed value given to the constructor is dropped.
        int changed = ChangedFlags.update(385);
        ChapterComposablesKt.ChapterItem(chapter, selected, modifier, actions, onClick, composer, changed);
        // Returning Unit.INSTANCE gives the Object result that Function2 requires.
        return Unit.INSTANCE;
    }
}
