/*
 * Composable content lambda that draws AuthEmailForm with the stored email state and four
 * callbacks, in constructor order. The flags come from ChangedFlags.update with the fixed value 7,
 * whatever the constructor received.
 */
package io.book.marketplace.ui.feature.authorization.email;

import androidx.compose.runtime.Composer;
import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EmailFormLambda implements Function2 {
    public final AuthEmailState viewModel;
    public final Function1 onEmailChange;
    public final Function1 onFieldChange;
    public final Function0 onNext;

    public final Function0 onBack;

    public EmailFormLambda(AuthEmailState viewModel, Function1 onEmailChange, Function1 onFieldChange, Function0 onNext, Function0 onBack, int changed) {
        this.viewModel = viewModel;
        this.onEmailChange = onEmailChange;
        this.onFieldChange = onFieldChange;
        this.onNext = onNext;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        ((Integer) rawChanged).intValue();
        // The constant 7 is used here, so the flags are the same on every call whatever the object
        // was built with.
        int changedFlags = ChangedFlags.update(7);
        AuthEmailState authEmailState = this.viewModel;
        Function1 onEmailChange = this.onEmailChange;
        Function1 onFieldChange = this.onFieldChange;
        Function0 onNext = this.onNext;
        Function0 onBack = this.onBack;

        // onEmailChange and onFieldChange are both Function1 and sit next to each other, so
        // swapping them would still compile.
        AuthEmailScreenKt.AuthEmailForm(authEmailState, onEmailChange, onFieldChange, onNext, onBack, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
