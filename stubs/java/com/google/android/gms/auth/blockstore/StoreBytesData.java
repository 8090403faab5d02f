// Stand-in for Google Play services' com.google.android.gms.auth.blockstore.StoreBytesData (AAR only):
// the bytes to keep, under a key, and whether they go to the cloud backup too.
package com.google.android.gms.auth.blockstore;

public final class StoreBytesData {
    private final byte[] bytes;
    private final String key;
    private final boolean shouldBackupToCloud;

    StoreBytesData(byte[] bytes, String key, boolean shouldBackupToCloud) {
        this.bytes = bytes;
        this.key = key;
        this.shouldBackupToCloud = shouldBackupToCloud;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public String getKey() {
        return key;
    }

    public static final class Builder {
        private byte[] bytes;
        private String key;
        private boolean shouldBackupToCloud;

        public Builder setBytes(byte[] bytes) {
            this.bytes = bytes;
            return this;
        }

        public Builder setKey(String key) {
            if (key == null || key.isEmpty()) {
                throw new IllegalArgumentException("key cannot be null or empty");
            }
            this.key = key;
            return this;
        }

        public Builder setShouldBackupToCloud(boolean shouldBackupToCloud) {
            this.shouldBackupToCloud = shouldBackupToCloud;
            return this;
        }

        public StoreBytesData build() {
            return new StoreBytesData(bytes, key, shouldBackupToCloud);
        }
    }
}
