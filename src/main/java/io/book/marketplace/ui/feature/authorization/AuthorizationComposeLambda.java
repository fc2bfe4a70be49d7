/*
 * Composable content lambda that, on each call with a composer, draws one of three screens: the
 * auth screen, the comment thread screen or the library route. Each of the three constructors
 * fixes caseId to 0, 1 or 2 and spreads its own arguments over the same general-purpose fields.
 * invoke then casts those fields back to that constructor's types and passes them on in the same
 * order. The fields are final and only the constructors set them, so each cast in invoke matches
 * the case that built the object. Every branch returns Unit.
 */
package io.book.marketplace.ui.feature.authorization;

import androidx.compose.runtime.Composer;
import io.book.marketplace.ui.feature.comments.thread.CommentThreadScreens;
import io.book.marketplace.ui.feature.library.LibraryScreenKt;
import io.book.marketplace.ui.feature.main.MainScreenKt;
import io.book.marketplace.ui.navigation.DiscoverMenuAction;
import io.book.marketplace.ui.navigation.DiscoverRoutes;
import io.book.marketplace.ui.navigation.RankingMenuAction;
import io.book.marketplace.ui.navigation.ReportOrDonationClickHandler;
import io.book.marketplace.ui.navigation.TagRoutes;
import lambdas.FunctionType;
import recompose.ChangedFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AuthorizationComposeLambda implements Function2 {
    /**
     * Picks the branch in invoke: 0 draws the auth screen, 1 the comment thread screen, and any
     * other value the library route, which in practice means 2.
     */
    public final int caseId;
    public final Object target;
    public final Function0 onBack;
    public final FunctionType state;
    public final Function0 onSubmit;
    public final Function0 onAction;
    public final FunctionType navState;

    /**
     * Case 0: target holds the auth view model, and the remaining Function0 callbacks fill state,
     * onSubmit, onAction and navState in argument order.
     */
    public AuthorizationComposeLambda(BaseAuthViewModel baseAuthViewModel, Function0 onBack, Function0 state, Function0 onSubmit, Function0 onAction, Function0 navState, int changed) {
        this.caseId = 0;
        this.target = baseAuthViewModel;
        this.onBack = onBack;
        this.state = state;
        this.onSubmit = onSubmit;
        this.onAction = onAction;
        this.navState = navState;
    }

    /**
     * Case 1: the route and handler objects go into fields typed Function0 or FunctionType, so
     * those navigation types must be assignable to them. Mapping: target is DiscoverRoutes, state
     * is TagRoutes, onSubmit is DiscoverMenuAction, onAction is RankingMenuAction and navState is
     * the report-or-donation handler.
     */
    public AuthorizationComposeLambda(Function0 onBack, DiscoverRoutes discoverRoutes, TagRoutes tagRoutes, DiscoverMenuAction discoverMenuAction, RankingMenuAction rankingMenuAction, ReportOrDonationClickHandler reportOrDonationClickHandler, int changed) {
        this.caseId = 1;
        this.onBack = onBack;
        this.target = discoverRoutes;
        this.state = tagRoutes;
        this.onSubmit = discoverMenuAction;
        this.onAction = rankingMenuAction;
        this.navState = reportOrDonationClickHandler;
    }

    /**
     * Case 2: target and navState hold Function1 callbacks, and the other slots hold Function0
     * callbacks.
     */
    public AuthorizationComposeLambda(Function0 onBack, Function0 state, Function0 onSubmit, Function1 target, Function1 navState, Function0 onAction, int changed) {
        this.caseId = 2;
        // The spacing value is read but not used.
        float itemSpacing = MainScreenKt.ItemSpacing;
        this.onBack = onBack;
        this.state = state;
        this.onSubmit = onSubmit;
        this.target = target;
        this.navState = navState;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        // These fields are read into locals before the switch because each case casts the same
        // slots to different types.
        Object target = this.target;
        FunctionType state = this.state;
        FunctionType navState = this.navState;
        switch (this.caseId) {
            case 0:
                Composer authComposer = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                // Cases 0 and 1 pass ChangedFlags.update(1) on as the flags, and the library case
                // passes ChangedFlags.update(7).
                int authFlags = ChangedFlags.update(1);
                BaseAuthViewModel baseAuthViewModel = (BaseAuthViewModel) target;
                Function0 authOnAction = this.onAction;
                Function0 authNavAction = (Function0) navState;
                // The argument order mirrors the case-0 constructor: view model, onBack, state,
                // onSubmit, onAction, navState, then composer and flags.
                AuthScreenKt.AuthScreen(baseAuthViewModel, this.onBack, (Function0) state, this.onSubmit, authOnAction, authNavAction, authComposer, authFlags);
                return Unit.INSTANCE;
            case 1:
                Composer threadComposer = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                int threadFlags = ChangedFlags.update(1);
                DiscoverRoutes discoverRoutes = (DiscoverRoutes) target;
                TagRoutes tagRoutes = (TagRoutes) state;
                DiscoverMenuAction discoverMenuAction = (DiscoverMenuAction) this.onSubmit;
                RankingMenuAction rankingMenuAction = (RankingMenuAction) this.onAction;
                ReportOrDonationClickHandler reportOrDonationClickHandler = (ReportOrDonationClickHandler) navState;
                // The stored objects go back out in the case-1 constructor's order, with onBack
                // first.
                CommentThreadScreens.CommentThreadScreen(this.onBack, discoverRoutes, tagRoutes, discoverMenuAction, rankingMenuAction, reportOrDonationClickHandler, threadComposer, threadFlags);
                return Unit.INSTANCE;
            default:
                Composer libraryComposer = (Composer) rawComposer;
                ((Integer) rawChanged).intValue();
                int libraryFlags = ChangedFlags.update(7);
                float spacing = MainScreenKt.ItemSpacing;
                Function1 libraryNavAction = (Function1) navState;
                Function0 libraryOnAction = this.onAction;
                // target, a Function1, goes in fourth and navState fifth, which matches the
                // parameter order of the case-2 constructor.
                LibraryScreenKt.LibraryRoute(this.onBack, (Function0) state, this.onSubmit, (Function1) target, libraryNavAction, libraryOnAction, libraryComposer, libraryFlags);
                return Unit.INSTANCE;
        }
    }
}
