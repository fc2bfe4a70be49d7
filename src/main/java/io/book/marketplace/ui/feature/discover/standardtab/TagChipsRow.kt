/*
 * Draws the chips of a tags block inside a flow row. Each tag becomes a primary button whose click
 * handler is remembered per tag.
 */
package io.book.marketplace.ui.feature.discover.standardtab

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composer

import io.book.marketplace.ui.uikit.ButtonComponents

internal class TagChipsRow(

    val tagsBlock: BestMatchState.Tags,

    val onTagClick: (DiscoverAction) -> Unit,

    ) : Function3<FlowRowScope, Composer, Int, Unit> {

    override fun invoke(scope: FlowRowScope, composer: Composer, changed: Int) {

        // Skips only when changed and 17 equals 16 and the composer is skipping; changed 16 can
        // skip, while 17 or 0 always redraws.
        if ((changed and 17) == 16 && composer.skipping) composer.skipToGroupEnd() else
            tagsBlock.block.tags.forEach { tag ->

                val title = tag.title

                // The stored handler is reused until onTagClick or the tag instance changes. The
                // group is opened and closed for each tag, so each tag's slot sits in its own
                // group under the repeated key.
                composer.startReplaceGroup(-1633490746);val invalid = composer.changed(onTagClick) or composer.changedInstance(tag);var rememberedValue = composer.rememberedValue();if(invalid || rememberedValue == Composer.Empty){
                    rememberedValue = coil3.c_2(3, onTagClick, tag)
                    composer.updateRememberedValue(rememberedValue)};val onClick = rememberedValue as Function0<Unit>;composer.endReplaceGroup()

                ButtonComponents.PrimaryButton(

                    title, onClick, null, null, composer, 0, 12

                )

            }

    }

}
