/*
 * Turns a click into a single action sent to the stored Function1. Kind 0 asks a Function0 for an
 * activity and sends RequestActivity. Kind 1 sends ChangeOrder with a CommentOrder. Any other kind
 * sends LikeComment with the comment held by a ThreadViewState.Success. The second constructor
 * builds kind 0 with the Function0 as the source.
 */
package io.book.marketplace.ui.feature.bookreview.review;

import io.book.marketplace.domain.feature.comments.model.CommentOrder;
import io.book.marketplace.ui.feature.comments.comments.CommentsAction;
import io.book.marketplace.ui.feature.comments.thread.ThreadAction;
import io.book.marketplace.ui.feature.comments.thread.ThreadViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReviewCallback implements Function0 {
    // Selects which action is sent to the callback.
    public final int kind;
    public final Function1 callback;
    /**
     * The Function0, CommentOrder or ThreadViewState.Success that the branch reads; its runtime
     * type must match kind.
     */
    public final Object source;

    public ReviewCallback(Function1 function1, Object obj, int i) {
        this.kind = i;
        this.callback = function1;
        this.source = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The Function0 is called on every invoke, so each click reads the activity it
                // returns at that moment.
                androidx.activity.i_2 activity = (androidx.activity.i_2) ((Function0) this.source).invoke();
                // When the Function0 returns null nothing is sent, so the callback only receives
                // RequestActivity with a non-null activity.
                if (activity != null) {
                    ReviewAction.RequestActivity requestActivity = new ReviewAction.RequestActivity(activity);
                    this.callback.invoke(requestActivity);
                }
                return Unit.a;
            case 1:
                CommentsAction.ChangeOrder action = new CommentsAction.ChangeOrder((CommentOrder) this.source);
                this.callback.invoke(action);
                return Unit.a;
            default:
                // A new LikeComment is built on every invoke from the Success state stored at
                // construction.
                ThreadAction action2 = new ThreadAction.LikeComment(((ThreadViewState.Success) this.source).comment);
                this.callback.invoke(action2);
                return Unit.a;
        }
    }

    public ReviewCallback(Function0 function0, Function1 function1) {
        this.kind = 0;
        this.source = function0;
        this.callback = function1;
    }
}
