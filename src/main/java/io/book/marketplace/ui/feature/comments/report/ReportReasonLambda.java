/*
 * Holds the arguments of one composable call and composes that call again whenever invoke receives
 * a Composer. classId, set in the constructor, picks the target. When it is 0, the call is
 * ReportScreenKt.ReportReasonButton with two ReportReason values, a Function1 and a
 * Modifier.Companion. Any other value calls NowPlayingKtKt.NowPlayingCard with three Strings and a
 * Modifier.
 */
package io.book.marketplace.ui.feature.comments.report;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import recompose.ChangedFlags;
import io.book.marketplace.domain.feature.comments.model.ReportReason;
import io.book.marketplace.ui.feature.reader.audio.NowPlayingKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/* Shared restart lambda; classId selects between the report reason button and the now playing card. */
public final class ReportReasonLambda implements Function2 {
    public final int $$changed;
    public final Modifier $modifier;
    public final Object $reason;
    public final Object $state;
    public final Object $callback;
    public final int classId;

    /**
     * The argument order differs from the field order: obj, obj2 and obj3 fill $reason, $state and
     * $callback, i is the changed flags and i2 the classId.
     */
    public ReportReasonLambda(Object obj, Object obj2, Object obj3, Modifier modifier, int i, int i2) {
        this.classId = i2;
        this.$reason = obj;
        this.$state = obj2;
        this.$callback = obj3;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on the stored flags before ChangedFlags.updateChangedFlags sees them, so a
        // stored value of 6 is passed as 7.
        int updateChangedFlags = ChangedFlags.updateChangedFlags(this.$$changed | 1);
        switch (this.classId) {
            case 0:
                Function1 callback = (Function1) this.$callback;
                // This cast succeeds only when the stored modifier is the Modifier.Companion
                // object; any other Modifier throws ClassCastException here.
                Modifier.Companion companion = (Modifier.Companion) this.$modifier;
                ReportScreenKt.ReportReasonButton((ReportReason) this.$reason, (ReportReason) this.$state, callback, companion, composer, updateChangedFlags, 0);
                break;
            default:
                // In this branch $reason, $state and $callback all hold Strings, and $callback
                // supplies the third one.
                String artworkUrl = (String) this.$callback;
                Modifier modifier = this.$modifier;
                NowPlayingKtKt.NowPlayingCard((String) this.$reason, (String) this.$state, artworkUrl, modifier, composer, updateChangedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
