/*
 * Holds one Function1 and a kind selector so a single Function2 class can run either
 * FinishedTabKt.FinishedTab or SubscriptionBodyKt.SubscriptionBody with that function and the
 * Composer given to invoke.
 */
package io.book.marketplace.ui.feature.library.tabs.finished;

import androidx.compose.runtime.Composer;
import io.book.marketplace.ui.feature.main.MainScreenKt;
import io.book.marketplace.ui.feature.subscription.SubscriptionBodyKt;
import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FinishedTabLambda implements Function2 {
    // 0 renders the finished tab, anything else the subscription body
    public final int kind;
    public final Function1 content;

    /**
     * Both branches of the switch store content the same way, so kind only decides which
     * composable invoke calls later.
     */
    public FinishedTabLambda(int changed, int kind, Function1 content) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.content = content;
                return;
            default:
                {
                    float size = MainScreenKt.baseSize;
                    this.content = content;
                    return;
                }
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                {
                    // No flags field is captured here, so ChangedFlags.update gets the constant 1
                    // in both branches; FinishedTab and SubscriptionBody take the flags first and
                    // the content last, the reverse of the other calls in this package.
                    int changedFlags = ChangedFlags.update(1);
                    float size = MainScreenKt.baseSize;
                    FinishedTabKt.FinishedTab(changedFlags, (Composer) composer, this.content);
                    return Unit.INSTANCE;
                }
            default:
                SubscriptionBodyKt.SubscriptionBody(ChangedFlags.update(1), (Composer) composer, this.content);
                return Unit.INSTANCE;
        }
    }
}
