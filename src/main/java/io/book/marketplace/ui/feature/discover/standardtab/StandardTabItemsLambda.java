/*
 * Runs one of two list-style composables through a single Function2. Variant 0 calls BooksBlockAlt
 * with a books state and a click callback. Any other variant calls PaywallContent with a store
 * state and a list. Both branches share the onAction handler and the modifier, and both pass the
 * same fixed flag constant.
 */
package io.book.marketplace.ui.feature.discover.standardtab;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import recompose.ChangedFlags;

import io.book.marketplace.ui.feature.reader.paywall.store.PaywallSectionKt;
import io.book.marketplace.ui.feature.reader.paywall.store.StoreState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StandardTabItemsLambda implements Function2 {
    // Selects which composable this lambda calls.
    public final int variant;
    /**
     * A BestMatchState.Books for variant 0, or a StoreState for any other variant.
     */
    public final Object firstArg;
    /**
     * A Function0 click callback for variant 0, or the List handed to PaywallContent otherwise.
     */
    public final Object secondArg;
    public final Function1 onAction;
    public final Modifier modifier;

    /**
     * The variant is the last constructor argument, and every caller picks it explicitly.
     */
    public StandardTabItemsLambda(Object firstArg, Object secondArg, Function1 onAction, Modifier modifier, int flags, int variant) {
        this.variant = variant;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.onAction = onAction;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.variant) {
            case 0:
                StandardTabScreenKtKt.BooksBlockAlt((BestMatchState.Books) this.firstArg, (Function0) this.secondArg, this.onAction, this.modifier, (Composer) composer, ChangedFlags.updateChangedFlags(3073));
                return Unit.INSTANCE;
            default:
                PaywallSectionKt.PaywallContent((StoreState) this.firstArg, (List) this.secondArg, this.onAction, this.modifier, (Composer) composer, ChangedFlags.updateChangedFlags(3073));
                return Unit.INSTANCE;
        }
    }
}
