/*
 * Holds a screen state, three zero-argument callbacks, one single-argument callback and a flags
 * int. Each invoke passes them all to ResetPasswordScreenKt.ResetPasswordContent with the current
 * Composer and returns Unit.INSTANCE.
 */
package io.book.marketplace.ui.feature.authorization.email.resetpassword;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

public final class ResetPasswordFormLambda implements Function2 {
    public final Function0 f$0;
    public final Function1 f$1;
    public final Function0 f$2;
    public final Function0 f$3;
    public final ResetPasswordScreenState f$4;
    public final int f$5;

    /**
     * The values reach ResetPasswordContent in the same order they are given here, even though the
     * state is kept in f$4 and the callbacks in f$0 to f$3.
     */
    public ResetPasswordFormLambda(ResetPasswordScreenState resetPasswordScreenState, Function0 function0, Function1 function1, Function0 function02, Function0 function03, int i) {
        this.f$4 = resetPasswordScreenState;
        this.f$0 = function0;
        this.f$1 = function1;
        this.f$2 = function02;
        this.f$3 = function03;
        this.f$5 = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORing in 1 turns a stored 6 into 7 and leaves an odd value unchanged before
        // ChangedFlags.updateChangedFlags processes it.
        int m = ChangedFlags.updateChangedFlags(this.f$5 | 1);
        ResetPasswordScreenKt.ResetPasswordContent(this.f$4, this.f$0, this.f$1, this.f$2, this.f$3, composer, m);
        return Unit.INSTANCE;
    }
}
