package app.callbacks2;

import app.callbacks2.t_2;
import app.callbacks2.z_2;

import kotlin.jvm.functions.Function0;

/**
 * Binds state, argument and flag so the call into z_2.a_2.h can run later as a no-argument
 * callback.
 */
public final class SettingsToggleAction implements Function0 {
    public final z_2.a_2 state;

    public final t_2 argument;

    public final boolean flag;

    public SettingsToggleAction(z_2.a_2 state, t_2 argument, boolean flag) {
        this.state = state;
        this.argument = argument;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        return z_2.a_2.h(this.state, this.argument, this.flag);
    }
}
