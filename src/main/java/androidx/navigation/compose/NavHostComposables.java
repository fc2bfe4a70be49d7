/*
 * Obtains a navigator from saveable state for the current Android context, keyed on the given
 * routes. When nothing is restored, the navigator is built through a remembered ContextSupplier0
 * of kind 0. Every route is then registered on the navigator before it is returned.
 */
package androidx.navigation.compose;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

import app.callbacks2.AppNavigator;
import navigation.NavRoute;

import org.jetbrains.annotations.NotNull;

public final class NavHostComposables {

    /**
     * Remembers a saveable navigator for the current context and registers each given route on it.
     */
    @NotNull
    public static final AppNavigator rememberNavController(@NotNull NavRoute[] routes, Composer composer) {
        // The context read here feeds both the restore lambda and the factory below.
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        // The copy is what d_2.b receives as inputs, so later writes to the caller's array do not
        // change them.
        Object[] inputs = Arrays.copyOf(routes, routes.length);
        y_2 saveLambda = new y_2(0);
        z_2 restoreLambda = new z_2(context, 0);
        androidx.compose.runtime.saveable.p_2 presetSaver = androidx.compose.runtime.saveable.o_2.a_6;
        androidx.compose.runtime.saveable.p_2 saver = new androidx.compose.runtime.saveable.p_2(saveLambda, restoreLambda);
        boolean contextChanged = composer.changedInstance(context);
        Object remembered = composer.rememberedValue();
        // The factory is rebuilt when the context instance changes or nothing is remembered yet,
        // so a new context never reuses a supplier that holds the old one.
        if (contextChanged || remembered == Composer.Companion.getEmpty()) {
            remembered = new ContextSupplier0(context, 0);
            composer.updateRememberedValue(remembered);
        }
        AppNavigator appNavigator = (AppNavigator) androidx.compose.runtime.saveable.d_2.b(inputs, saver, (Function0) remembered, composer, 0, 4);
        // Runs on every call, not only when the navigator is first made, so addRoute receives the
        // same routes on each recomposition; with an empty array nothing is registered.
        for (NavRoute route : routes) {
            appNavigator.core.routeRegistry.addRoute(route);
        }
        return appNavigator;
    }
}
