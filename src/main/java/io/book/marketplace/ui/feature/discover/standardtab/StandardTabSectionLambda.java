/*
 * Chooses among BookItem, ReaderSideEffects and SubscriptionScreenWithViewModel by variant,
 * keeping their arguments in three untyped fields. The general constructor takes the variant
 * explicitly, while the ReaderUiState constructor fixes it at 1. The field named handler sits in a
 * different argument position in each branch, so its role depends on the branch taken.
 */
package io.book.marketplace.ui.feature.discover.standardtab;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import recompose.ChangedFlags;


import io.book.marketplace.ui.feature.reader.ReaderScreenKt;
import io.book.marketplace.ui.feature.reader.ReaderUiState;
import io.book.marketplace.ui.feature.subscription.SubscriptionScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StandardTabSectionLambda implements Function2 {
    // Selects which composable this lambda calls.
    public final int variant;
    public final Object first;
    /**
     * A Function1 for variants 0 and 1, or the second of three Function0 callbacks for the
     * subscription branch.
     */
    public final Object handler;
    public final Object second;

    /**
     * Arguments arrive as handler, first, second, which is not the order invoke passes them on.
     */
    public StandardTabSectionLambda(int flags, int variant, Object handler, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.handler = handler;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        switch (this.variant) {
            case 0:
                // BookItem receives first, then handler, then second as its modifier.
                StandardTabScreenKt.BookItem((BestMatchState.BestMatchHolder) this.first, (Function1) this.handler, (Modifier) this.second, (Composer) composer, ChangedFlags.updateChangedFlags(385));
                return Unit.INSTANCE;
            case 1:
                // Here second is passed before handler, so the close callback comes ahead of the
                // event handler; the dedicated constructor stores them to match.
                ReaderScreenKt.ReaderSideEffects((ReaderUiState) this.first, (Function0) this.second, (Function1) this.handler, (Composer) composer, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                // All three fields must hold Function0 values for this branch, which any variant
                // other than 0 and 1 reaches.
                SubscriptionScreenKt.SubscriptionScreenWithViewModel((Function0) this.first, (Function0) this.handler, (Function0) this.second, (Composer) composer, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes variant 1 and puts onClose in second and onEvent in handler, matching the argument
     * order in the ReaderSideEffects branch.
     */
    public StandardTabSectionLambda(ReaderUiState readerUiState, Function0 onClose, Function1 onEvent, int flags) {
        this.variant = 1;
        this.first = readerUiState;
        this.second = onClose;
        this.handler = onEvent;
    }
}
