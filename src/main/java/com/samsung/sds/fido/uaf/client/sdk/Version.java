package com.samsung.sds.fido.uaf.client.sdk;

import com.google.common.base.Preconditions;

/**
 * The Class Version.
 */
public class Version {

    /** The version. */
    private final com.samsung.sds.fido.uaf.message.common.Version version;

    /**
     * Instantiates a new version.
     *
     * @param version the version
     */
    Version(com.samsung.sds.fido.uaf.message.common.Version version) {
        // Guava checkArgument throws IllegalArgumentException on null.
        Preconditions.checkArgument(version != null, "version is null");

        this.version = version;
    }

    /**
     * Gets the major.
     *
     * @return the major
     */
    public short getMajor() {
        return version.getMajor();
    }

    /**
     * Gets the minor.
     *
     * @return the minor
     */
    public short getMinor() {
        return version.getMinor();
    }

    @Override
    public String toString() {
        return "Version{major=" //$NON-NLS-1$
                + version.getMajor() + ", minor=" + version.getMinor() + "}"; //$NON-NLS-1$ //$NON-NLS-2$
    }
}
