/*
 * Base for a media session service that builds its Hilt component on first request and injects the
 * service once during onCreate. generatedComponent creates the ServiceComponentManager lazily
 * under double-checked locking, and onCreate casts the result to PlaybackServiceInjector.
 */
package io.book.marketplace.ui.feature.reader.audio.service;

import androidx.media3.session.MediaSessionService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltPlaybackService extends MediaSessionService implements GeneratedComponentManager<Object>
{
    /**
     * Volatile, so the unlocked first check sees a fully published manager.
     */
    public volatile ServiceComponentManager componentManager;

    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent()
    {
        if (this.componentManager == null)
        {
            synchronized (this.componentLock)
            {
                if (this.componentManager == null)
                {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate()
    {
        if (!this.injected)
        {
            // The flag is set before injecting, so a repeated onCreate skips injection; the cast
            // requires the concrete instance to be a PlaybackService.
            this.injected = true;
            ((PlaybackServiceInjector) this.generatedComponent()).inject((PlaybackService) this);
        }
        // Runs after injection, so injected fields are set before the base service's own startup.
        super.onCreate();
    }
}
