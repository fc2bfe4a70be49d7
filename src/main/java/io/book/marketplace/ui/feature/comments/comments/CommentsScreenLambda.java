/*
 * Routes to one of two screens chosen by kind: 0 builds CommentsRoute, and any other value builds
 * GiftsScreen. Both share seven slots typed loosely as Function0, Callback and Function1. invoke
 * casts each slot to the type that screen expects, so whoever creates an instance must store
 * matching objects for its kind, or the casts throw ClassCastException. Both branches build the
 * mask from 1 and ignore the changed argument.
 */
package io.book.marketplace.ui.feature.comments.comments;

import io.book.marketplace.ui.feature.gifts.GiftsScreenKt;
import io.book.marketplace.ui.navigation.AccountMenuAction;
import io.book.marketplace.ui.navigation.BookOrAuthorClickHandler;
import io.book.marketplace.ui.navigation.FixedRouteClickHandler;
import io.book.marketplace.ui.navigation.NavRouteHandler;
import io.book.marketplace.ui.navigation.SearchReplenishRoutes;
import io.book.marketplace.ui.navigation.TutorialMenuAction;

import app.serialization.GatekeeperManager;
import app.serialization.SerializationCallback;
import bookactions.BookIdAction;
import callbacks.Callback;
import handlers.GiftsHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import recompose.ChangedFlags;

public final class CommentsScreenLambda implements Function2 {
    public final int kind;
    public final Function0 onBack;
    public final Callback navController;
    public final Callback navState;
    public final Callback scope;
    public final Function0 onOpen;
    public final Function0 onShare;
    public final Function1 onSelect;

    /**
     * Parameter names do not line up with the fields. The fifth argument is stored in onOpen, the
     * sixth in onShare and the seventh in onSelect, and invoke reads them back from those fields.
     */
    public CommentsScreenLambda(Function0 callback, Callback router, Callback navigator, Callback backTo, Function0 onBack, Function0 onOpen, Function1 onShare, int changed, int kind) {
        this.kind = kind;
        this.onBack = callback;
        this.navController = router;
        this.navState = navigator;
        this.scope = backTo;
        this.onOpen = onBack;
        this.onShare = onOpen;
        this.onSelect = onShare;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) object;
                Integer i = (Integer) object2;

                i.getClass();
                int changed = ChangedFlags.update(1);
                NavRouteHandler navController = (NavRouteHandler) this.navController;
                BookOrAuthorClickHandler navState = (BookOrAuthorClickHandler) this.navState;
                BookIdAction scope = (BookIdAction) this.scope;
                // onOpen and onShare are declared Function0, so the objects placed there must also
                // implement TutorialMenuAction and AccountMenuAction for this branch to run.
                TutorialMenuAction onOpen = (TutorialMenuAction) this.onOpen;
                AccountMenuAction onShare = (AccountMenuAction) this.onShare;
                SearchReplenishRoutes onSelect = (SearchReplenishRoutes) this.onSelect;
                CommentsScreenKt.CommentsRoute(onBack, navController, navState, scope, onOpen, onShare, onSelect, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) object;
                Integer i2 = (Integer) object2;

                i2.getClass();
                int changed = ChangedFlags.update(1);
                // In the gifts branch, the same slots are read as FixedRouteClickHandler,
                // GiftsHandler, SerializationCallback and GatekeeperManager, with onShare reused
                // as a TutorialMenuAction.
                FixedRouteClickHandler navController = (FixedRouteClickHandler) this.navController;
                GiftsHandler navState = (GiftsHandler) this.navState;
                SerializationCallback scope = (SerializationCallback) this.scope;
                GatekeeperManager onOpen = (GatekeeperManager) this.onOpen;
                TutorialMenuAction onShare = (TutorialMenuAction) this.onShare;
                // onSelect is already declared Function1, so it passes to GiftsScreen without a
                // cast.
                Function1 onSelect = this.onSelect;
                GiftsScreenKt.GiftsScreen(onBack, navController, navState, scope, onOpen, onShare, onSelect, composer2, changed);
                return Unit.INSTANCE;
            }
        }

    }
}
