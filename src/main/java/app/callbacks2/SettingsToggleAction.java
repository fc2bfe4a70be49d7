package app.callbacks2;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import kotlin.jvm.functions.Function0;

/**
 * Binds state, argument and flag so the call into NavController.a_2.h can run later as a no-argument
 * callback.
 */
public final class SettingsToggleAction implements Function0 {
    public final NavController.a_2 state;

    public final NavBackStackEntry argument;

    public final boolean flag;

    public SettingsToggleAction(NavController.a_2 state, NavBackStackEntry argument, boolean flag) {
        this.state = state;
        this.argument = argument;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        return NavController.a_2.h(this.state, this.argument, this.flag);
    }
}
