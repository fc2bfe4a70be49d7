/*
 * Carries a successful thread view state and the navigation collaborators, and on invoke composes
 * CommentThreadScreensKt.ThreadStateContent with them and a Composer. Its state field is typed to
 * ThreadViewState.Success, so only that state variant can be stored. It keeps no field for changed
 * flags.
 */
package io.book.marketplace.ui.feature.comments.thread;

import androidx.compose.runtime.Composer;
import recompose.ChangedFlags;
import io.book.marketplace.ui.navigation.DiscoverMenuAction;
import io.book.marketplace.ui.navigation.DiscoverRoutes;
import io.book.marketplace.ui.navigation.ReportOrDonationClickHandler;
import io.book.marketplace.ui.navigation.TagRoutes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ThreadContentLambda implements Function2 {
    /**
     * Because this is the Success variant, ThreadStateContent receives a state whose type is
     * already narrowed.
     */
    public final ThreadViewState.Success $state;
    public final Function0 $onBack;
    public final DiscoverRoutes $discoverRoutes;
    public final TagRoutes $tagRoutes;
    public final DiscoverMenuAction $discoverMenuAction;
    public final ReportOrDonationClickHandler $clickHandler;
    public final Function1 $onAction;

    public ThreadContentLambda(ThreadViewState.Success success, Function0 function0, DiscoverRoutes discoverRoutes, TagRoutes tagRoutes, DiscoverMenuAction discoverMenuAction, ReportOrDonationClickHandler reportOrDonationClickHandler, Function1 function1, int i) {
        this.$state = success;
        this.$onBack = function0;
        this.$discoverRoutes = discoverRoutes;
        this.$tagRoutes = tagRoutes;
        this.$discoverMenuAction = discoverMenuAction;
        this.$clickHandler = reportOrDonationClickHandler;
        this.$onAction = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is unboxed only as a cast check, and a non-Integer throws
        // ClassCastException.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The changed flags are always recomputed from 1, the constructor's flag argument is not kept.
        int updateChangedFlags = ChangedFlags.updateChangedFlags(1);
        DiscoverRoutes discoverRoutes = this.$discoverRoutes;
        TagRoutes tagRoutes = this.$tagRoutes;
        DiscoverMenuAction discoverMenuAction = this.$discoverMenuAction;
        ReportOrDonationClickHandler reportOrDonationClickHandler = this.$clickHandler;
        Function1 function1 = this.$onAction;
        // Every invoke passes the same captured values, so successive calls differ only in the
        // Composer they are given.
        CommentThreadScreensKt.ThreadStateContent(this.$state, this.$onBack, discoverRoutes, tagRoutes, discoverMenuAction, reportOrDonationClickHandler, function1, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
