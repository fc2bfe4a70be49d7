/*
 * Holds a NavHostController, a state object, two further arguments and a stored flags value. When
 * invoked with a Composer, it renders either the auth nav host or the current book section. The
 * constructor used decides the kind: the one taking a MainState sets 1, and the one taking a
 * BaseAuthViewModel sets 0. The same fields therefore carry different types per kind and are cast
 * back in invoke.
 */
package io.book.marketplace.ui.feature.authorization;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.navigation.NavHostController;

import io.book.marketplace.ui.feature.main.MainScreenKt;
import io.book.marketplace.ui.feature.main.MainState;

import lambdas.AnyFunction;
import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Renders the auth nav host (kind 0) or the current book section (kind 1).
public final class MainScreenComposable implements Function2 {
    public final int kind;
    public final NavHostController navController;
    public final Object state;
    /**
     * Holds a Function1 for kind 1 but a Function0 for kind 0. The modifier field likewise holds a
     * Modifier or a second Function0.
     */
    public final Object onDismiss;
    public final Object modifier;
    public final int changedFlags;

    public MainScreenComposable(NavHostController navController, MainState state, Function1 onDismiss, Modifier modifier, int changedFlags) {
        this.kind = 1;
        this.navController = navController;
        this.state = state;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags = ChangedFlags.updateChangedFlags(1);
                AuthNavigationKt.AuthNavHost((BaseAuthViewModel) state, (Function0) onDismiss, (Function0) modifier, navController, composer, flags, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Kind 1 ORs 1 into the stored flags before updating them, so bit 0 is always set;
                // for example, a stored 6 becomes 7. Kind 0 instead passes a fixed 1 and forwards
                // the stored flags unchanged as a separate argument.
                int flags = ChangedFlags.updateChangedFlags(changedFlags | 1);
                MainScreenKt.CurrentBookSection(navController, (MainState) state, (Function1) onDismiss, (Modifier) modifier, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }

    public MainScreenComposable(BaseAuthViewModel state, Function0 onDismiss, Function0 modifier, NavHostController navController, int kind, int changedFlags) {
        this.kind = 0;
        this.state = state;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.navController = navController;
        this.changedFlags = changedFlags;
    }
}
