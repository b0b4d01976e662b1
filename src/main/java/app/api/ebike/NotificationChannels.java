/*
 * Thin wrapper over the NotificationChannel constructor; it only builds the channel, which still
 * has to be registered with the system NotificationManager to take effect.
 */
package app.api.ebike;

import android.app.NotificationChannel;

/**
 * Builds notification channels.
 */
public final class NotificationChannels {

  public static NotificationChannel createNotificationChannel(
      final String id,
      final CharSequence name, final int importance) {
    return new NotificationChannel(id, name, importance);
  }
}
