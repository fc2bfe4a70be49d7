/*
 * Restart lambda that re-runs InviteHeader with the two int values, three strings, the modifier
 * and the change bits it captured.
 */
package io.book.marketplace.ui.feature.invitefriends;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

public final class InviteFriendsTextLambda implements Function2 {

    public final int labelRes;

    public final String title;

    public final int iconRes;

    public final String subtitle;

    public final String caption;

    public final Modifier modifier;

    public final int changed;

    /**
     * The parameters map, in order, to labelRes, title, iconRes, subtitle, caption, modifier and
     * changed.
     */
    public InviteFriendsTextLambda(int i, String str, int i2, String str2, String str3, Modifier modifier, int i3) {
        this.labelRes = i;
        this.title = str;
        this.iconRes = i2;
        this.subtitle = str2;
        this.caption = str3;
        this.modifier = modifier;
        this.changed = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Bit 1 is ORed into changed first, so a stored 0 arrives as ChangedFlags.update(1); the
        // trailing 0 is always passed as the last argument.
        InviteFriendsKtKt.InviteHeader(
            this.labelRes,
            this.title,
            this.iconRes,
            this.subtitle,
            this.caption,
            this.modifier,
            (Composer) obj,
            ChangedFlags.update(this.changed | 1),
            0
        );
        return Unit.INSTANCE;
    }
}
