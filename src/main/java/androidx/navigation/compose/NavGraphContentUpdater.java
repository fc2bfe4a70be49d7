/*
 * Captures every argument of a W_2.a call so that the call can be replayed later with a different
 * Composer. invoke casts its first argument to Composer and unboxes the second as an Integer whose
 * value is dropped. It then derives changed flags from the stored count and passes all captured
 * values to W_2.a in their original order, returning Unit.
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

public final class NavGraphContentUpdater implements Function2 {
    public final AppNavigator navHostController;
    public final NavGraph navGraph;
    public final Modifier modifier;
    public final Alignment alignment;
    public final Function1 container;
    public final Function1 onAction;
    public final Function1 appBarContent;
    public final Function1 fab;
    /**
     * Holds the raw changed bits from the original call; invoke sets the lowest bit on a copy and
     * never changes this field.
     */
    public final int recompositionCount;

    public NavGraphContentUpdater(
            final AppNavigator appNavigator, final NavGraph navGraph,
            final Modifier modifier, final Alignment alignment,
            final Function1 container, final Function1 onAction,
            final Function1 appBarContent, final Function1 fab, final int recompositionCount
    ) {
        navHostController = appNavigator;
        this.navGraph = navGraph;
        this.modifier = modifier;
        this.alignment = alignment;
        this.container = container;
        this.onAction = onAction;
        this.appBarContent = appBarContent;
        this.fab = fab;
        this.recompositionCount = recompositionCount;
    }

    @Override
    public Object invoke(Object firstArg, Object secondArg) {
        // The second argument must be a non-null Integer, or the unboxing on the next line throws;
        // its value is not used afterwards.
        final Composer composer = (Composer) firstArg;
        ((Integer) secondArg).intValue();
        // OR with 0x1 sets the lowest bit before the helper runs: a stored 6 becomes 7, while a
        // stored 7 stays 7.
        final int updateChangedFlags = RecomposeHelpersKt.updateChangedFlags(this.recompositionCount | 0x1);

        // Captured values go in the order they were stored, followed by the Composer supplied now
        // and the derived flags.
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
