/*
 * Adapts two composables to the Function2 shape that takes a Composer. The constructor used fixes
 * the variant. The one taking ChapterMetadata and ReaderChapterState.Ready gives variant 0, which
 * calls ReaderComposables.chapterInfo. The one taking ReplenishmentState and a modifier gives
 * variant 1, which calls ReplenishmentScreenKt2.replenishmentContent. The typed constructor
 * parameters keep the later casts in invoke consistent with the variant.
 */
package io.book.marketplace.ui.feature.reader;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata;
import io.book.marketplace.ui.feature.replenishment.ReplenishmentScreenKt2;
import io.book.marketplace.ui.feature.replenishment.ReplenishmentState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReaderChapterLambda implements Function2 {
    // Selects which composable this lambda calls.
    public final int variant;

    public final Object model;
    public final Object extra;
    public final Function1 callback;

    public ReaderChapterLambda(ChapterMetadata model, ReaderChapterState.Ready extra, Function1 callback, int changed) {
        this.variant = 0;
        this.model = model;
        this.extra = extra;
        this.callback = callback;
    }

    public ReaderChapterLambda(ReplenishmentState model, Function1 callback, androidx.compose.ui.i_2 extra, int changed) {
        this.variant = 1;
        this.model = model;
        this.callback = callback;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        switch (this.variant) {
            case 0: {
                // Flags here are fixed constants rather than derived from any constructor
                // argument: this branch passes 1.
                int flags = ChangedFlags.update(1);
                ReaderChapterState.Ready chapter = (ReaderChapterState.Ready) extra;
                ReaderComposables.chapterInfo((ChapterMetadata) model, chapter, callback, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                // This branch passes 385, the same value ReaderSettingsLambda's default branch
                // uses for the same replenishmentContent call.
                int flags = ChangedFlags.update(385);
                androidx.compose.ui.i_2 modifier = (androidx.compose.ui.i_2) extra;
                ReplenishmentScreenKt2.replenishmentContent((ReplenishmentState) model, callback, modifier, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
