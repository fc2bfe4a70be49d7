/*
 * Each screen event is one subtype, and only OpenItemAction carries data, the chosen InboxItem;
 * openThreadEffect sends ThreadOpenedAction after opening a thread.
 */
package io.book.marketplace.ui.feature.inbox

import io.book.marketplace.domain.feature.inbox.model.InboxItem

// Actions the inbox screen sends to InboxViewModel.
internal sealed interface InboxAction {
    object LoadMoreAction : InboxAction
    object BackAction : InboxAction
    object DismissAction : InboxAction
    class OpenItemAction(val item: InboxItem) : InboxAction
    object MarkAllReadAction : InboxAction
    object ThreadOpenedAction : InboxAction
}
