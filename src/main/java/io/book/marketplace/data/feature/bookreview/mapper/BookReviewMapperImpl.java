/*
 * Converts a BookReviewData network model into the domain BookReview by passing its text and
 * rating to the constructor; a null input returns null rather than an empty review.
 */
package io.book.marketplace.data.feature.bookreview.mapper;

import io.book.marketplace.data.feature.bookreview.model.BookReviewData;
import io.book.marketplace.domain.feature.bookreview.model.BookReview;

public class BookReviewMapperImpl implements BookReviewMapper {

    @Override
    public BookReview map(BookReviewData httpModel) {
        if ( httpModel == null ) {
            return null;
        }

        String text = httpModel.getText();
        int rating = httpModel.getRating();

        BookReview bookReview = new BookReview( text, rating );

        return bookReview;
    }
}
