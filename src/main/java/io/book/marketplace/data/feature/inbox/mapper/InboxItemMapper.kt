/*
 * Declares the contract for turning one inbox response into a domain inbox item.
 */
package io.book.marketplace.data.feature.inbox.mapper

import io.book.marketplace.data.feature.inbox.model.InboxItemResponse
import io.book.marketplace.domain.feature.inbox.model.InboxItem

interface InboxItemMapper {
	fun map(from: InboxItemResponse): InboxItem
}
