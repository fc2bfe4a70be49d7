/*
 * Holds one shared zzd logger tagged with this class's simple name, "Logs".
 */
package app.engage;

import com.google.android.gms.internal.engage.zzd;

public final class Logs {
  public static final zzd LOGGER = new zzd(Logs.class.getSimpleName());
}
