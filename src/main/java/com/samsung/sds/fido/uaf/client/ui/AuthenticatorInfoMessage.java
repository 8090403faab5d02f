/*
 * Combines the title, description and icon of authenticator entries into one entry for the
 * selection view, and converts that entry to and from JSON with Gson. The constructor folds a set
 * of authenticator infos into one entry, with fallbacks from DefaultAuthenticatorInfo for the
 * first. fromJson rebuilds and validates an entry. getIconBitmap turns a PNG data URL icon into a
 * Bitmap. An entry is valid only when its title and description are both non-null.
 */
package com.samsung.sds.fido.uaf.client.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.common.base.Preconditions;
import com.google.common.io.BaseEncoding;
import com.google.gson.Gson;

import com.samsung.sds.fido.uaf.client.authenticator.DefaultAuthenticatorInfo;
import com.samsung.sds.fido.uaf.client.common.Log;
import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.fido.uaf.message.asm.AuthenticatorInfo;

import java.util.Iterator;
import java.util.Set;

/**
 * Title, description and icon of one or more authenticators, as shown in the selection view
 */
public class AuthenticatorInfoMessage implements Message {

    /**
     * Only an icon string that starts with exactly this prefix can become a bitmap; any other icon
     * string yields null.
     */
    private static final String DATA_URL_SCHEME_ICON = "data:image/png;base64,";
    private static final String TAG = AuthenticatorInfoMessage.class.getSimpleName();
    /**
     * These three instance fields are what Gson writes and reads, using their own names as JSON
     * keys; Gson leaves static fields out by default.
     */
    private final String mTitle;
    private final String mDescription;
    private final String mIcon;

    /**
     * The first element from the set's iterator is the main entry, so the Set's iteration order
     * decides which one leads; its missing title, description or icon come from
     * DefaultAuthenticatorInfo. For titles A and B, the title becomes "A + B" and the description
     * becomes descA, a newline, then "B: descB". The icon is set to null whenever more than one
     * element is present. An empty set leaves all fields null and returns before the checks at the
     * end.
     */
    public AuthenticatorInfoMessage(final Set<AuthenticatorInfo> authInfoSet) {
        final Iterator<AuthenticatorInfo> authInfoIter = authInfoSet.iterator();
        final AuthenticatorInfo mainAuthInfo;
        if (authInfoIter.hasNext() == true) {
            mainAuthInfo = authInfoIter.next();
        } else {
            mainAuthInfo = null;
        }
        if (mainAuthInfo == null) {
            Log.w(TAG, "AuthenticatorInfo is null");
            mTitle = null;
            mDescription = null;
            mIcon = null;
            return;
        }

        final DefaultAuthenticatorInfo defaultAuthInfo = DefaultAuthenticatorInfo.getInstance();

        String combinedTitle = mainAuthInfo.getTitle() != null ? mainAuthInfo.getTitle()
                : defaultAuthInfo.getDefaultTitle(mainAuthInfo);
        String combinedDesc = mainAuthInfo.getDescription() != null ? mainAuthInfo.getDescription()
                : defaultAuthInfo.getDefaultDescription(mainAuthInfo);
        String combinedIconURLstring = mainAuthInfo.getIcon() != null
                ? mainAuthInfo.getIcon() : defaultAuthInfo.getDefaultIcon();

        while (authInfoIter.hasNext() == true) {
            final AuthenticatorInfo nextAuthInfo = authInfoIter.next();

            final String nextTitle = nextAuthInfo.getTitle();

            // A null title or description of a later entry is appended as the text "null".
            combinedTitle = new StringBuffer(combinedTitle).append(" + ").append(nextTitle).toString();
            combinedDesc = new StringBuffer(combinedDesc)
                    .append("\n").append(nextTitle)
                    .append(": ").append(nextAuthInfo.getDescription()).toString();
            combinedIconURLstring = null;
        }
        mTitle = combinedTitle;
        mDescription = combinedDesc;
        mIcon = combinedIconURLstring;
        // These throw IllegalStateException when neither the entry nor the defaults supplied a
        // title or description.
        Preconditions.checkState(mTitle != null, "mTitle is NULL");
        Preconditions.checkState(mDescription != null, "mDescription is NULL");
    }

    /**
     * Gson sets the final fields by reflection. Any parse error becomes IllegalArgumentException,
     * and so does a null result, as Gson gives for null or empty input. A missing title or
     * description fails validate with IllegalStateException, so callers must handle both types.
     */
    public static AuthenticatorInfoMessage fromJson(final String authenticatorInfoJson) {
        final AuthenticatorInfoMessage result;
        final boolean hasResult;
        try {
            result = new Gson().fromJson(authenticatorInfoJson, AuthenticatorInfoMessage.class);
            hasResult = result != null;
        } catch (final Exception unknown) {
            Log.d(TAG, "Occured exception", unknown);
            throw new IllegalArgumentException(unknown);
        }

        Preconditions.checkArgument(hasResult, "gson.fromJson() return NULL");
        result.validate();

        return result;
    }

    /**
     * Cuts a string to its first maxSize characters plus " ...". With maxSize 30, a 100-character
     * icon string becomes 30 characters and the marker. A string of 30 or fewer characters, an
     * empty string or null is returned unchanged.
     */
    private String toSummaryMessage(final String msg, final int maxSize) {
        if (msg == null || msg.isEmpty() == true || maxSize >= msg.length() == true) {
            return msg;
        }

        return msg.substring(0, maxSize) + " ...";
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public Bitmap getIconBitmap() {
        // Convert icon string to bitmap
        if (mIcon == null || mIcon.startsWith(DATA_URL_SCHEME_ICON) == false) {
            Log.d(TAG, "The mIcon string is invalid(mIcon=" + mIcon + ")");
            return null;
        }

        // Guava's base64 decoder throws IllegalArgumentException on invalid input, and
        // BitmapFactory returns null when the bytes are not a decodable image, so both paths can
        // end in null.
        final String base64encodedIconString = mIcon.substring(DATA_URL_SCHEME_ICON.length());
        try {
            final byte[] decodedBitmapImage = BaseEncoding.base64().decode(base64encodedIconString);
            return BitmapFactory.decodeByteArray(decodedBitmapImage, 0, decodedBitmapImage.length);
        } catch (IllegalArgumentException e) {
            Log.d(TAG, "BaseEncoding.base64().decode(mIcon) is failed.", e);
            return null;
        }
    }

    @Override
    public String toJson() {
        return new Gson().toJson(this);
    }

    @Override
    public String toString() {
        final StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("AuthenticatorInfoMessage{");
        strBuilder.append("mTitle='").append(mTitle).append('\'');
        strBuilder.append(", mDescription='").append(mDescription).append('\'');
        final int MAX_ICON_STRING_SIZE = 30;
        strBuilder.append(", mIcon='").append(toSummaryMessage(mIcon, MAX_ICON_STRING_SIZE)).append('\'');
        strBuilder.append('}');
        return strBuilder.toString();
    }

    @Override
    public void validate() {
        Preconditions.checkState(mTitle != null, "mTitle is NULL");
        Preconditions.checkState(mDescription != null, "mDescription is NULL");
    }
}
