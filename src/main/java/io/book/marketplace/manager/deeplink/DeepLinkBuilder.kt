/*
 * Builds the link string for a book's details screen through the route's toUriString extension.
 */
package io.book.marketplace.manager.deeplink

import io.book.marketplace.domain.common.model.BookId

class DeepLinkBuilder {
    fun buildBookDetailsLink(bookId: BookId, clusterId: String): String {
        return DeepLink.DeepLinkRoute.BookDetails(
            bookId = bookId,
            clusterId = clusterId
        ).toUriString()
    }
}
