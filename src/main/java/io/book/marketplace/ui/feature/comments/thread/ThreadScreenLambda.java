/*
 * Keeps a CommentThreadViewModel, a back callback, the route and menu collaborators and a report
 * or donation click handler. On invoke it hands them, with a Composer, to
 * CommentThreadScreens.ThreadChatHost. It takes the view model itself rather than a state
 * snapshot, and unlike the other two thread holders it also carries a RankingMenuAction.
 */
package io.book.marketplace.ui.feature.comments.thread;

import androidx.compose.runtime.Composer;
import recompose.ChangedFlags;
import io.book.marketplace.ui.navigation.DiscoverMenuAction;
import io.book.marketplace.ui.navigation.DiscoverRoutes;
import io.book.marketplace.ui.navigation.RankingMenuAction;
import io.book.marketplace.ui.navigation.ReportOrDonationClickHandler;
import io.book.marketplace.ui.navigation.TagRoutes;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ThreadScreenLambda implements Function2 {
    /**
     * The view model is passed on as is, and reading state from it is left to ThreadChatHost.
     */
    public final CommentThreadViewModel $viewModel;
    public final Function0 $onBack;
    public final DiscoverRoutes $discoverRoutes;
    public final TagRoutes $tagRoutes;
    public final DiscoverMenuAction $discoverMenuAction;
    public final RankingMenuAction $rankingMenuAction;
    public final ReportOrDonationClickHandler $clickHandler;
    public final int $$changed;

    public ThreadScreenLambda(CommentThreadViewModel viewModel, Function0 function0, DiscoverRoutes discoverRoutes, TagRoutes tagRoutes, DiscoverMenuAction discoverMenuAction, RankingMenuAction rankingMenuAction, ReportOrDonationClickHandler reportOrDonationClickHandler, int i) {
        this.$viewModel = viewModel;
        this.$onBack = function0;
        this.$discoverRoutes = discoverRoutes;
        this.$tagRoutes = tagRoutes;
        this.$discoverMenuAction = discoverMenuAction;
        this.$rankingMenuAction = rankingMenuAction;
        this.$clickHandler = reportOrDonationClickHandler;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on the stored flags, so a stored 8 reaches updateChangedFlags as 9.
        int updateChangedFlags = ChangedFlags.updateChangedFlags(this.$$changed | 1);
        DiscoverRoutes discoverRoutes = this.$discoverRoutes;
        TagRoutes tagRoutes = this.$tagRoutes;
        DiscoverMenuAction discoverMenuAction = this.$discoverMenuAction;
        RankingMenuAction rankingMenuAction = this.$rankingMenuAction;
        ReportOrDonationClickHandler reportOrDonationClickHandler = this.$clickHandler;
        // This call targets CommentThreadScreens, not CommentThreadScreensKt as the body and
        // content holders do.
        CommentThreadScreens.ThreadChatHost(this.$viewModel, this.$onBack, discoverRoutes, tagRoutes, discoverMenuAction, rankingMenuAction, reportOrDonationClickHandler, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
