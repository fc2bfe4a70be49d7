/*
 * Stores the profile view model, eleven Function0 callbacks, one Function1 result callback and two
 * flag words, so that the same screen call can be made again later. When invoke runs with a
 * Composer and an Integer, it passes every stored value unchanged to
 * MyProfileScreenKt.ProfileScreenContent, in constructor order. The Composer and the two updated
 * flag words go last, and invoke returns Unit.
 */
package io.book.marketplace.ui.feature.myprofile;

import androidx.compose.runtime.Composer;

import recompose.ChangedFlags;

import io.book.marketplace.ui.feature.main.MainScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MyProfileActionsContent implements Function2 {
    public final Function0 onBack;
    public final Function0 onEdit;
    public final MyProfileViewModel state;
    public final Function0 onSave;
    public final Function0 onCancel;
    public final Function0 onRefresh;
    public final Function0 onRetry;
    public final Function0 onOpen;
    public final Function0 onShare;
    public final Function0 onDelete;
    public final Function0 onSelect;
    public final Function0 onDismiss;
    public final Function1 onResult;
    /**
     * Two flag words are stored at construction, and invoke passes each through
     * ChangedFlags.updateChangedFlags. Only changed gets its low bit set before that call.
     */
    public final int changed;
    public final int changedSecond;

    public MyProfileActionsContent(Function0 onBack, Function0 onEdit, MyProfileViewModel state, Function0 onSave, Function0 onCancel, Function0 onRefresh, Function0 onRetry, Function0 onOpen, Function0 onShare, Function0 onDelete, Function0 onSelect, Function0 onDismiss, Function1 onResult, int changed, int changedSecond) {
        float spacing = MainScreenKt.ItemSpacing;
        this.onBack = onBack;
        this.onEdit = onEdit;
        this.state = state;
        this.onSave = onSave;
        this.onCancel = onCancel;
        this.onRefresh = onRefresh;
        this.onRetry = onRetry;
        this.onOpen = onOpen;
        this.onShare = onShare;
        this.onDelete = onDelete;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onResult = onResult;
        this.changed = changed;
        this.changedSecond = changedSecond;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument must be a non-null Integer, because the cast and the getClass call
        // throw otherwise. Its value is never read.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is forced on before the update, so changed = 6 becomes 7. On the next line
        // changedSecond is passed through as it is, without that bit.
        int updateChangedFlags = ChangedFlags.updateChangedFlags(this.changed | 1);
        int updateChangedFlags2 = ChangedFlags.updateChangedFlags(this.changedSecond);
        float spacing = MainScreenKt.ItemSpacing;
        MyProfileViewModel profileState = this.state;
        Function0 dismissHandler = this.onDismiss;
        Function1 resultHandler = this.onResult;
        // Eleven arguments share the type Function0, so swapping any two of them would still
        // compile. The order here must match ProfileScreenContent's parameters exactly.
        MyProfileScreenKt.ProfileScreenContent(this.onBack, this.onEdit, profileState, this.onSave, this.onCancel, this.onRefresh, this.onRetry, this.onOpen, this.onShare, this.onDelete, this.onSelect, dismissHandler, resultHandler, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
