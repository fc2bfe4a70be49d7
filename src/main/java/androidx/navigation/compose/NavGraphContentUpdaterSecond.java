/*
 * Replays a W_2.a call from captured arguments. invoke receives a Composer and an Integer; the
 * Integer must be non-null but its value is ignored. The stored changed bits get their lowest bit
 * set and pass through updateChangedFlags, then the captured navigator, graph, modifier, alignment
 * and four callbacks go to W_2.a with that Composer. The call's result is discarded and Unit
 * returned.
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

public final class NavGraphContentUpdaterSecond implements Function2 {
    public final AppNavigator navHostController;
    public final NavGraph navGraph;
    public final Modifier modifier;
    public final Alignment alignment;
    public final Function1 container;
    public final Function1 onAction;
    public final Function1 appBarContent;
    public final Function1 fab;
    /**
     * Taken from the $changed constructor argument and read only inside invoke, which never
     * changes it.
     */
    public final int recompositionCount;

    public NavGraphContentUpdaterSecond(
            final AppNavigator navHostController,
            final NavGraph navGraph,
            final Modifier modifier,
            final Alignment alignment,
            final Function1 container,
            final Function1 onAction,
            final Function1 appBarContent,
            final Function1 fab,
            final int $changed
    ) {
        this.navHostController = navHostController;
        this.navGraph = navGraph;
        this.modifier = modifier;
        this.alignment = alignment;
        this.container = container;
        this.onAction = onAction;
        this.appBarContent = appBarContent;
        this.fab = fab;
        this.recompositionCount = $changed;
    }

    @Override
    public Object invoke(Object firstArg, Object secondArg) {
        // A first argument that is not a Composer fails this cast; the Integer unboxed after it
        // only has to be non-null.
        final Composer composer = (Composer) firstArg;
        ((Integer) secondArg).intValue();
        // Example: a stored 4 gives 4 | 1 = 5 before updateChangedFlags, so the helper always sees
        // the lowest bit set.
        final int updateChangedFlags = RecomposeHelpersKt.updateChangedFlags(this.recompositionCount | 0x1);

        // Argument order must match W_2.a's parameters exactly, because each Function1 slot is
        // typed only as Function1 and a swap would not be caught by the compiler.
        W_2.a(
                navHostController,
                navGraph,
                modifier,
                alignment,
                this.container,
                this.onAction,
                this.appBarContent,
                this.fab,
                composer,
                updateChangedFlags
        );
        return Unit.INSTANCE;
    }
}
