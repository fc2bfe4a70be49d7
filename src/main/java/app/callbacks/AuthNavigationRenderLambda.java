/*
 * Holds an auth navigation type and a flag value, and when invoked with a Composer renders
 * SignupWelcomeButtonsKt.NavigationTypeContent for that type, then returns Unit.
 */
package app.callbacks;

import io.book.marketplace.domain.feature.auth.model.AuthNavigationType;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AuthNavigationRenderLambda implements Function2 {
    public final AuthNavigationType authType;
    public final int flags;

    public AuthNavigationRenderLambda(AuthNavigationType authType, int flags) {
        this.authType = authType;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        ((Integer) b).getClass();
        // The lowest bit is forced on before ChangedFlags.update, so flags 6 becomes 7 and flags 7
        // stays 7.
        int changed = ChangedFlags.update(flags | 1);
        SignupWelcomeButtonsKt.NavigationTypeContent(
            authType,
            composer,
            changed
        );
        return Unit.INSTANCE;
    }
}
