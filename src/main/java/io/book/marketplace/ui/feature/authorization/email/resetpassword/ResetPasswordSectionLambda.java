/*
 * Wraps one of two composables that take a single zero-argument callback, as a function of a
 * Composer and an Integer. When $r8$classId is 0 it calls ResetPasswordFooter, and any other value
 * calls DebugInfoRoute. Each call receives the stored callback and the flags from
 * ChangedFlags.updateChangedFlags(1), then invoke returns Unit.INSTANCE.
 */
package io.book.marketplace.ui.feature.authorization.email.resetpassword;

import androidx.compose.runtime.Composer;

import io.book.marketplace.ui.feature.debuginfo.DebugInfoKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

public final class ResetPasswordSectionLambda implements Function2 {
    public final int $r8$classId;
    public final Function0 f$0;

    public ResetPasswordSectionLambda(int i, int i2, Function0 function0) {
        this.$r8$classId = i2;
        this.f$0 = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is only cast and null-checked through getClass(), and it never
        // affects which composable runs.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.$r8$classId) {
            case 0:
                int m = ChangedFlags.updateChangedFlags(1);
                ResetPasswordScreenKt.ResetPasswordFooter(this.f$0, composer, m);
                return Unit.INSTANCE;
            default:
                int m2 = ChangedFlags.updateChangedFlags(1);
                DebugInfoKtKt.DebugInfoRoute(this.f$0, composer, m2);
                return Unit.INSTANCE;
        }
    }
}
