/*
 * Holds the arguments for one of two composables and calls it again when invoked with a Composer:
 * IllustrationBlocksKt.IllustrationColumn for variant 0, or
 * ProfileComponents.INSTANCE.ProfileAvatar otherwise. The profile and badgeStyle fields are typed
 * Object so the same slots can hold either two extra content lambdas or a profile and a badge
 * style. Each constructor fixes variant, and invoke casts the slots to the types that constructor
 * stored. Both branches put changedFlags through ChangedFlags.update with its low bit set and pass
 * index unchanged.
 */
package io.book.marketplace.ui.uikit;

import io.book.marketplace.domain.common.model.BaseProfileInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import recompose.ChangedFlags;

public final class ProfileRecomposer implements Function2 {
    /** Selects which composable is recomposed: 0 for the illustration column, otherwise the profile avatar. */
    public final int variant;
    /**
     * Cast to Function3 in both branches, so the lambda given to either constructor must implement
     * Function3 or the cast throws ClassCastException.
     */
    public final androidx.compose.runtime.internal.ComposableLambda content;
    public final Object profile;
    public final Object badgeStyle;
    public final androidx.compose.ui.Modifier modifier;
    public final int changedFlags;
    public final int index;

    /**
     * Illustration variant: the second and third content lambdas go into the profile and badgeStyle
     * fields, which are reused as plain content slots.
     */
    public ProfileRecomposer(androidx.compose.runtime.internal.ComposableLambda content, androidx.compose.runtime.internal.ComposableLambda secondContent, androidx.compose.runtime.internal.ComposableLambda thirdContent, androidx.compose.ui.Modifier modifier, int changedFlags, int index) {
        this.variant = 0;
        this.content = content;
        this.profile = secondContent;
        this.badgeStyle = thirdContent;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.index = index;
    }

    /**
     * Profile variant: unlike the illustration constructor, content comes after modifier here.
     */
    public ProfileRecomposer(BaseProfileInfo baseProfileInfo, BadgeStyle badgeStyle, androidx.compose.ui.Modifier modifier, androidx.compose.runtime.internal.ComposableLambda content, int changedFlags, int index) {
        this.variant = 1;
        this.profile = baseProfileInfo;
        this.badgeStyle = badgeStyle;
        this.modifier = modifier;
        this.content = content;
        this.changedFlags = changedFlags;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        // All fields are read into locals before the switch, so both branches use the same values
        // and differ only in the casts and the callee.
        int variant = this.variant;
        int flags = this.changedFlags;
        Object profile = this.profile;
        Object badgeStyle = this.badgeStyle;
        androidx.compose.ui.Modifier modifier = this.modifier;
        int index = this.index;
        androidx.compose.runtime.internal.ComposableLambda content = this.content;
        switch (variant) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                ((Number) changedObject).intValue();
                // The three content slots are passed in constructor order: content, then the
                // second and third lambdas held in profile and badgeStyle. Stored flags of 2, for
                // example, become 3 before the update.
                IllustrationBlocksKt.IllustrationColumn((kotlin.jvm.functions.Function3) content, (kotlin.jvm.functions.Function3) profile, (kotlin.jvm.functions.Function3) badgeStyle, modifier, composer, ChangedFlags.update(flags | 1), index);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                ((Number) changedObject).intValue();
                int updatedFlags = ChangedFlags.update(flags | 1);
                // ProfileAvatar is called on the ProfileComponents INSTANCE object rather than
                // statically, and its slots are cast to BaseProfileInfo and BadgeStyle, which
                // matches what the second constructor stored.
                ProfileComponents.INSTANCE.ProfileAvatar((BaseProfileInfo) profile, (BadgeStyle) badgeStyle, modifier, (kotlin.jvm.functions.Function3) content, composer, updatedFlags, index);
                return Unit.INSTANCE;
            }
        }
    }
}
