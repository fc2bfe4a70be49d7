/*
 * Packages the inputs of one ChaptersContent call so the composition can call it again. invoke
 * takes a Composer and an Integer, checks the Integer, and forwards the book, chapter list,
 * selection state, callbacks and modifier unchanged.
 */
package io.book.marketplace.ui.feature.chapters;

import io.book.marketplace.domain.feature.book.model.BookExtended;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import recompose.ChangedFlags;

public final class BookChaptersLambda implements Function2 {
    public final BookExtended book;
    public final List chapters;
    public final SelectedChapter chaptersState;
    public final Function1 onChapterClick;
    public final Function0 onBack;
    public final Modifier modifier;

    /**
     * The changed argument is not stored, because invoke builds its own mask from a constant.
     */
    public BookChaptersLambda(BookExtended book, List chapters, SelectedChapter chaptersState, Function1 onChapterClick, Function0 onBack, Modifier modifier, int changed) {
        this.book = book;
        this.chapters = chapters;
        this.chaptersState = chaptersState;
        this.onChapterClick = onChapterClick;
        this.onBack = onBack;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).getClass();
        int changed = ChangedFlags.update(196609);
        ChapterComposablesKt.ChaptersContent(this.book, chapters, this.chaptersState, onChapterClick, onBack, modifier, composer, changed);
        // Unit.INSTANCE gives the Object result that Function2 requires.
        return Unit.INSTANCE;
    }
}
