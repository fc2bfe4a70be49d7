/*
 * Holds a ChapterId as a BehaviorRelay subclass that adds no members of its own.
 */
package io.book.marketplace.ui.feature.reader

import io.book.marketplace.domain.common.model.ChapterId
import relay.BehaviorRelay

class ChapterIdHolder : BehaviorRelay<ChapterId>()
