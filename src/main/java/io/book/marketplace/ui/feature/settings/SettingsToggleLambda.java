/*
 * Function2 that calls SettingsScreenKtKt.AccountSection with a primitive boolean, a Boolean
 * object and a Function1 kept in final fields.
 */
package io.book.marketplace.ui.feature.settings;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsToggleLambda implements Function2 {
    public final boolean enabled;
    public final Boolean value;
    public final Function1 onChange;

    public SettingsToggleLambda(boolean i, Boolean wallFilter, Function1 changed, int i2) {
        this.enabled = i;
        this.value = wallFilter;
        this.onChange = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags are always updateChangedFlags(1), because no changed value is kept. The
        // Boolean object is passed as is, so a null value reaches AccountSection unchanged.
        SettingsScreenKtKt.AccountSection(this.enabled, this.value, this.onChange, composer, ChangedFlags.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
