/*
 * Lets Compose rerun the recommended book's details screen. invoke takes the Composer, checks that
 * the second argument is an Integer, and calls BookDetailsContent with the fields in the order
 * they were stored.
 */
package io.book.marketplace.ui.feature.reader.recommendedbook;

import android.text.Spanned;

import androidx.compose.runtime.Composer;

import io.book.marketplace.domain.feature.book.model.BookExtended;
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.collections.immutable.ImmutableList;

import recompose.ChangedFlags;

/**
 * Rebuilds BookDetailsContent from the book, chapter, styled text, similar books and event callback
 * captured at creation.
 */
public final class RecommendedBookComposable implements Function2 {
    public final BookExtended book;
    public final ChapterMetadata chapter;
    public final Spanned text;
    public final ImmutableList similarBooks;
    public final Function1 onEvent;

    /**
     * Values are stored as given and none is null-checked, so a null argument reaches
     * BookDetailsContent on every replay.
     */
    public RecommendedBookComposable(BookExtended bookExtended, ChapterMetadata chapterMetadata, Spanned spanned, ImmutableList similarBooks, Function1 function1, int i) {
        this.book = bookExtended;
        this.chapter = chapterMetadata;
        this.text = spanned;
        this.similarBooks = similarBooks;
        this.onEvent = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Changed is always the constant 1 here, not a captured value, so each replay passes
        // identical flags.
        RecommendedBookScreenKtKt.BookDetailsContent(this.book, this.chapter, this.text, this.similarBooks, this.onEvent, composer, ChangedFlags.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
