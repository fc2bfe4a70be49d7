/*
 * Notifies the book-sharingLinkGenerated backend function, passing null data and returning
 * nothing.
 */
package io.book.marketplace.data.feature.book

class IncrementSharedLinkCounterSuspendLambda(
    private val repository: BookRepository,
) {
    suspend operator fun invoke() {
        repository.functions.callUnit("book-sharingLinkGenerated", null)
    }
}
