/*
 * Immutable request holding one AccountData reference, copied from a Builder whose public field
 * callers assign directly.
 */
package app.engage;

import com.google.android.gms.common.annotation.KeepForSdk;

import model.AccountData;

@KeepForSdk
public final class AccountRequest {
  public final AccountData accountData;

  @KeepForSdk
  public static final class Builder {
    public AccountData accountData;
  }

  public AccountRequest(Builder builder) {
    this.accountData = builder.accountData;
  }
}
