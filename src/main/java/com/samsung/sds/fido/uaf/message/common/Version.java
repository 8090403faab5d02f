/*
 * Models a protocol version as a major and a minor number, with value equality, a hash that agrees
 * with it, and ordering by major then minor. Instances come from the builder or from fromJson,
 * both ending in validate. UPV10 and UPV12 are prebuilt constants for 1.0 and 1.2.
 */
package com.samsung.sds.fido.uaf.message.common;

import com.google.common.base.Preconditions;
import com.google.gson.JsonSyntaxException;
import com.google.gson.JsonIOException;

import com.samsung.sds.fido.uaf.message.Message;
import com.samsung.sds.uma.common.util.JsonHelper;
import com.samsung.sds.fido.uaf.message.util.TypeValidator;

public final class Version implements Message, Comparable<Version> {
    // Version of the protocol.
    
    // major: [M] Major version of the protocol
    // minor: [M] Minor version of the protocol
    private final Short major;
    private final Short minor;
    
    private Version(Builder builder) {
        this.major = builder.major;
        this.minor = builder.minor;
    }
    
    public short getMajor() {
        return this.major;
    }
    
    public short getMinor() {
        return this.minor;
    }
    
    @Override
    public String toJson() {
        return JsonHelper.toJson(this);
    }
    
    public static Version fromJson(String json) {
        Version version;
        try {
            version = JsonHelper.fromJson(json, Version.class);
        } catch (JsonSyntaxException e) {
            throw new IllegalArgumentException(e);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException(e);
        } catch (ClassCastException e) {
            throw new IllegalArgumentException(e);
        } catch (JsonIOException e) {
            throw new IllegalArgumentException(e);
        }
        Preconditions.checkArgument((version != null), "gson.fromJson() return NULL");
        version.validate();
        return version;
    }
    
    public int hashCode() {
        int result = 17;
        // For version 1.2, 17*31+1 = 528, then 528*31+2 = 16370. Only major and minor feed the
        // hash, so equal versions hash alike.
        result = 31 * result + (int) major;
        result = 31 * result + (int) minor;
        return result;
    }
    
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if ((other == null) || !(other instanceof Version)) {
            return false;
        }
        Version otherVersion = ((Version) other);
        // Compares the boxed fields with Short.equals, so values are compared rather than object
        // identities.
        return ((otherVersion.major.equals(this.major)) && (otherVersion.minor.equals(this.minor)));
    }
    
    public int compareTo(Version other) {
        // The sign of the result gives the order. Comparing UPV12 to UPV10 gives majorDiff 0, so
        // the result is minor 2 - 0 = 2, which is positive and means UPV12 sorts after UPV10.
        int majorDiff = (this.major - other.major);
        if (majorDiff != 0) {
            return majorDiff;
        }
        return (this.minor - other.minor);
    }
    
    @Override
    public String toString() {
        return "Version{" +
                "major=" + major +
                ", minor=" + minor +
                '}';
    }
    
    public void validate() {
        Preconditions.checkState((this.major != null), "major is NULL");
        // Each component is checked for null before TypeValidator.isUnsignedShort. A version
        // parsed without a field therefore fails with the "is NULL" message.
        Preconditions.checkState(TypeValidator.isUnsignedShort(this.major), "major is invalid value", this.major);
        Preconditions.checkState((this.minor != null), "minor is NULL");
        Preconditions.checkState(TypeValidator.isUnsignedShort(this.minor), "minor is invalid value", this.minor);
    }
    
    public static Builder newBuilder(int major, int minor) {
        return new Builder(major, minor);
    }
    
    /**
     * Built during class initialization through the same validating path as any other version.
     */
    public final static Version UPV10 = newBuilder(0x01, 0x00).build();
    public final static Version UPV12 = newBuilder(0x01, 0x02).build();
    
    public final static class Builder implements Message.Builder {
        private final Short major;
        private final Short minor;
        
        private Builder(int major, int minor) {
            // The int arguments are narrowed to short here, which keeps only the low 16 bits. For
            // example, 0x01 stays 1, while 70000 becomes 4464.
            this.major = (short) major;
            this.minor = (short) minor;
        }
        
        public Version build() {
            Version version = new Version(this);
            version.validate();
            return version;
        }
    }
}
