/*
 * Keeps the four arguments for AvatarComposables.showAvatarIcon in final fields and replays them
 * each time invoke is called with a Composer as its first argument. The second argument is ignored
 * and the result is always Unit.INSTANCE. The flags it sends come from the constant 1 alone, not
 * from any captured bits.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;

import io.book.marketplace.domain.feature.myprofile.model.AvatarIcon;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restart lambda that re-runs showAvatarIcon with the captured arguments. */
public final class AvatarContent implements Function2 {
    public final AvatarIcon $avatar;
    public final float $message;
    public final Function1 $onAvatarSelectedListener;
    public final boolean $selected;

    public AvatarContent(AvatarIcon $avatar, boolean $selected, float $message, Function1 $onAvatarSelectedListener, int $$changed) {
        this.$avatar = $avatar;
        this.$selected = $selected;
        this.$message = $message;
        this.$onAvatarSelectedListener = $onAvatarSelectedListener;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Composer throws ClassCastException on this cast.
        Composer composer = (Composer) obj;
        int changedFlags = recompose.ChangedFlags.updateChangedFlags(1);
        AvatarComposables.showAvatarIcon($avatar, $selected, $message, $onAvatarSelectedListener, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
