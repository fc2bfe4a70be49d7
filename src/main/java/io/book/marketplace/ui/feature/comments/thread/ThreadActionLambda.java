/*
 * Captures everything CommentThreadScreensKt.ThreadBody needs, together with changed flags. That
 * is the thread view state, a back callback, the discover and tag route holders, a discover menu
 * action, a report or donation click handler and an action callback. Each invoke casts its first
 * argument to a Composer and calls ThreadBody once with the captured values, then returns Unit.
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

public final class ThreadActionLambda implements Function2 {
    public final ThreadViewState $state;
    public final Function0 $onBack;
    public final DiscoverRoutes $discoverRoutes;
    public final TagRoutes $tagRoutes;
    public final DiscoverMenuAction $discoverMenuAction;
    public final ReportOrDonationClickHandler $clickHandler;
    public final Function1 $onAction;
    /**
     * These are the caller's flags; invoke ORs in 1 before updating them, so a stored 4 becomes 5.
     */
    public final int $$changed;

    public ThreadActionLambda(ThreadViewState threadViewState, Function0 function0, DiscoverRoutes discoverRoutes, TagRoutes tagRoutes, DiscoverMenuAction discoverMenuAction, ReportOrDonationClickHandler reportOrDonationClickHandler, Function1 function1, int i) {
        this.$state = threadViewState;
        this.$onBack = function0;
        this.$discoverRoutes = discoverRoutes;
        this.$tagRoutes = tagRoutes;
        this.$discoverMenuAction = discoverMenuAction;
        this.$clickHandler = reportOrDonationClickHandler;
        this.$onAction = function1;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be an Integer for the unboxing cast to pass, but its value is
        // not used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = ChangedFlags.updateChangedFlags(this.$$changed | 1);
        DiscoverRoutes discoverRoutes = this.$discoverRoutes;
        TagRoutes tagRoutes = this.$tagRoutes;
        DiscoverMenuAction discoverMenuAction = this.$discoverMenuAction;
        ReportOrDonationClickHandler reportOrDonationClickHandler = this.$clickHandler;
        Function1 function1 = this.$onAction;
        // The argument order must match ThreadBody's parameter list; every value is fixed at
        // construction, so repeated invokes pass identical inputs.
        CommentThreadScreensKt.ThreadBody(this.$state, this.$onBack, discoverRoutes, tagRoutes, discoverMenuAction, reportOrDonationClickHandler, function1, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
