package com.samsung.sds.fido.uaf.common_secure_lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.samsung.sds.fido.uaf.common_secure_lib.storage.SecureStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecureStorageManagerTest {

    @Test
    public void storedBytesAreReadBackThroughTheFactorysStorage() {
        Context context = RuntimeEnvironment.getApplication();

        assertTrue(SecureStorageManager.initFIDOStorageType(context, SecureStorageManager.StorageType.WBC));
        assertEquals(SecureStorageManager.StorageType.WBC, SecureStorageManager.getLastInitedFIDOStorageType(context));

        SecureStorage storage = SecureStorageManager.newSecureStorage(context);
        storage.setMainContext(context);
        byte[] aaid = "ABCD#0001".getBytes();
        assertTrue(storage.store(aaid, new byte[] {1, 2, 3}));

        SecureStorage again = SecureStorageManager.newSecureStorage(context, SecureStorageManager.StorageType.WBC);
        assertArrayEquals(new byte[] {1, 2, 3}, again.getData(aaid));
        assertTrue(again.modify(aaid, new byte[] {4}));
        assertArrayEquals(new byte[] {4}, storage.getData(aaid));
        assertTrue(storage.remove(aaid));
        assertFalse(again.isExist(aaid));
    }
}
