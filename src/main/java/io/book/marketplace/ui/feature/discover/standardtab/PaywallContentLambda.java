/*
 * One class serves two composables, and the constructor used fixes which one runs. The StoreState
 * constructor sets variant 1, so invoke calls PaywallStoreBody. The title constructor sets variant
 * 0, so invoke calls SectionWithTitle. Both variants share onClick, modifier and changedFlags,
 * while subject and content hold differently typed values per variant. The stored changedFlags is
 * combined with 1 by bitwise OR before it goes through ChangedFlags.updateChangedFlags.
 */
package io.book.marketplace.ui.feature.discover.standardtab;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import recompose.ChangedFlags;


import io.book.marketplace.ui.feature.reader.paywall.store.PaywallStoreKt;
import io.book.marketplace.ui.feature.reader.paywall.store.StoreState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PaywallContentLambda implements Function2 {
    // Selects which composable this lambda calls.
    public final int variant;
    /**
     * A StoreState for variant 1, or the title String for variant 0.
     */
    public final Object subject;
    public final Function0 onClick;
    /**
     * A Function1 action handler for variant 1, or a ComposableLambda body for variant 0; invoke
     * casts it to match.
     */
    public final Object content;
    public final Modifier modifier;
    public final int changedFlags;

    public PaywallContentLambda(StoreState storeState, Function0 onClick, Function1 onAction, Modifier modifier, int changedFlags) {
        this.variant = 1;
        this.subject = storeState;
        this.onClick = onClick;
        this.content = onAction;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.variant) {
            case 0:
                // Example: changedFlags 6 becomes 7 after the OR with 1, while a value that is
                // already odd stays the same.
                StandardTabScreenKt.SectionWithTitle((String) this.subject, (Function0) this.onClick, this.modifier, (ComposableLambda) this.content, (Composer) composer, ChangedFlags.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                // Any variant other than 0 lands here; of the two constructors, only the
                // StoreState one sets such a value.
                PaywallStoreKt.PaywallStoreBody((StoreState) this.subject, (Function0) this.onClick, (Function1) this.content, this.modifier, (Composer) composer, ChangedFlags.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes variant 0, storing the title as subject and the composable lambda as content.
     */
    public PaywallContentLambda(String title, Function0 onClick, Modifier modifier, ComposableLambda composableLambda, int changedFlags) {
        this.variant = 0;
        this.subject = title;
        this.onClick = onClick;
        this.modifier = modifier;
        this.content = composableLambda;
        this.changedFlags = changedFlags;
    }
}
