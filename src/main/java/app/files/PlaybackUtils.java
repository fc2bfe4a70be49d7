/*
 * Builds a foreground-service PendingIntent for PlaybackService and adjusts an audio-focus
 * builder.
 */
package app.files;

import android.app.PendingIntent;
import android.content.Intent;
import android.media.AudioFocusRequest;

import io.book.marketplace.ui.feature.reader.audio.service.PlaybackService;

public final class PlaybackUtils {
    public static PendingIntent createForegroundPendingIntent(PlaybackService playbackService, Intent intent, int flags) {
        // The request code is fixed at 0, so equal intents resolve to the same PendingIntent.
        return PendingIntent.getForegroundService(playbackService, 0, intent, flags);
    }

    public static AudioFocusRequest.Builder withoutPauseOnDuck(AudioFocusRequest.Builder builder) {
        return builder.setWillPauseWhenDucked(false);
    }
}
