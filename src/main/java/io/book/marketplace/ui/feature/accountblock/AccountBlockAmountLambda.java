/*
 * Wraps a captured amount as a two-argument function. When invoked with a Composer, it calls
 * AccountBlockScreenKt.BlockExpiryNotice with that amount and with flags from
 * ChangedFlags.updateChangedFlags(1), then returns Unit.
 */
package io.book.marketplace.ui.feature.accountblock;

import androidx.compose.runtime.Composer;
import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AccountBlockAmountLambda implements Function2 {
    public final long $amount;

    public AccountBlockAmountLambda(long j, int i) {
        this.$amount = j;
    }

    @Override
    public final Object invoke(Object composer, Object obj1) {
        Composer $composer = (Composer) composer;
        int $changed = ChangedFlags.updateChangedFlags(1);
        AccountBlockScreenKt.BlockExpiryNotice(this.$amount, $composer, $changed);
        return Unit.INSTANCE;
    }
}
