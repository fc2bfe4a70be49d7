/*
 * One Function2 class serves three composables, selected by the kind field each constructor sets:
 * 0 draws the chapters top bar, 1 the library screen, and any other value runs flowEventHandler.
 * content and callback are stored as Object and cast back in invoke to the types the matching
 * constructor put there, so each kind must hold its own constructor's values.
 */
package io.book.marketplace.ui.feature.chapters;

import io.book.marketplace.domain.feature.book.model.BookExtended;
import io.book.marketplace.ui.feature.main.MainScreenKt;
import io.book.marketplace.ui.feature.library.LibraryScreenKt;
import io.book.marketplace.ui.feature.library.LibraryState;
import io.book.marketplace.utils.ui.ComposeExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import kotlinx.coroutines.flow.a0_2;
import recompose.ChangedFlags;

public final class ChaptersSwitchLambda implements Function2 {
    public final int kind;
    public final Object content;
    public final int flags;
    public final Object callback;

    /**
     * Always sets kind 0, the top bar branch, with the book in content and onBack in callback.
     */
    public ChaptersSwitchLambda(BookExtended book, int changed, Function0 onBack, int kind) {
        this.kind = 0;
        content = book;
        flags = changed;
        callback = onBack;
    }

    public ChaptersSwitchLambda(LibraryState libraryState, Function1 onAction, int changed) {
        this.kind = 1;
        float itemSpacing = MainScreenKt.ItemSpacing;
        content = libraryState;
        callback = onAction;
        flags = changed;
    }

    /**
     * Kind 2 lands in the default branch of invoke, since only 0 and 1 have their own cases.
     */
    public ChaptersSwitchLambda(a0_2 snackbarHostState, Function1 bottomBar, int changed) {
        this.kind = 2;
        content = snackbarHostState;
        callback = bottomBar;
        flags = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Object callback = this.callback;
        Object obj = content;
        int flag = flags;
        int kind = this.kind;
        Composer composer = (Composer) object;
        ((Integer) object2).getClass();
        switch (kind) {
            case 0: {
                int changed = ChangedFlags.update(1);
                // Here flag is handed to ChaptersTopBar as its own int argument rather than merged
                // into the mask, which is built from 1 alone.
                ChapterComposablesKt.ChaptersTopBar((BookExtended) obj, flag, (Function0) callback, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                // OR-ing 1 sets the lowest bit of the stored flags before ChangedFlags.update; for
                // example, a stored 4 becomes 5.
                int changed = ChangedFlags.update(flag | 1);
                float itemSpacing = MainScreenKt.ItemSpacing;
                LibraryScreenKt.LibraryScreen((LibraryState) obj, (Function1) callback, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = ChangedFlags.update(flag | 1);
                ComposeExtKt.flowEventHandler((a0_2) obj, (Function1) callback, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
