/*
 * Captures ten values for AvatarComposables.avatarIconRow: a float, a Uri, a String, a List, two
 * callbacks, an i_2, an n0_2, the caller's changed bits and a default mask. Each invoke casts the
 * first argument to Composer and forwards the eight captured values in constructor position order,
 * followed by the composer, the flags and the mask.
 */
package io.book.marketplace.ui.uikit;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.i_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restart lambda that re-runs avatarIconRow with the captured arguments. */
public final class UriListContent implements Function2 {
    public final float $actionText;
    public final String $avatarLabel;
    public final androidx.compose.foundation.layout.n0_2 $containerPadding;
    public final Function0 $disabled;
    public final i_2 $elevation;
    public final List $items;
    public final Function1 $onAvatarSelected;
    public final Uri $selectedAvatar;
    public final int $$changed;
    public final int $$default;

    /**
     * Parameter names do not match the fields they fill, so go by position. The Uri goes to
     * $selectedAvatar, the String to $avatarLabel, the List to $items, the Function0 to $disabled,
     * the i_2 to $elevation and the n0_2 to $containerPadding.
     */
    public UriListContent(float $actionText, Uri $avatarLabel, String $imageSize, List $selectedAvatar, Function1 $onAvatarSelected, Function0 $items, i_2 $disabled, androidx.compose.foundation.layout.n0_2 $elevation, int $$changed, int $$default) {
        this.$actionText = $actionText;
        this.$selectedAvatar = $avatarLabel;
        this.$avatarLabel = $imageSize;
        this.$items = $selectedAvatar;
        this.$onAvatarSelected = $onAvatarSelected;
        this.$disabled = $items;
        this.$elevation = $disabled;
        this.$containerPadding = $elevation;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Marks the call as forced on recomposition.
        int changedFlags = recompose.ChangedFlags.updateChangedFlags($$changed | 1);
        // Read by field, this call passes values in the same positions the constructor received
        // them, so the first replay matches the original call. A stored $$changed of 8 gives flags
        // 9.
        AvatarComposables.avatarIconRow($actionText, this.$selectedAvatar, this.$avatarLabel, this.$items, this.$onAvatarSelected, this.$disabled, $elevation, $containerPadding, composer, changedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
