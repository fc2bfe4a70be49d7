/*
 * Bundles the seven callbacks of BookDetailsScreen (one Function0 for back and six Function1
 * handlers) and calls the screen with them when invoked with a Composer.
 */
package io.book.marketplace.ui.feature.bookdetails;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {
    public final Function0 onBack;
    public final Function1 onDismiss;
    public final Function1 onLoad;
    public final Function1 onRetry;
    public final Function1 onSelect;
    public final Function1 onShare;

    public ScreenContent(Function0 onBack, Function1 onSelect, Function1 onAction, Function1 onDismiss, Function1 onLoad, Function1 onRetry, Function1 onShare, int flags) {
        this.onBack = onBack;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.onLoad = onLoad;
        this.onRetry = onRetry;
        this.onShare = onShare;
    }

    /**
     * Declared after the constructor but assigned in it like the others. Field order in the class
     * has no effect on the call.
     */
    public final Function1 onAction;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Argument order matches the constructor: back, select, action, dismiss, load, retry,
        // share, then composer and flags.
        BookDetailsScreenKt.BookDetailsScreen(this.onBack, this.onSelect, this.onAction, this.onDismiss, this.onLoad, this.onRetry, this.onShare, composer, ChangedFlags.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
