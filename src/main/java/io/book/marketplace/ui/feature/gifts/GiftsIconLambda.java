/*
 * Puts one of two composables behind the same Function2. The (Modifier, int, int) constructor sets
 * variant 0 for GiftsScreenKt.StreakDayBadge, and the (int, Function1) constructor sets variant 1
 * for WeeklyReadersPromoScreenKt.WeeklyReadersPromoScreenContent. The shared content field carries
 * a Modifier or a Function1 to match.
 */
package io.book.marketplace.ui.feature.gifts;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import recompose.ChangedFlags;

import io.book.marketplace.ui.feature.weeklyreaders.WeeklyReadersPromoScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GiftsIconLambda implements Function2 {
    /**
     * In variant 0 this is the badge's value argument. In variant 1 it is used as the changed mask
     * and ORed with 1.
     */
    public final int value;
    public final Object content;
    // 0: streak day badge, 1: weekly readers promo content
    public final int variant;

    public GiftsIconLambda(Modifier content, int value, int changed) {
        this.variant = 0;
        this.value = value;
        this.content = content;
    }

    public GiftsIconLambda(int value, Function1 content) {
        this.variant = 1;
        this.content = content;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        Integer changed = (Integer) changedArg;
        switch (variant) {
            case 0:
                // Variant 0 only type-checks the argument and passes the fixed mask 49.
                changed.getClass();
                GiftsScreenKt.StreakDayBadge(value, ChangedFlags.updateChangedFlags(49), composer, (Modifier) content);
                return Unit.INSTANCE;
            default:
                // Unboxing throws NullPointerException on null, and the resulting int is
                // discarded.
                changed.intValue();
                WeeklyReadersPromoScreenKt.WeeklyReadersPromoScreenContent(ChangedFlags.updateChangedFlags(value | 1), composer, (Function1) content);
                return Unit.INSTANCE;
        }
    }
}
