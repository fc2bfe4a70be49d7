/*
 * Restart lambda that re-runs InviteActions with the captured state and its submit and cancel
 * callbacks.
 */
package io.book.marketplace.ui.feature.invitefriends;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

public final class InviteFriendsActionLambda implements Function2 {

    public final InviteFriendsState state;

    public final Function1 onSubmit;

    public final Function0 onCancel;

    public InviteFriendsActionLambda(
        InviteFriendsState inviteFriendsState,
        Function1 function1,
        Function0 function0,
        int i
    ) {
        this.state = inviteFriendsState;
        this.onSubmit = function1;
        this.onCancel = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The flags are fixed at ChangedFlags.update(1) and are not derived from any constructor
        // argument.
        int flags = ChangedFlags.update(1);
        Function1 function1 = this.onSubmit;
        Function0 function0 = this.onCancel;
        // InviteActions takes the flags and the Composer first, and the cancel callback before the
        // submit callback, which is the reverse of the field order.
        InviteFriendsKt.InviteActions(flags, (Composer) obj, this.state, function0, function1);
        return Unit.INSTANCE;
    }
}
