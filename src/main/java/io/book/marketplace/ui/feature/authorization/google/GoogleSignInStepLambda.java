/*
 * Wraps one of two composables that each take a single one-argument callback, as a function of a
 * Composer and an Integer. When $r8$classId is 0 it calls GoogleSignInLauncher, and any other
 * value calls SettingsScreenKt.Footer. Both receive the flags from
 * ChangedFlags.updateChangedFlags(1) and the stored callback, then invoke returns Unit.INSTANCE.
 */
package io.book.marketplace.ui.feature.authorization.google;

import androidx.compose.runtime.Composer;

import io.book.marketplace.ui.feature.settings.SettingsScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

public final class GoogleSignInStepLambda implements Function2 {
    public final int $r8$classId;
    public final Function1 f$0;

    public GoogleSignInStepLambda(int i, int i2, Function1 function1) {
        this.$r8$classId = i2;
        this.f$0 = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is only cast and checked by getClass(), and its value is not used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.$r8$classId) {
            case 0:
                int m = ChangedFlags.updateChangedFlags(1);
                // Both callees take the flags first, the Composer second and the callback last,
                // unlike the other wrappers, which pass the Composer before the flags.
                AuthGoogleScreenKt.GoogleSignInLauncher(m, composer, this.f$0);
                return Unit.INSTANCE;
            default:
                int m2 = ChangedFlags.updateChangedFlags(1);
                SettingsScreenKt.Footer(m2, composer, this.f$0);
                return Unit.INSTANCE;
        }
    }
}
