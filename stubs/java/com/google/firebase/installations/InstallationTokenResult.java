// Stand-in for Firebase's InstallationTokenResult.
package com.google.firebase.installations;

/**
 * Holds only the token; Firebase's InstallationTokenResult also reports the token's creation and
 * expiration timestamps, which this stub lacks.
 */
public class InstallationTokenResult {
    private final String token;

    InstallationTokenResult(String token) { this.token = token; }

    public String getToken() { return token; }
}
