/*
 * Dispatches on kind to one of four small composables: 0 the comments top bar, 1 the tag books
 * screen, 2 a weekly readers stats row, and any other value an attribute chip. The two slots,
 * content and modifier, hold different types per kind and are cast back in invoke, so the stored
 * pair must match the kind.
 */
package io.book.marketplace.ui.feature.comments.comments;

import io.book.marketplace.ui.feature.tagbooks.TagBooksScreenKt;
import io.book.marketplace.ui.feature.weeklyreaders.WeeklyReadersScreenKt;
import io.book.marketplace.ui.navigation.NavRouteHandler;
import io.book.marketplace.ui.uikit.BookAttributesKt;
import io.book.marketplace.ui.uikit.LabelSource;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import recompose.ChangedFlags;

public final class MixedSectionLambda implements Function2 {
    public final int kind;
    public final Object content;
    public final Object modifier;

    /**
     * The flags argument is not stored, because each branch uses a fixed constant for the mask.
     */
    public MixedSectionLambda(Object plotTabState, int flags, int kind, Object onBookClick) {
        this.kind = kind;
        content = plotTabState;
        modifier = onBookClick;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int kind = this.kind;
        Composer composer = (Composer) object;
        ((Integer) object2).getClass();
        switch (kind) {
            case 0: {
                int changed = ChangedFlags.update(1);
                CommentsScreenKt.CommentsTopBar((CommentsViewState) content, (Function1) modifier, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = ChangedFlags.update(1);
                // In this branch, the slot named modifier carries a NavRouteHandler, and content
                // carries the Function0 passed first to TagBooksScreen.
                NavRouteHandler navController = (NavRouteHandler) modifier;
                TagBooksScreenKt.TagBooksScreen((Function0) content, navController, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                int changed = ChangedFlags.update(1);
                // Only Modifier.Companion passes this cast, so any other Modifier throws
                // ClassCastException.
                WeeklyReadersScreenKt.StatsRow((List) content, (Modifier.Companion) modifier, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                // This is the only branch whose constant is 49 rather than 1.
                int changed = ChangedFlags.update(49);
                BookAttributesKt.AttributeChip((LabelSource.LabelProvider) content, (Modifier) modifier, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
