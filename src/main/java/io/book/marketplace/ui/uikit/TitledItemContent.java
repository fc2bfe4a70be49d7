/*
 * Renders ScreenLevelSection.ProgressBookCard from a float progress, a Modifier, title and
 * subtitle strings, a click callback and an ImageSource, using the stored changed value with bit 1
 * set.
 */
package io.book.marketplace.ui.uikit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import recompose.ChangedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import imaging.ImageSource;

public final class TitledItemContent implements Function2<Composer, Integer, Unit> {
    public final String title;

    public final String subtitle;

    public final float progress;

    public final Function0 onClick;

    public final Modifier modifier;

    public final ImageSource image;

    public final int changed;

    /**
     * The constructor order (progress, changed, modifier, title, ...) differs from the field
     * order, and the call below follows the constructor order rather than the fields.
     */
    public TitledItemContent(float progress, int changed, Modifier modifier, String title, String subtitle, Function0 onClick, ImageSource image) {
        this.title = title;
        this.subtitle = subtitle;
        this.progress = progress;
        this.onClick = onClick;
        this.modifier = modifier;
        this.image = image;
        this.changed = changed;
    }

    @Override
    public final Unit invoke(Composer composer, Integer changedArg) {
        int flags;
        String title;
        // Forcing the lowest bit turns a changed value of 4 into 5 before conversion.
        flags = ChangedFlags.updateChangedFlags((this.changed | 1));
        Modifier modifier = this.modifier;
        ImageSource image = this.image;
        title = this.title;
        // Here flags comes right after progress and before composer, unlike the other wrappers,
        // which put composer first; keep this order in step with ProgressBookCard's parameters.
        ScreenLevelSection.ProgressBookCard(this.progress, flags, composer, modifier, title, this.subtitle, this.onClick, image);
        return Unit.INSTANCE;
    }
}
