/*
 * Stores one Function1 and on invoke composes it into ContactSupportScreenKt.SupportContent when
 * classId is 0, or into InviteFriendsRewardScreenKt.ActionButton for any other classId. The first
 * constructor argument is not stored, so the flags passed on depend only on the constant used in
 * invoke.
 */
package io.book.marketplace.ui.feature.contactsupport;

import androidx.compose.runtime.Composer;
import recompose.ChangedFlags;
import io.book.marketplace.ui.feature.invitefriends.additionscreen.InviteFriendsRewardScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/* Shared restart lambda; classId selects between the support content and the invite reward action button. */
public final class ContactSupportLambda implements Function2 {
    /**
     * Taken from the constructor's second int; 0 selects the support content and any other value
     * selects the reward button.
     */
    public final int classId;
    public final Function1 $onBack;

    public ContactSupportLambda(int i, int i2, Function1 function1) {
        this.classId = i2;
        this.$onBack = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Function1 function1 = this.$onBack;
        int i = this.classId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Both branches derive flags from 1 rather than from the caller.
                ContactSupportScreenKt.SupportContent(function1, composer, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                int updateChangedFlags = ChangedFlags.updateChangedFlags(1);
                // ActionButton takes the flags first and the callback last, which is the reverse
                // of SupportContent's order.
                InviteFriendsRewardScreenKt.ActionButton(updateChangedFlags, composer, function1);
                return Unit.INSTANCE;
        }
    }
}
