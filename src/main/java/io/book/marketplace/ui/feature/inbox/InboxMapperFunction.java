/*
 * Applies a captured list to a state object and returns the resulting state, with kind choosing
 * the target: 0 passes the list to InboxInitCoroutine.setInbox with an InboxState, and any other
 * value passes it to LoadTagsEffect.withTags with an OnboardingState.
 */
package io.book.marketplace.ui.feature.inbox;

import io.book.marketplace.ui.feature.onboarding.LoadTagsEffect;
import io.book.marketplace.ui.feature.onboarding.OnboardingState;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class InboxMapperFunction implements Function1 {

    // Selects which state the list is applied to.
    public final int kind;

    public final List items;

    public InboxMapperFunction(List list, int i) {
        this.kind = i;
        this.items = list;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return InboxInitCoroutine.setInbox(this.items, (InboxState) obj);
            // For any non-zero kind the argument must be an OnboardingState; passing an InboxState
            // here fails the cast.
            default:
                return LoadTagsEffect.withTags(this.items, (OnboardingState) obj);
        }
    }
}
