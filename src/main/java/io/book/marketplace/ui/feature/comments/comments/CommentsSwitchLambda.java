/*
 * Serves two screens from one class: kind 0 renders CommentsList for a loaded comments state, and
 * any other kind renders the transaction history state. target and callback are cast per branch,
 * so each instance must hold the types its kind expects.
 */
package io.book.marketplace.ui.feature.comments.comments;

import io.book.marketplace.ui.feature.transactionhitory.TransactionHistoryScreenKt;
import io.book.marketplace.ui.feature.transactionhitory.TransactionHistoryViewModel;

import callbacks.Callback;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import recompose.ChangedFlags;

public final class CommentsSwitchLambda implements Function2 {
    public final int kind;
    public final Object target;
    /**
     * Declared Callback but cast to Function1 for kind 0 and to Function0 otherwise, so the stored
     * object must also implement the interface of its branch.
     */
    public final Callback callback;
    public final int flags;

    public CommentsSwitchLambda(Object target, Callback callback, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int kind = this.kind;
        Composer composer = (Composer) object;
        Integer i = (Integer) object2;
        switch (kind) {
            case 0: {
                i.getClass();
                int changed = ChangedFlags.update(flags | 1);
                CommentsScreenKt.CommentsList((CommentsViewState.Success) target, (Function1) callback, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                // intValue, like getClass in the other branch, throws NullPointerException on a
                // null Integer. The number itself is unused.
                i.intValue();
                int changed = ChangedFlags.update(flags | 1);
                TransactionHistoryScreenKt.renderState((TransactionHistoryViewModel) target, (Function0) callback, composer, changed);
                return Unit.INSTANCE;
            }
        }

    }
}
