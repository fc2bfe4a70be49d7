/*
 * Component contract through which the service base class requests injection into a
 * PlaybackService.
 */
package io.book.marketplace.ui.feature.reader.audio.service;

public interface PlaybackServiceInjector {
    void inject(PlaybackService service);
}
