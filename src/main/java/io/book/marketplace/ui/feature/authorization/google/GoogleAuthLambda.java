/*
 * Wraps eight composable calls behind one function of a Composer and an Integer. $r8$classId picks
 * the call, and f$0 and f$2 hold its two arguments. Each invoke casts the fields to that call's
 * parameter types, builds flags with ChangedFlags.updateChangedFlags and calls the composable with
 * the current Composer. Cases 0 to 5 pass the constant 1, while cases 6 and the default pass their
 * own literals. It always returns Unit.INSTANCE.
 */
package io.book.marketplace.ui.feature.authorization.google;

import androidx.compose.material.Q1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import content.ReaderContent;

import io.book.marketplace.ui.AppScreenViewModel;
import io.book.marketplace.ui.feature.inbox.InboxComposables;
import io.book.marketplace.ui.feature.main.MainScreenKt;
import io.book.marketplace.ui.feature.reader.adultcontent.AdultContentKt;
import io.book.marketplace.ui.feature.reader.paywall.PaywallScreenKt;
import io.book.marketplace.ui.feature.reader.paywall.PaywallState;
import io.book.marketplace.ui.feature.reader.scroll.ChapterScrollScreenKt;
import io.book.marketplace.ui.feature.reader.scroll.ChapterScrollViewModel;
import io.book.marketplace.ui.navigation.BookRoutes;
import io.book.marketplace.ui.uikit.BookComponents;
import io.book.marketplace.ui.uikit.SummaryComponents;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.navigation.NavHostController;

import recompose.ChangedFlags;

public final class GoogleAuthLambda implements Function2 {
    /**
     * 0 to 6 each select a named case, and any other value reaches the SnackbarHostWithPadding
     * default.
     */
    public final int $r8$classId;
    public final Object f$0;
    public final Object f$2;

    /**
     * i2 selects the case. obj goes to f$0 and obj2 to f$2, and both must fit that case's casts.
     */
    public GoogleAuthLambda(Object obj, int i, int i2, Object obj2) {
        this.$r8$classId = i2;
        this.f$0 = obj;
        this.f$2 = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is only cast and dereferenced with getClass(), and its value is
        // ignored.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.$r8$classId) {
            case 0:
                AuthGoogleViewModel authGoogleViewModel = (AuthGoogleViewModel) this.f$0;
                Function0 function0 = (Function0) this.f$2;
                int m = ChangedFlags.updateChangedFlags(1);
                AuthGoogleScreenKt.AuthGoogleScreen(authGoogleViewModel, function0, composer, m);
                return Unit.INSTANCE;
            case 1:
                // InboxRoute takes the callback from f$2 first and the routes from f$0 second.
                BookRoutes bookRoutes = (BookRoutes) this.f$0;
                Function0 function02 = (Function0) this.f$2;
                int m2 = ChangedFlags.updateChangedFlags(1);
                InboxComposables.InboxRoute(function02, bookRoutes, composer, m2);
                return Unit.INSTANCE;
            case 2:
                AppScreenViewModel appScreenViewModel = (AppScreenViewModel) this.f$0;
                NavHostController appNavigator = (NavHostController) this.f$2;
                int m3 = ChangedFlags.updateChangedFlags(1);
                MainScreenKt.HandleDeepLink(appScreenViewModel, appNavigator, composer, m3);
                return Unit.INSTANCE;
            case 3:
                // Case 3 also passes f$2 before f$0. Here f$0 must itself be a Function2.
                Function0 function03 = (Function0) this.f$2;
                Function2 function2 = (Function2) this.f$0;
                int m4 = ChangedFlags.updateChangedFlags(1);
                AdultContentKt.AdultContentDisclaimerScreen(function03, function2, composer, m4);
                return Unit.INSTANCE;
            case 4:
                PaywallState paywallState = (PaywallState) this.f$0;
                Function1 function1 = (Function1) this.f$2;
                int m5 = ChangedFlags.updateChangedFlags(1);
                PaywallScreenKt.PaywallScreen(paywallState, function1, composer, m5);
                return Unit.INSTANCE;
            case 5:
                ChapterScrollViewModel chapterScrollViewModel = (ChapterScrollViewModel) this.f$0;
                // Only the Modifier.Companion singleton passes this cast, so a modified chain
                // would throw ClassCastException.
                Modifier.Companion companion = (Modifier.Companion) this.f$2;
                int m6 = ChangedFlags.updateChangedFlags(1);
                ChapterScrollScreenKt.ChapterScrollRoute(chapterScrollViewModel, companion, composer, m6);
                return Unit.INSTANCE;
            case 6:
                List list = (List) this.f$0;
                Modifier modifier = (Modifier) this.f$2;
                // Unlike the cases above, this case passes 49 rather than 1 through
                // ChangedFlags.updateChangedFlags.
                int m7 = ChangedFlags.updateChangedFlags(49);
                SummaryComponents.StatisticsList(list, modifier, composer, m7);
                return Unit.INSTANCE;
            default:
                Q1_2 state = (Q1_2) this.f$0;
                Modifier modifier2 = (Modifier) this.f$2;
                // The default passes 7 rather than 1, and it reads f$0 as a Q1_2 state.
                int m8 = ChangedFlags.updateChangedFlags(7);
                BookComponents.SnackbarHostWithPadding(state, modifier2, composer, m8);
                return Unit.INSTANCE;
        }
    }

    /**
     * Puts the callback in f$2 and the reader content in f$0, with i2 choosing the case invoke
     * runs.
     */
    public GoogleAuthLambda(Function0 function0, ReaderContent readerContent, int i, int i2) {
        this.$r8$classId = i2;
        this.f$2 = function0;
        this.f$0 = readerContent;
    }
}
