/*
 * Singleton that decides whether a stored token needs renewing; getInstance creates the shared
 * TokenCache and the instance on first use and reuses both afterwards.
 */
package app.token;

import android.text.TextUtils;

import i9.TokenInfo;
import q3.TokenCache;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class TokenValidator {
    public static final long oneHourSeconds =
            TimeUnit.HOURS.toSeconds(1);
    /**
     * Matches "A" followed by exactly 38 letters, digits, underscores or hyphens, 39 characters in
     * all; \A and \z anchor the whole input.
     */
    public static final Pattern tokenPattern =
            Pattern.compile("\\AA[\\w-]{38}\\z");


    public final TokenCache cache;
    public static TokenValidator instance;

    public TokenValidator(TokenCache cache) {
        this.cache = cache;
    }
    public static TokenValidator getInstance() {
        if (TokenCache.shared == null) {
            TokenCache.shared = new TokenCache(28);
        }

        TokenCache cache = TokenCache.shared;

        if (instance == null) {
            instance = new TokenValidator(cache);
        }
        return instance;
    }

    // Returns true when the token is missing or expires within the next hour
    public final boolean isValid(TokenInfo token) {
       // A null or empty value returns true, but token itself must be non-null.
       if (TextUtils.isEmpty(token.value)) {
            return true;
        }

        long expirationSeconds = token.issuedSeconds + token.validSeconds;
        long currentSeconds =
                TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());

        // Times are in epoch seconds. A token issued at 1000 with 3600 of validity expires at
        // 4600; at 1500 the limit is 5100, so this returns true.
        return expirationSeconds < currentSeconds + oneHourSeconds;
    }
}
