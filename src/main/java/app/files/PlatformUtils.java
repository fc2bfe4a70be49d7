/*
 * Thin wrappers over platform calls that reorder or fix arguments.
 */
package app.files;

import android.media.MediaPlayer;
import android.os.VibrationEffect;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public final class PlatformUtils {
    /**
     * Parameters are swapped relative to VibrationEffect.createOneShot, which takes the duration
     * first.
     */
    public static VibrationEffect createOneShotVibration(int amplitude, long milliseconds) {
        return VibrationEffect.createOneShot(milliseconds, amplitude);
    }

    public static String formatIsoDate(LocalDateTime date) {
        String nowFormatted = date.format(DateTimeFormatter.ISO_LOCAL_DATE);
        return nowFormatted;
    }

    public static void seekPlayer(MediaPlayer player, long position) {
        // Seek mode 0 is MediaPlayer.SEEK_PREVIOUS_SYNC.
        player.seekTo(position, 0);
    }
}
