/*
 * Restart lambda whose kind selects one of three composables, each fed a target, a Function0 and
 * an extra value: 0 rebuilds InviteFriendsContent from an InviteFriendsState and a Function1, 1
 * rebuilds PushRequestContent from a PushRequestState and a Function1, and any other kind rebuilds
 * ProgressButton from a Float and a Modifier. Target and extra are stored untyped and cast inside
 * each branch, so the kind passed to the constructor fixes which types they must have.
 */
package io.book.marketplace.ui.feature.invitefriends;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import io.book.marketplace.ui.feature.pushrequest.PushRequestScreenKt;
import io.book.marketplace.ui.feature.pushrequest.PushRequestState;
import io.book.marketplace.ui.uikit.LevelCardKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

public final class InviteFriendsBlockLambda implements Function2 {

    // Selects which composable this restart lambda calls.
    public final int kind;

    public final Object target;

    public final Function0 onAction;

    public final Object extra;

    /**
     * Each branch ORs bit 1 into these bits before ChangedFlags.update, so a stored 8 becomes 9.
     */
    public final int changed;

    /**
     * The fourth int is the change bits and the fifth is kind.
     */
    public InviteFriendsBlockLambda(
        Object obj,
        Function0 function0,
        Object obj2,
        int i,
        int i2
    ) {
        this.kind = i2;
        this.target = obj;
        this.onAction = function0;
        this.extra = obj2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                // InviteFriendsContent takes the flags and the Composer first, while the other two
                // calls take them last.
                InviteFriendsKt.InviteFriendsContent(
                        ChangedFlags.update(this.changed | 1),
                        (Composer) obj,
                        (InviteFriendsState) this.target,
                        this.onAction,
                        (Function1) this.extra
                );
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                PushRequestScreenKt.PushRequestContent(
                        (PushRequestState) this.target,
                        this.onAction,
                        (Function1) this.extra,
                        (Composer) obj,
                        ChangedFlags.update(this.changed | 1)
                );
                return Unit.INSTANCE;
            // Every kind other than 0 and 1 falls through to ProgressButton.
            default:
                ((Integer) obj2).intValue();
                LevelCardKt.ProgressButton(
                        (Float) this.target,
                        this.onAction,
                        (Modifier) this.extra,
                        (Composer) obj,
                        ChangedFlags.update(this.changed | 1)
                );
                return Unit.INSTANCE;
        }
    }
}
