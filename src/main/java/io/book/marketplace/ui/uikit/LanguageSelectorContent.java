/*
 * Renders LanguageSelectorKt.LanguageChip for one Language, together with its position, count,
 * selected state, selection callback and alignment, each time a Composer invokes it.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import recompose.ChangedFlags;
import io.book.marketplace.domain.feature.localization.model.Language;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LanguageSelectorContent implements Function2<Composer, Integer, Unit> {
    public final int index;

    public final int count;

    public final Language language;

    public final boolean selected;

    /**
     * A one-argument callback handed straight to LanguageChip; what it is called with is decided
     * there.
     */
    public final Function1 onSelect;

    public final Modifier.a_2 alignment;

    public final int changed;

    public LanguageSelectorContent(int index, int count, Language language, boolean selected, Function1 onSelect, Modifier.a_2 alignment, int changed) {
        this.index = index;
        this.count = count;
        this.language = language;
        this.selected = selected;
        this.onSelect = onSelect;
        this.alignment = alignment;
        this.changed = changed;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changedArg) {
        int flags;
        Language language;
        Function1 onSelect;
        Modifier.a_2 alignment;
        // The stored changed gets its lowest bit forced on (0 becomes 1, 2 becomes 3), and
        // invoke's own Integer is ignored.
        flags = ChangedFlags.updateChangedFlags(this.changed | 1);

        language = this.language;
        onSelect = this.onSelect;
        alignment = this.alignment;
        // Arguments follow the constructor order, and no default-mask argument follows flags,
        // unlike the wrappers that forward a stored defaults value.
        LanguageSelectorKt.LanguageChip(index, count, language, selected, onSelect, alignment, composer, flags);
        return Unit.INSTANCE;
    }
}
