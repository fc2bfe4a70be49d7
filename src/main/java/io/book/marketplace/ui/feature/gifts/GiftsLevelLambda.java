/*
 * Packs two unrelated composable calls into one class, chosen by the constructor. Variant 0 calls
 * GiftsScreenKt.LevelProgressSection with a c_2 scope, a CurrentLevel and two callbacks, while
 * variant 1 calls MyProfileScreenKt.ProfileHeader with a MyProfileState, a callback, an F0_2 and a
 * Modifier. The three Object fields are reused across both shapes, so each holds a different type
 * depending on variant, and invoke casts them back to what its constructor stored. Both paths pass
 * the captured changed mask with bit 0 set.
 */
package io.book.marketplace.ui.feature.gifts;

import androidx.compose.foundation.F0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import recompose.ChangedFlags;

import io.book.marketplace.domain.feature.gifts.model.CurrentLevel;
import io.book.marketplace.ui.feature.main.MainScreenKt;
import io.book.marketplace.ui.feature.myprofile.MyProfileScreenKt;
import io.book.marketplace.ui.feature.myprofile.MyProfileState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GiftsLevelLambda implements Function2 {
    /**
     * Holds the c_2 scope in variant 0 and the MyProfileState in variant 1.
     */
    public final Object scopeOrState;
    /**
     * Holds the CurrentLevel in variant 0 and the F0_2 in variant 1.
     */
    public final Object levelOrScroll;
    public final Function1 callback;
    /**
     * Holds the second Function1 in variant 0 and the Modifier in variant 1. Either way it becomes
     * the fourth argument of the call.
     */
    public final Object callbackOrModifier;
    public final int changed;
    // 0: level progress section, 1: profile header
    public final int variant;

    public GiftsLevelLambda(androidx.compose.foundation.lazy.c_2 scope, CurrentLevel currentLevel, Function1 callback, Function1 secondCallback, int changed) {
        this.variant = 0;
        this.scopeOrState = scope;
        this.levelOrScroll = currentLevel;
        this.callback = callback;
        this.callbackOrModifier = secondCallback;
        this.changed = changed;
    }

    public GiftsLevelLambda(MyProfileState myProfileState, Function1 callback, F0_2 scrollState, Modifier modifier, int changed) {
        this.variant = 1;
        float itemSpacing = MainScreenKt.ItemSpacing;
        this.scopeOrState = myProfileState;
        this.callback = callback;
        this.levelOrScroll = scrollState;
        this.callbackOrModifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object scopeOrState = this.scopeOrState;
        Object callbackOrModifier = this.callbackOrModifier;
        Object levelOrScroll = this.levelOrScroll;
        int changed = this.changed;
        switch (this.variant) {
            case 0:
                Composer levelComposer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                GiftsScreenKt.LevelProgressSection((androidx.compose.foundation.lazy.c_2) scopeOrState, (CurrentLevel) levelOrScroll, callback, (Function1) callbackOrModifier, levelComposer, ChangedFlags.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = ChangedFlags.updateChangedFlags(changed | 1);
                float itemSpacing = MainScreenKt.ItemSpacing;
                MyProfileScreenKt.ProfileHeader((MyProfileState) scopeOrState, callback, (F0_2) levelOrScroll, (Modifier) callbackOrModifier, composer, flags);
                return Unit.INSTANCE;
        }
    }
}
