package com.samsung.sds.fido.uaf.message.tag.ext;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.samsung.sds.fido.uaf.message.tag.ExtensionData;
import com.samsung.sds.fido.uaf.message.tag.ExtensionId;
import com.samsung.sds.fido.uaf.message.tag.uafv1tlv.NonCriticalExtension;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public class AssertionExtTest {

    private static NonCriticalExtension extension(byte[] data) {
        return new NonCriticalExtension().setValue(
                new ExtensionId("sds-ext".getBytes(StandardCharsets.UTF_8)), new ExtensionData(data));
    }

    @Test
    public void fidListExtensionsAreDecodedBackFromTheirExtension() {
        List<String> fids = Arrays.asList("fid-1", "fid-2");

        SdsAssertionExt sds = new SdsAssertionExt(fids);
        SdsAssertionExt sdsDecoded = new SdsAssertionExt(extension(sds.encode()));
        assertEquals(2, sdsDecoded.getNum());
        assertEquals(sds.getEncodedViList(), sdsDecoded.getEncodedViList());
        assertArrayEquals(sds.encode(), sdsDecoded.encode());

        SecAssertionExt sec = new SecAssertionExt(fids);
        SecAssertionExt secDecoded = new SecAssertionExt(extension(sec.encode()));
        assertEquals(2, secDecoded.getNum());
        assertEquals(sec.getEncodedViList(), secDecoded.getEncodedViList());
        assertArrayEquals(sec.encode(), secDecoded.encode());
    }
}
