/*
 * Adapts SharedPreferences change callbacks into calls to Handler.onPreferenceChanged, passing the
 * analytics service and channel captured at construction along with the preferences and the
 * changed key.
 */
package io.book.marketplace.data.feature.analytics.services;

import android.content.SharedPreferences;

import kotlinx.coroutines.channels.v_2;

public final class PreferenceChangeListener  implements SharedPreferences.OnSharedPreferenceChangeListener {
   public final GoogleAnalyticsDeepLinkService service;

   public final v_2 channel;

   public PreferenceChangeListener(GoogleAnalyticsDeepLinkService service,
      v_2 channel) {
      this.service = service;
      this.channel = channel;
   }

   @Override
   public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
      String key) {
      // Keeps no state beyond its two final fields, so each callback is forwarded independently.
      Handler.onPreferenceChanged( service, channel, sharedPreferences, key);
   }
}
