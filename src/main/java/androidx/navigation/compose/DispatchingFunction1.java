/*
 * Acts as a one-argument callback whose behaviour is picked by the kind fixed at construction.
 * Kind 0 builds a V_2 from the two captured objects. Any other kind hands the captured view model
 * and list, plus the incoming state, to SignUpWelcomeStateReducer.withLoadedAvatars. The captured
 * objects are cast only at invoke time, so a kind paired with the wrong payload fails then with a
 * ClassCastException.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.p1_2;

import io.book.marketplace.ui.feature.authorization.signupwelcome.SignUpWelcomeState;
import io.book.marketplace.ui.feature.authorization.signupwelcome.SignUpWelcomeStateReducer;
import io.book.marketplace.ui.feature.authorization.signupwelcome.SignUpWelcomeViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DispatchingFunction1 implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchingFunction1(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object it) {
        // Any value other than 0 falls to the default branch, so kinds 1, 2 or -1 all run the
        // reducer.
        switch (this.kind) {
            case 0:
                // The argument is cast but not used further, so the result depends only on first
                // and second.
                DisposableEffectScope disposableEffectScope = (DisposableEffectScope) it;
                return new V_2((p1_2) this.first, (e_2) this.second);
            default:
                SignUpWelcomeState signUpWelcomeState = (SignUpWelcomeState) it;
                return SignUpWelcomeStateReducer.withLoadedAvatars((SignUpWelcomeViewModel) this.first, (List) this.second, signUpWelcomeState);
        }
    }
}
