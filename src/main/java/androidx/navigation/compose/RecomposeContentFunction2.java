/*
 * Captures the arguments of a W_2.b call, including a route string and a scaffold content
 * callback, so the call can be replayed with a new Composer. invoke casts its first argument to
 * Composer and requires the second to be a non-null Integer, which is then ignored. The changed
 * flags are recomputed from the stored value with bit 0 set, and the result of W_2.b is dropped in
 * favour of Unit. This differs from the W_2.a replay classes only in the extra route and
 * scaffoldContent values and in the target method.
 */
package androidx.navigation.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.callbacks2.AppNavigator;

import recompose.RecomposeHelpersKt;

public final class RecomposeContentFunction2 implements Function2 {
    public final AppNavigator navController;
    public final String route;
    public final Modifier.Companion modifier;
    public final androidx.compose.ui.e_2 alignment;
    public final Function1 container;
    public final Function1 onAction;
    public final Function1 appBarContent;
    public final Function1 fab;
    public final Function1 scaffoldContent;
    /**
     * Raw changed bits from the original call; invoke sets bit 0 on a copy and never writes this
     * field.
     */
    public final int changed;

    public RecomposeContentFunction2(
            final AppNavigator appNavigator, final String route,
            final Modifier.Companion modifier, final androidx.compose.ui.e_2 alignment,
            final Function1 container, final Function1 onAction,
            final Function1 appBarContent, final Function1 fab,
            final Function1 scaffoldContent, final int changed
    ) {
        this.navController = appNavigator;
        this.route = route;
        this.modifier = modifier;
        this.alignment = alignment;
        this.container = container;
        this.onAction = onAction;
        this.appBarContent = appBarContent;
        this.fab = fab;
        this.scaffoldContent = scaffoldContent;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object firstArg, Object secondArg) {
        // The first argument must be a Composer and the second a non-null Integer, whose value is
        // thrown away after unboxing.
        final Composer composer = (Composer) firstArg;
        ((Integer) secondArg).intValue();
        // Bit 0 is forced on before the helper runs: 8 becomes 9, and 9 stays 9.
        final int updateChangedFlags = RecomposeHelpersKt.updateChangedFlags(this.changed | 0x1);

        // route and scaffoldContent sit in the second and ninth positions; keeping this order in
        // step with W_2.b's parameters matters because the callbacks share one type.
        W_2.b(
                this.navController,
                this.route,
                this.modifier,
                this.alignment,
                this.container,
                this.onAction,
                this.appBarContent,
                this.fab,
                this.scaffoldContent,
                composer,
                updateChangedFlags
        );
        return Unit.INSTANCE;
    }
}
