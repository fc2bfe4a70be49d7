package io.book.marketplace.domain.feature.comments

/**
 * What a comment write ends with: success, or the exception that stopped it.
 */
typealias OperationResult = Result<Unit>
