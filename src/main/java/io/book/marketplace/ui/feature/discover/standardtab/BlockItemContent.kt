/*
 * Renders one row of a lazy list for the standard tab. The lambda takes the item scope and index,
 * reads that entry of items, and branches on its BestMatchState subtype to a block composable with
 * bottom spacing. Books entries pick one of two layouts by ordinal. Their click handlers are
 * remembered in the composer and rebuilt only when actioner or the state changes. Every branch
 * opens and closes its own replace group, so the start and end calls must stay paired.
 */
package io.book.marketplace.ui.feature.discover.standardtab

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import app.reader.theme.SpacingTokens

import io.book.marketplace.ui.feature.bookdetails.BookDetailsModel
import io.book.marketplace.ui.uikit.spacerWidth

/**
 * Holds the list and the action sink; any index passed to invoke must lie within items, or
 * items[index] throws.
 */
internal class BlockItemContent(

    val items: List<BestMatchState>,

    val actioner: (DiscoverAction) -> Unit,

) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {

        // dirty merges the caller's change bits with those probed here; the low bits cover scope
        // and the next group covers index.
        var dirty = changed

        // When the caller left the scope bits unset, the composer is asked: 4 marks scope as
        // changed, 2 as unchanged.
        if ((changed and 6) == 0) {
            dirty = changed or (if (composer.changed(scope)) 4 else 2)
        }

        // Same probe for index: 32 means changed, 16 unchanged.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }

        // The body runs unless dirty masked by 0x93 equals 0x92. With changed 0 and both scope and
        // index unchanged, dirty is 18, and 18 and 0x93 is 0x12, so the body still runs; otherwise
        // skipToGroupEnd keeps the previous output.
        if (composer.shouldExecute((dirty and 0x93) != 0x92, dirty and 1)) {
            val item = items[index]

            // This outer replace group wraps the whole when and is closed after it.
            composer.startReplaceGroup(-338969869)

            val modifier = Modifier

            // Each subtype gets its own group key, so a change of item type replaces slots rather
            // than reusing them; an unlisted subtype throws NoWhenBranchMatchedException after an
            // empty group.
            when (val state = item) {
                is BestMatchState.AuthorOfWeek -> {

                    composer.startReplaceGroup(-338738920)

                    WeeklyAuthorBlock(
                        state,
                        actioner,
                        modifier.fillMaxWidth(1f).padding(bottom = SpacingTokens.blockSpacing),
                        composer,
                        384
                    ); composer.endReplaceGroup()

                }

                is BestMatchState.BestMatchHolder -> {

                    composer.startReplaceGroup(-339014076)

                    // Unlike the other blocks, BookItem is not stretched with fillMaxWidth and
                    // uses holderSpacing below it.
                    BookItem(
                        state,
                        actioner, modifier.padding(bottom = SpacingTokens.holderSpacing),
                         composer,
                        384
                    ); composer.endReplaceGroup()

                }

                is BestMatchState.Featured -> {

                    composer.startReplaceGroup(-338395843)

                    FeaturedBlock(
                        state,
                        actioner,
                        modifier.fillMaxWidth(1f).padding(bottom = SpacingTokens.blockSpacing),
                        composer,
                        384
                    ); composer.endReplaceGroup()

                }

                is BestMatchState.Books -> {

                    composer.startReplaceGroup(-337339487)

                    // The spacer sits in its own group, so its presence at index 0 and its absence
                    // elsewhere do not shift later slots.
                    composer.startReplaceGroup(-10882823)

                    // Leading gap before a books block at the top of the list
                    if (index == 0) spacerWidth(SpacingTokens.blockSpacing, composer, 6)

                    composer.endReplaceGroup()

                    // The ordinal of layout selects the variant; ordinals above 1 reach the else
                    // branch and throw.
                    val selection = state.data.layout
                    // Layout variants are picked by declaration order
                    when (selection.ordinal) {
                        0 -> {

                            composer.startReplaceGroup(-337202777);composer.startReplaceGroup(-1633490746)

                            // The section click handler is rebuilt when actioner or state differs
                            // from the last composition; otherwise the stored one is reused.
                            val invalid = composer.changed(actioner)or composer.changed(state)

                            var rememberedValue = composer.rememberedValue()

                            // Composer.Empty means nothing was stored yet, as on first
                            // composition.
                            if (invalid||rememberedValue== Composer.Empty){
                                val handler = BooksSectionClickHandler(actioner, state)
                                composer.updateRememberedValue(handler)
                                rememberedValue = handler
                            }

                            // The remembered slot is untyped, so it is cast back to the handler's
                            // function type.
                            val onSectionClick = rememberedValue as Function0<Unit>

                            // A second remembered slot, under the same key, holds the book click
                            // handler with the same invalidation rule.
                            composer.endReplaceGroup(); composer.startReplaceGroup(-1633490746)

                            val invalid_ = composer.changed(actioner)or composer.changed(state)

                            var rememberedValue_ = composer.rememberedValue()

                            if (invalid_||rememberedValue_== Composer.Empty){

                                val handler = BookDetailsOpenHandler(actioner, state)

                                composer.updateRememberedValue(handler)

                                rememberedValue_ = handler

                            }

                            val onBookClick = rememberedValue_ as Function1<BookDetailsModel, Unit>

                            composer.endReplaceGroup();

                            // Both remembered handlers are passed instead of fresh lambdas, so
                            // BooksBlock receives the same instances while actioner and state are
                            // unchanged.
                            BooksBlock(
                               state,
                                onSectionClick,
                                onBookClick,
                                modifier.padding(bottom = SpacingTokens.blockSpacing),
                                composer,
                                3072
                            ); composer.endReplaceGroup()

                         }

                        // The second layout mirrors the first, but builds the Tap handlers and
                        // draws BooksBlockAlt.
                        1 -> {

                            composer.startReplaceGroup(-336559434); composer.startReplaceGroup(-1633490746)

                            val invalid = composer.changed(actioner) or composer.changed(state)

                            var rememberedValue = composer.rememberedValue()

                            if (invalid || rememberedValue == Composer.Empty) {

                                val handler = BooksSectionTapHandler(actioner, state);
                                composer.updateRememberedValue(handler);
                                rememberedValue = handler

                            }

                            val onSectionClick = rememberedValue as Function0<Unit>

                            composer.endReplaceGroup();
                            composer.startReplaceGroup(-1633490746)

                            val invalid_ = composer.changed(actioner) or composer.changed(state)
                            var rememberedValue_ = composer.rememberedValue();

                            if (invalid_ || rememberedValue_ == Composer.Empty) {

                                val handler = BookDetailsTapHandler(actioner, state)

                                composer.updateRememberedValue(handler);

                                rememberedValue_ = handler

                            }

                            val onBookClick = rememberedValue_ as Function1<BookDetailsModel, Unit>

                            composer.endReplaceGroup()

                            BooksBlockAlt(
                                state,
                                onSectionClick, onBookClick,
                                modifier.padding(bottom = SpacingTokens.blockSpacing),
                               
                                composer,
                                3072
                            );
                            
                            composer.endReplaceGroup()

                        }

                        else -> {composer.startReplaceGroup(-10879488); composer.endReplaceGroup(); throw NoWhenBranchMatchedException()}

                    }

                    // Closes the Books branch group opened before the spacer group.
                    composer.endReplaceGroup()

                }

                is BestMatchState.MoviesPromo -> {composer.startReplaceGroup(-337721159); ListBlock(state, actioner, modifier.fillMaxWidth(1f).padding(bottom = SpacingTokens.blockSpacing), composer, 384); composer.endReplaceGroup()}

                is BestMatchState.Tags -> {composer.startReplaceGroup(-338060640);CollectionBlock(state, actioner, modifier.fillMaxWidth(1f).padding(bottom = SpacingTokens.blockSpacing), composer, 384); composer.endReplaceGroup()}

                else -> { composer.startReplaceGroup(-10934512);composer.endReplaceGroup();throw NoWhenBranchMatchedException() }

            }; composer.endReplaceGroup() }else{composer.skipToGroupEnd()}

    }
}
