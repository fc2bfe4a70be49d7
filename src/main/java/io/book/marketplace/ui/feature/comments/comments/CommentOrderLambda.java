/*
 * Captures the current comment sort order, whether its menu is expanded and the change callback.
 * It replays them into SortOrderItem each time it is invoked with a Composer.
 */
package io.book.marketplace.ui.feature.comments.comments;

import io.book.marketplace.domain.feature.comments.model.CommentOrder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import recompose.ChangedFlags;

public final class CommentOrderLambda implements Function2 {
    public final CommentOrder order;
    public final boolean expanded;
    public final Function1 onOrderChange;

    public CommentOrderLambda(CommentOrder order, boolean expanded, Function1 onOrderChange, int changed) {
        this.order = order;
        this.expanded = expanded;
        this.onOrderChange = onOrderChange;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).getClass();
        // The constructor's changed value is ignored, and the mask is always derived from 1.
        int changed = ChangedFlags.update(1);
        CommentsScreenKt.SortOrderItem(order, expanded, onOrderChange, composer, changed);
        return Unit.INSTANCE;
    }
}
