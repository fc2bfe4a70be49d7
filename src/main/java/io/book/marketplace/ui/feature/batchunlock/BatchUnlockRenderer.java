/*
 * Renders either the batch unlock summary row (id 0) or the subscription header (id 1) when
 * invoked with a Composer and an Integer. The constructor used to build the instance decides which
 * one.
 */
package io.book.marketplace.ui.feature.batchunlock;

import recompose.ChangedFlags;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import io.book.marketplace.ui.feature.subscription.SubscriptionContent;
import io.book.marketplace.ui.feature.subscription.SubscriptionScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BatchUnlockRenderer implements Function2 {
    public final int id;
    /**
     * Holds a Modifier when id is 0 and a SubscriptionContent.ActiveContent when id is 1. Each
     * constructor sets id and content together, so the casts in invoke match.
     */
    public final Object content;
    /**
     * Its meaning differs by id. For id 0 it is the first data argument of UnlockSummaryRow; for
     * id 1 it is ORed with 1 and passed as update flags.
     */
    public final int flags;

    public BatchUnlockRenderer(Modifier modifier, int flags, int ignored) {
        this.id = 0;
        this.flags = flags;
        this.content = modifier;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int id = this.id;
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        switch (id) {
            case 0:
                int iUpdateChangedFlags = ChangedFlags.updateChangedFlags(49);
                // UnlockSummaryRow takes its arguments in the order value, flags, composer,
                // modifier, unlike SubscriptionHeader, which takes composer before flags.
                BatchUnlockScreenKt.UnlockSummaryRow(this.flags, iUpdateChangedFlags, composer, (Modifier) this.content);
                return Unit.INSTANCE;
            default:
                int iUpdateChangedFlags2 = ChangedFlags.updateChangedFlags(this.flags | 1);
                SubscriptionScreenKt.SubscriptionHeader((SubscriptionContent.ActiveContent) this.content, composer, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }

    public BatchUnlockRenderer(SubscriptionContent.ActiveContent activeContent, int flags) {
        this.id = 1;
        this.content = activeContent;
        this.flags = flags;
    }
}
