/*
 * Restart lambda that takes a Composer and an Integer and re-runs a route composable with the
 * stored content callback; kind 0 calls GiftsLevelsRoute and any other value calls
 * SelectLanguageRoute.
 */
package io.book.marketplace.ui.feature.giftslevels;

import androidx.compose.runtime.Composer;

import io.book.marketplace.ui.feature.selectlanguage.SelectLanguageScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

public final class GiftLevelsContentLambda implements Function2 {

    // Selects which composable this restart lambda calls.
    public final int kind;

    public final Function0 content;

    /**
     * The first int argument is dropped; only the second one is stored, and it becomes kind.
     */
    public GiftLevelsContentLambda(int i, int i2, Function0 function0) {
        this.kind = i2;
        this.content = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                // The flags do not depend on any stored bits here: both branches pass
                // ChangedFlags.update(1).
                int flags = ChangedFlags.update(1);
                GiftsLevelsScreenKt.GiftsLevelsRoute(this.content, (Composer) obj, flags);
                return Unit.INSTANCE;
            default:
                int flags2 = ChangedFlags.update(1);
                SelectLanguageScreenKt.SelectLanguageRoute(this.content, (Composer) obj, flags2);
                return Unit.INSTANCE;
        }
    }
}
