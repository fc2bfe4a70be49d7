package usecase

/** The review length check the review screen is built with; BookReviewViewModel applies the rules. */
class ReviewLengthValidationUseCase
