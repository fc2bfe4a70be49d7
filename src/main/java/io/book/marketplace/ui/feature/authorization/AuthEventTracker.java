/*
 * Holds a RouteNavigator and an integer kind, and when invoked as a no-argument Kotlin function
 * navigates once and returns Unit. Kind 0 goes to "reset_password"; any other kind goes to a
 * "special_offer" route with a suffix built for the reader destination.
 */
package io.book.marketplace.ui.feature.authorization;

import routing.RouteNavigator;
import app.crash.MediaBundleHelper;

import io.book.marketplace.ui.common.UiDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Navigates to the password reset route (kind 0) or to the special offer route.
public final class AuthEventTracker implements Function0 {
    /**
     * Picks the route in invoke. Only 0 is tested, so every other value, including negatives,
     * takes the special-offer branch.
     */
    public final int kind;
    public final RouteNavigator tracker;

    public AuthEventTracker(RouteNavigator tracker, int kind) {
        this.kind = kind;
        this.tracker = tracker;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                RouteNavigator.navigate(tracker, "reset_password");
                return Unit.INSTANCE;
            default: {
                UiDestination reader = UiDestination.READER;
                String destinationTag;
                // If the suffix builder returns null, an empty suffix is used instead. The route
                // then falls back to a bare "special_offer", and String.concat does not throw on a
                // null argument.
                if (reader == null || (destinationTag = MediaBundleHelper.concatStrings("?screen_context=", reader.name())) == null) {
                    destinationTag = "";
                }
                String route = "special_offer".concat(destinationTag);
                RouteNavigator.navigate(tracker, route);
                return Unit.INSTANCE;
            }
        }
    }
}
