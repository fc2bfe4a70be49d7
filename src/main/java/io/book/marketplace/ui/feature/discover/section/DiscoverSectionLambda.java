/*
 * Wraps one of six screen-level composable calls as a Function2 of a Composer and a changed value.
 * The constructor stores two untyped arguments and a variant number. invoke casts those arguments
 * to the types the chosen composable expects, then calls it with the Composer it receives and a
 * fixed constant passed through ChangedFlags.updateChangedFlags. The stored arguments must match
 * the variant's expected types, or the casts in invoke throw ClassCastException when the lambda
 * runs.
 */
package io.book.marketplace.ui.feature.discover.section;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import recompose.ChangedFlags;

import io.book.marketplace.ui.feature.publicprofile.PublicProfileScreenKt;
import io.book.marketplace.ui.feature.pushrequest.PushRequestScreenKt;
import io.book.marketplace.ui.feature.pushrequest.UiType;
import io.book.marketplace.ui.feature.reader.removedbook.RemovedBookScreenKt;
import io.book.marketplace.ui.feature.search.SearchScreenKt;
import io.book.marketplace.ui.feature.search.SearchUiState;
import io.book.marketplace.ui.feature.weeklyreaders.WeeklyReadersScreenKt;
import io.book.marketplace.ui.navigation.BookRoutes;
import io.book.marketplace.ui.navigation.ExternalLinkRoutes;
import io.book.marketplace.ui.navigation.NavRouteHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DiscoverSectionLambda implements Function2 {
    // Selects which composable this lambda calls.
    public final int variant;
    /**
     * A Function0 for variants 0, 1, 3 and the default branch, a UiType for variant 2, and a
     * SearchUiState for variant 4.
     */
    public final Object firstArg;
    /**
     * An ExternalLinkRoutes, BookRoutes, Modifier, Function1, Function1 or NavRouteHandler, in
     * variant order 0 to 4 and then the default branch.
     */
    public final Object secondArg;

    public DiscoverSectionLambda(Object firstArg, int flags, int variant, Object secondArg) {
        this.variant = variant;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // Any variant outside 0 to 4, including a negative one, falls through to
        // WeeklyReadersRoute.
        switch (this.variant) {
            case 0:
                SectionScreenKt.SectionScreen((Function0) this.firstArg, (ExternalLinkRoutes) this.secondArg, (Composer) composer, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                PublicProfileScreenKt.PublicProfileScreen((Function0) this.firstArg, (BookRoutes) this.secondArg, (Composer) composer, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                // This branch passes a different constant from the other five branches.
                PushRequestScreenKt.UiTypeBody((UiType) this.firstArg, (Modifier) this.secondArg, (Composer) composer, ChangedFlags.updateChangedFlags(49));
                return Unit.INSTANCE;
            case 3:
                // RemovedBookScreen takes the flags and the Composer before the two stored
                // arguments, unlike the other branches.
                RemovedBookScreenKt.RemovedBookScreen(ChangedFlags.updateChangedFlags(1), (Composer) composer, (Function0) this.firstArg, (Function1) this.secondArg);
                return Unit.INSTANCE;
            case 4:
                SearchScreenKt.SearchStateContent((SearchUiState) this.firstArg, (Function1) this.secondArg, (Composer) composer, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                WeeklyReadersScreenKt.WeeklyReadersRoute((Function0) this.firstArg, (NavRouteHandler) this.secondArg, (Composer) composer, ChangedFlags.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
