/*
 * Replays CommentsScreenContent for a loaded CommentsViewState.Success with six callbacks, using a
 * mask built from 1.
 */
package io.book.marketplace.ui.feature.comments.comments;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import recompose.ChangedFlags;

public final class CommentsListLambda implements Function2 {
    public final CommentsViewState.Success state;
    public final Function1 onSelect;
    public final Function1 onFilterChange;
    public final Function1 onRetry;
    public final Function0 onClose;
    public final Function1 onLike;
    public final Function1 onReply;

    /**
     * Arguments are stored by position, not by name. The second through fourth go to onSelect,
     * onFilterChange and onRetry, the Function0 goes to onClose, and the last two go to onLike and
     * onReply. The final int is unused.
     */
    public CommentsListLambda(CommentsViewState.Success successState, Function1 listState, Function1 replyState, Function1 logout, Function0 likeCallback, Function1 onClose, Function1 state, int changed) {
        this.state = successState;
        this.onSelect = listState;
        this.onFilterChange = replyState;
        this.onRetry = logout;
        this.onClose = likeCallback;
        this.onLike = onClose;
        this.onReply = state;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).getClass();
        int changed = ChangedFlags.update(1);
        // The callbacks reach CommentsScreenContent in field order, which is the same order the
        // constructor received them.
        CommentsScreenKt.CommentsScreenContent(state, onSelect, onFilterChange, onRetry, onClose, onLike, onReply, composer, changed);
        return Unit.INSTANCE;
    }
}
