/*
 * Zero-argument lambda whose behaviour is set by kind, with two untyped slots, owner and callback,
 * that each case casts to its own types. Cases 1, 2 and the default wrap data from callback into
 * an action or event and hand it to the Function1 in owner. Case 0 calls a() on owner and then
 * runs callback. Case 3 returns the result of ShareLinkLambda.logCompleteSharing. Case 4 returns a
 * Long position. Only cases 0, 1, 2 and the default return Unit.
 */
package io.book.marketplace.ui.feature.authorization.email;

import androidx.compose.runtime.n0_2;
import androidx.compose.ui.platform.z1_2;

import io.book.marketplace.domain.feature.book.model.BookExtended;
import io.book.marketplace.domain.feature.booktag.model.BookTag;
import io.book.marketplace.ui.feature.discover.DiscoverAction;
import io.book.marketplace.ui.feature.discover.DiscoverUiState;
import io.book.marketplace.ui.feature.reader.ReaderEvent;
import io.book.marketplace.ui.feature.reader.ReaderState;
import io.book.marketplace.ui.feature.reader.ReaderViewModel;
import io.book.marketplace.ui.feature.reader.ShareLinkLambda;
import io.book.marketplace.ui.feature.reader.audio.state.PlaybackManager;
import io.book.marketplace.ui.feature.search.SearchAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EmailAuthorizationAction implements Function0 {
    /**
     * The values are 0 to 4, and anything else selects the search-tag case.
     */
    public final int kind;
    public final Object owner;
    public final Object callback;

    public EmailAuthorizationAction(int kind, Object owner, Object callback) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                z1_2 controller = (z1_2) this.owner;
                // owner may be null here: in that case a() is skipped, but callback still runs.
                if (controller != null) {
                    controller.a();
                }
                ((Function0) this.callback).invoke();
                return Unit.INSTANCE;
            case 1:
                Function1 onDiscoverAction = (Function1) this.owner;
                DiscoverUiState.DiscoverTabUiState discoverTabUiState = (DiscoverUiState.DiscoverTabUiState) this.callback;
                onDiscoverAction.invoke(new DiscoverAction.SelectTab(
                        discoverTabUiState.tab
                ));
                return Unit.INSTANCE;
            case 2:
                Function1 onReaderEvent = (Function1) this.owner;
                // The drawer state must be the Open subtype, because the cast on the next call
                // throws ClassCastException for any other state.
                ReaderState.ChaptersDrawerState chaptersDrawerState = (ReaderState.ChaptersDrawerState) this.callback;
                onReaderEvent.invoke(new ReaderEvent.OpenBookEvent(
                        ((ReaderState.ChaptersDrawerState.Open) chaptersDrawerState).book
                ));
                return Unit.INSTANCE;
            case 3:
                ReaderViewModel readerViewModel = (ReaderViewModel) this.owner;
                BookExtended bookExtended = (BookExtended) this.callback;
                // This case returns logCompleteSharing's result directly instead of Unit.
                return ShareLinkLambda.logCompleteSharing(readerViewModel, bookExtended);
            case 4:
                // Stored position first, then the playback progress, else 0.
                Long storedPosition = (Long) ((n0_2) this.owner).getValue();
                long position = 0;
                // The second state is read only when the stored value is null. Examples: stored
                // 200 gives 200; stored null with progress position 1500 gives 1500; stored null
                // with null progress gives 0.
                if (storedPosition == null) {
                    PlaybackManager.PlaybackProgress playbackProgress = (PlaybackManager.PlaybackProgress) ((n0_2) this.callback).getValue();
                    Long progressPosition = playbackProgress != null ? Long.valueOf(playbackProgress.position) : null;
                    if (progressPosition != null) {
                        position = progressPosition.longValue();
                    }
                } else {
                    position = storedPosition.longValue();
                }
                return Long.valueOf(position);
            default:
                // Any kind outside 0 to 4 lands here, so callback must then be a BookTag.
                Function1 onSearchAction = (Function1) this.owner;
                BookTag bookTag = (BookTag) this.callback;
                onSearchAction.invoke(new SearchAction.TagClicked(
                        bookTag
                ));
                return Unit.INSTANCE;
        }
    }
}
