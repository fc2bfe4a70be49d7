/*
 * Builds a no-argument callback that fetches a value of type i_2 from activityProvider, wraps it
 * in an event and hands it to onEvent. The constructor used fixes variant: variant 0 sends a
 * PushRequestEvent.WithActivity, and any other value sends a ChapterFooterEvent.WithActivity.
 */
package io.book.marketplace.ui.feature.pushrequest;

import androidx.activity.i_2;

import io.book.marketplace.ui.feature.reader.chapterfooter.ChapterFooterEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PushRequestLauncher implements Function0 {
    // Selects which event is sent.
    public final int variant;

    public final Function0 activityProvider;
    public final Function1 onEvent;

    /**
     * Argument order picks the variant: provider first gives 1, the chapter-footer path.
     */
    public PushRequestLauncher(Function0 activityProvider, Function1 onEvent) {
        this.variant = 1;
        this.activityProvider = activityProvider;
        this.onEvent = onEvent;
    }

    /**
     * Handler first gives 0, the push-request path.
     */
    public PushRequestLauncher(Function1 onEvent, Function0 activityProvider) {
        this.variant = 0;
        this.onEvent = onEvent;
        this.activityProvider = activityProvider;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // There is no null check here, so a null from the provider is still wrapped and
                // sent.
                PushRequestEvent.WithActivity event = new PushRequestEvent.WithActivity((i_2) activityProvider.invoke());
                onEvent.invoke(event);
                return Unit.INSTANCE;
            }
            default: {
                i_2 activity = (i_2) activityProvider.invoke();
                // A null from the provider sends nothing, but invoke still returns Unit.
                if (activity != null) {
                    ChapterFooterEvent.WithActivity event = new ChapterFooterEvent.WithActivity(activity);
                    onEvent.invoke(event);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
