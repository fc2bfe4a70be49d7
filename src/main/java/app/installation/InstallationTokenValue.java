/*
 * Holds an immutable token string with its expiration and creation timestamps, exposed through the
 * h_2 accessors a, c and b. equals compares through those accessors, so it can match another h_2
 * implementation that carries the same three values.
 */
package app.installation;

import androidx.annotation.NonNull;

import app.bridge3.MediaBridgeHelper;

import app.installation.h_2;

public final class InstallationTokenValue extends h_2 {
    public final long creationTimestamp;
    public final long expirationTimestamp;
    public final String token;

    public InstallationTokenValue(String token, long expirationTimestamp, long creationTimestamp) {
        this.token = token;
        this.expirationTimestamp = expirationTimestamp;
        this.creationTimestamp = creationTimestamp;
    }

    // Creation timestamp of the token.
    @Override
    @NonNull
    public final long b() {
        return creationTimestamp;
    }

    // Expiration timestamp of the token.
    @Override
    @NonNull
    public final long c() {
        return expirationTimestamp;
    }

    // The token itself.
    @Override
    @NonNull
    public final String a() {
        return token;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof h_2)) {
            return false;
        }
        h_2 result = (h_2) other;
        // The token is expected to be non-null, since both equals and hashCode dereference it.
        return token.equals(result.a()) && expirationTimestamp == result.c() && creationTimestamp == result.b();
    }

    @Override
    public int hashCode() {
        int hashCode = token.hashCode();
        long expiration = expirationTimestamp;
        long creation = this.creationTimestamp;
        // Each long is folded to an int by XORing its high and low 32 bits, for example 1 becomes
        // 1 and 2^32 becomes 1. The parts are mixed with multiplier 1000003 in the order token,
        // expiration, creation, and equal values per equals always give equal hashes.
        return ((((hashCode ^ 1000003) * 1000003) ^ ((int) (expiration ^ (expiration >>> 32)))) * 1000003) ^ ((int) (creation ^ (creation >>> 32)));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("InstallationTokenResult{token=");
        sb.append(this.token);
        sb.append(", tokenExpirationTimestamp=");
        sb.append(this.expirationTimestamp);
        sb.append(", tokenCreationTimestamp=");
        return MediaBridgeHelper.appendLongAndString(this.creationTimestamp, "}", sb);
    }
}
