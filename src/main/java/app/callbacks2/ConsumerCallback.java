/*
 * Packs several no-argument callbacks into one Function0 type. The constructor stores a kind
 * number, a target and an argument, and invoke casts both to the types that kind expects. Most
 * kinds wrap the argument in a UI action or intent and hand it to the target as a Function1,
 * returning Unit. Kind 0 returns the result of a navigation call, and kind 7 works on a
 * PlaybackManager instead.
 */
package app.callbacks2;

import androidx.activity.i_2;
import androidx.compose.runtime.n0_2;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import io.book.marketplace.domain.feature.book.model.BookExtended;
import io.book.marketplace.domain.feature.book.model.BookSimple;
import io.book.marketplace.domain.feature.chapter.model.ChaptersUnlockOption;
import io.book.marketplace.domain.feature.discover.model.RankGenre;
import io.book.marketplace.ui.feature.batchunlock.BatchUnlockIntent;
import io.book.marketplace.ui.feature.bookdetails.BookDetailsAction;
import io.book.marketplace.ui.feature.comments.thread.ThreadAction;
import io.book.marketplace.ui.feature.comments.thread.ThreadDialogState;
import io.book.marketplace.ui.feature.discover.ranktab.RankTabEvent;
import io.book.marketplace.ui.feature.library.LibraryAction;
import io.book.marketplace.ui.feature.library.LibraryTabs;
import io.book.marketplace.ui.feature.onboarding.steps.novels.NovelsAction;
import io.book.marketplace.ui.feature.reader.audio.state.PlaybackManager;
import io.book.marketplace.ui.feature.subscription.SubscriptionAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.l0_2;

// One class serves several small callbacks; kind picks which body runs.
public final class ConsumerCallback implements Function0 {
    /**
     * Values 0 to 8 have their own branch in invoke; any other value falls to the default branch.
     */
    public final int kind;

    /**
     * Its type depends on kind: a Function1 for most kinds, a NavController.a_2 for kind 0 and a
     * PlaybackManager for kind 7; a mismatch only throws ClassCastException when invoke runs.
     */
    public final Object target;

    public final Object argument;

    public ConsumerCallback(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Unlike the other kinds, this returns whatever NavController.a_2.g produces
                // rather than Unit.
                return NavController.a_2.g((NavController.a_2) this.target, (NavBackStackEntry) this.argument);
            case 1:
                ((Function1) this.target).invoke(new BatchUnlockIntent.UnlockOption((ChaptersUnlockOption) this.argument));
                return Unit.INSTANCE;
            case 2:
                ((Function1) this.target).invoke(new BookDetailsAction.ActivityAction((i_2) this.argument));
                return Unit.INSTANCE;
            case 3:
                ((Function1) this.target).invoke(new ThreadAction.LoadUser(((ThreadDialogState.UserBlock) this.argument).showUserBlockDialog));
                return Unit.INSTANCE;
            case 4:
                ((Function1) this.target).invoke(new RankTabEvent.GenreSelected((RankGenre) this.argument));
                return Unit.INSTANCE;
            case 5:
                ((Function1) this.target).invoke(new LibraryAction.SelectTab(((LibraryTabs.TabItem) this.argument).tab));
                return Unit.INSTANCE;
            case 6:
                ((Function1) this.target).invoke(new NovelsAction.BookSelected(((BookExtended) this.argument).getId()));
                return Unit.INSTANCE;
            case 7:
                // Toggles playback: a true value pauses, and false resumes; the value must be a
                // Boolean, and null throws on unboxing.
                if (((Boolean) ((n0_2) this.argument).getValue()).booleanValue()) {
                    ((PlaybackManager) this.target).pause();
                } else {
                    PlaybackManager playbackManager = (PlaybackManager) this.target;
                    // Resuming starts the player directly and then writes TRUE into isPlayingState
                    // through j, so that state reads as playing.
                    playbackManager.player.play();
                    Boolean bool = Boolean.TRUE;
                    l0_2 isPlaying = playbackManager.isPlayingState;
                    isPlaying.j(null, bool);
                }
                return Unit.INSTANCE;
            case 8:
                ((Function1) this.target).invoke(new SubscriptionAction.PurchaseAction((i_2) ((Function0) this.argument).invoke()));
                return Unit.INSTANCE;
            default:
                ((Function1) this.target).invoke((BookSimple) this.argument);
                return Unit.INSTANCE;
        }
    }
}
