package io.book.marketplace.ui.feature.reader.recommendedbook;

import android.text.Spanned;

import androidx.compose.runtime.Composer;

import image.ImageSource;

import io.book.marketplace.domain.feature.book.model.BookExtended;
import io.book.marketplace.domain.feature.chapter.model.ChapterMetadata;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import recompose.ChangedFlags;

/**
 * Rebuilds BookDetailsContent from the book, chapter, styled text, image source and event callback
 * captured at creation.
 */
public final class RecommendedBookComposable implements Function2 {
    public final BookExtended book;
    public final ChapterMetadata chapter;
    public final Spanned text;
    public final ImageSource imageSource;
    public final Function1 onEvent;

    public RecommendedBookComposable(BookExtended bookExtended, ChapterMetadata chapterMetadata, Spanned spanned, ImageSource imageSource, Function1 function1, int i) {
        this.book = bookExtended;
        this.chapter = chapterMetadata;
        this.text = spanned;
        this.imageSource = imageSource;
        this.onEvent = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The changed bits are always 1 here, whatever was captured. The Integer argument must not
        // be null.
        RecommendedBookScreenKt.BookDetailsContent(this.book, this.chapter, this.text, this.imageSource, this.onEvent, composer, ChangedFlags.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
