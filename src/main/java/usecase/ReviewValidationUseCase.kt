package usecase

/** The review check the review screen is built with; BookReviewViewModel applies the rules. */
class ReviewValidationUseCase
