/*
 * Composable content lambda that holds the email auth state and six callbacks and, on each call,
 * draws AuthEmailScaffold with them. The incoming changed value is unboxed, but the flags passed
 * on come from the stored flags field.
 */
package io.book.marketplace.ui.feature.authorization.email;

import androidx.compose.runtime.Composer;
import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EmailFlowLambda implements Function2 {
    public final AuthEmailState viewModel;
    public final Function0 onSubmit;
    public final Function1 onEmailChange;

    public final Function1 onPasswordChange;
    public final Function0 onBack;
    public final Function0 onForward;
    public final Function0 onSkip;
    /**
     * This value is ORed with 1 before it goes through ChangedFlags.update on each invoke.
     */
    public final int flags;

    public EmailFlowLambda(AuthEmailState viewModel, Function0 onSubmit, Function1 onEmailChange, Function1 onPasswordChange, Function0 onBack, Function0 onForward, Function0 onSkip, int flags) {
        this.viewModel = viewModel;
        this.onSubmit = onSubmit;
        this.onEmailChange = onEmailChange;
        this.onPasswordChange = onPasswordChange;
        this.onBack = onBack;
        this.onForward = onForward;
        this.onSkip = onSkip;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        ((Integer) rawChanged).intValue();
        // Setting bit 0 leaves other bits alone: flags 6 becomes 7, and flags 1 stays 1.
        int changedFlags = ChangedFlags.update(this.flags | 1);
        AuthEmailState authEmailState = this.viewModel;
        Function0 onSubmit = this.onSubmit;
        Function1 onEmailChange = this.onEmailChange;
        Function1 onPasswordChange = this.onPasswordChange;
        Function0 onBack = this.onBack;
        Function0 onForward = this.onForward;
        Function0 onSkip = this.onSkip;

        // The arguments follow the constructor's order: state, submit, email change, password
        // change, back, forward, skip, then composer and flags.
        AuthEmailScreenKtKt.AuthEmailScaffold(authEmailState, onSubmit, onEmailChange, onPasswordChange, onBack, onForward, onSkip, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
