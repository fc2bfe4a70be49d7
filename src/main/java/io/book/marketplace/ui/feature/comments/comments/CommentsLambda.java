/*
 * Replays a CommentsScaffold call with the stored view state and six callbacks, keeping the
 * caller's flags for the mask.
 */
package io.book.marketplace.ui.feature.comments.comments;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import recompose.ChangedFlags;

public final class CommentsLambda implements Function2 {
    public final CommentsViewState state;
    public final Function1 onSelect;
    public final Function1 onFilterChange;
    public final Function1 onRetry;
    public final Function0 onClose;
    public final Function1 onLike;
    public final Function1 onReply;
    /**
     * Unlike the other single-target classes here, this constructor keeps its int, which feeds the
     * mask in invoke.
     */
    public final int flags;

    public CommentsLambda(CommentsViewState state, Function1 onSelect, Function1 onFilterChange, Function1 onRetry, Function0 onClose, Function1 onLike, Function1 onReply, int flags) {
        this.state = state;
        this.onSelect = onSelect;
        this.onFilterChange = onFilterChange;
        this.onRetry = onRetry;
        this.onClose = onClose;
        this.onLike = onLike;
        this.onReply = onReply;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        // The lowest bit is forced on; for example, flags 0 gives 1 and flags 6 gives 7.
        int changed = ChangedFlags.update(flags | 1);
        CommentsScreenKt.CommentsScaffold(state, onSelect, onFilterChange, onRetry, onClose, onLike, onReply, composer, changed);
        return Unit.INSTANCE;
    }
}
