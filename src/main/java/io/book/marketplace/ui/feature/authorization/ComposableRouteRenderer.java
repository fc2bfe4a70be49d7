/*
 * Keeps three arguments and a kind code. When invoked with a Composer and an Integer, it calls one
 * composable: the auth navigation, a movie promo card, invite-friends reward content, a reader
 * header action, or the app navigation wrapper. Arguments are held as Object and cast per branch
 * in the order arg0, arg1, arg2, so the constructor values must match the types of the chosen
 * branch. Each call returns Unit.
 */
package io.book.marketplace.ui.feature.authorization;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.navigation.NavHostController;

import io.book.marketplace.domain.feature.discover.model.MoviePromo;
import io.book.marketplace.ui.AppScreenViewModel;
import io.book.marketplace.ui.feature.discover.standardtab.StandardTabScreenKt;
import io.book.marketplace.ui.feature.invitefriends.additionscreen.InviteFriendsRewardScreenKt;
import io.book.marketplace.ui.feature.invitefriends.additionscreen.InviteFriendsRewardState;
import io.book.marketplace.ui.feature.reader.ReaderScreenKt;
import io.book.marketplace.ui.feature.reader.ReaderUiState;
import io.book.marketplace.ui.navigation.AppNavigationKt;

import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Renders one of several composables, chosen by kind, with the captured arguments.
public final class ComposableRouteRenderer implements Function2 {
    /**
     * Only 0 to 3 are tested; any other value renders AppNavigationWrapper.
     */
    public final int kind;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;

    public ComposableRouteRenderer(Object arg0, Object arg1, Object arg2, int changed, int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0: {
                int flags = ChangedFlags.updateChangedFlags(1);
                AuthNavigationKt.AuthNavigation((Function0) arg0, (Function0) arg1, (Function0) arg2, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = ChangedFlags.updateChangedFlags(1);
                // Here arg2 must be Modifier.Companion itself, not just any Modifier, for the cast
                // to succeed.
                StandardTabScreenKt.MoviePromoCard((MoviePromo) arg0, (Function1) arg1, (Modifier.Companion) arg2, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                int flags = ChangedFlags.updateChangedFlags(1);
                InviteFriendsRewardScreenKt.RewardContent((InviteFriendsRewardState) arg0, (Function1) arg1, (Modifier) arg2, composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                int flags = ChangedFlags.updateChangedFlags(1);
                ReaderScreenKt.ReaderHeaderAction((ReaderUiState) arg0, (Function1) arg1, (Modifier) arg2, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = ChangedFlags.updateChangedFlags(1);
                AppNavigationKt.AppNavigationWrapper((AppScreenViewModel) arg0, (NavHostController) arg1, (Modifier) arg2, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
