/*
 * Stores the inputs of one W_2.a call and re-runs that call whenever invoke is given a Composer.
 * The second invoke argument is unboxed as an Integer and then ignored, so it must be present and
 * non-null. The changed flags come from the stored value with its lowest bit forced on and passed
 * through updateChangedFlags. No field changes after construction, so repeated invocations forward
 * identical captured values.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.callbacks2.AppNavigator;
import app.callbacks2.NavGraph;

import recompose.RecomposeHelpersKt;

public final class NavGraphContentUpdaterThird implements Function2 {
    public final AppNavigator navHostController;
    public final NavGraph navGraph;
    public final Modifier modifier;
    public final Alignment alignment;
    public final Function1 container;
    public final Function1 onAction;
    public final Function1 appBarContent;
    public final Function1 fab;
    /**
     * Copied from the changed constructor argument; it is the only input to the flag derivation in
     * invoke.
     */
    public final int recompositionCount;

    public NavGraphContentUpdaterThird(
            final AppNavigator appNavigator,
            final NavGraph navGraph,
            final Modifier modifier,
            final Alignment alignment,
            final Function1 container,
            final Function1 onAction,
            final Function1 appBarContent,
            final Function1 fab,
            final int changed
    ) {
        this.navHostController = appNavigator;
        this.navGraph = navGraph;
        this.modifier = modifier;
        this.alignment = alignment;
        this.container = container;
        this.onAction = onAction;
        this.appBarContent = appBarContent;
        this.fab = fab;
        this.recompositionCount = changed;
    }

    @Override
    public Object invoke(final Object firstArg, final Object secondArg) {
        // Casting fails at this point if the first argument is not a Composer; the Integer after
        // it is discarded once unboxed.
        final Composer composer = (Composer) firstArg;
        ((Integer) secondArg).intValue();
        // Forcing bit 0: a stored 0 yields 1, and a stored 2 yields 3, before the helper adjusts
        // the value.
        final int $changed = RecomposeHelpersKt.updateChangedFlags(this.recompositionCount | 0x1);

        // All captured fields are read through this explicitly, and the fresh Composer and derived
        // flags are appended last.
        W_2.a(
                this.navHostController,
                this.navGraph,
                this.modifier,
                this.alignment,
                this.container,
                this.onAction,
                this.appBarContent,
                this.fab,
                composer,
                $changed
        );
        return Unit.INSTANCE;
    }
}
