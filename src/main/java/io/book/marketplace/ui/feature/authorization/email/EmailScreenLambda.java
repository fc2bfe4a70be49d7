/*
 * Composable content lambda with two modes chosen by kind. Kind 0 draws the email text field from
 * two strings, a Function1, a D_2 and a modifier. Any other kind draws the onboarding screen from
 * a component host, a recommended-books view model and three navigation handlers. The same untyped
 * fields carry different types in each mode, so whoever builds the object must match the field
 * types to kind.
 */
package io.book.marketplace.ui.feature.authorization.email;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.focus.D_2;

import io.book.marketplace.ui.feature.onboarding.ComponentHost;
import io.book.marketplace.ui.feature.onboarding.OnboardingScreenKt;
import io.book.marketplace.ui.feature.onboarding.steps.novels.RecommendedBooksViewModel;
import io.book.marketplace.ui.navigation.DiscoverMenuAction;
import io.book.marketplace.ui.navigation.FixedRouteClickHandler;
import io.book.marketplace.ui.navigation.ReaderOrTagClickHandler;
import lambdas.FunctionType;
import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EmailScreenLambda implements Function2 {
    /**
     * 0 selects the email text field, and any other value selects the onboarding screen.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * This holds the text-change Function1 in kind 0 and a DiscoverMenuAction in the onboarding
     * case.
     */
    public final FunctionType navigator;
    public final Object focusState;
    public final Object modifier;
    public final int flags;

    public EmailScreenLambda(Object first, Object second, FunctionType navigator, Object focusState, Object modifier, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.navigator = navigator;
        this.focusState = focusState;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        switch (this.kind) {
            case 0:
                Composer fieldComposer = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                // Both branches OR the stored flags with 1 before ChangedFlags.update: for
                // example, 4 becomes 5.
                int fieldFlags = ChangedFlags.update(this.flags | 1);
                D_2 focus = (D_2) this.focusState;
                androidx.compose.ui.i_2.a_2 fieldModifier = (androidx.compose.ui.i_2.a_2) this.modifier;
                // In this mode first and second must both be Strings, and navigator must be a
                // Function1, or the casts throw.
                AuthEmailScreenKt.EmailTextField((String) this.first, (String) this.second, (Function1) this.navigator, focus, fieldModifier, fieldComposer, fieldFlags);
                return Unit.INSTANCE;
            default:
                Composer onboardingComposer = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                int onboardingFlags = ChangedFlags.update(this.flags | 1);
                DiscoverMenuAction discoverMenuAction = (DiscoverMenuAction) this.navigator;
                ReaderOrTagClickHandler readerOrTagClickHandler = (ReaderOrTagClickHandler) this.focusState;
                FixedRouteClickHandler fixedRouteClickHandler = (FixedRouteClickHandler) this.modifier;
                // In this mode first must be a ComponentHost and second a
                // RecommendedBooksViewModel, and focusState and modifier hold the two click
                // handlers.
                OnboardingScreenKt.OnboardingScreen((ComponentHost) this.first, (RecommendedBooksViewModel) this.second, discoverMenuAction, readerOrTagClickHandler, fixedRouteClickHandler, onboardingComposer, onboardingFlags);
                return Unit.INSTANCE;
        }
    }
}
