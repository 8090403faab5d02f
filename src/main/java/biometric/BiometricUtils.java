/*
 * Static helpers for Kotlin-style collections, little-endian byte writing, zlib compression, TLS
 * trust setup and AES-GCM decryption. Most methods stand alone. decryptAesGcm rebuilds its key
 * through getAesKey on every call. deflate compresses a whole array in memory. inflate instead
 * pulls a known count of compressed bytes from a file stream into a buffer of known uncompressed
 * size. The two static fields are a cache that isInstantApp, further on in this class, reads and
 * writes.
 */
package biometric;

import android.content.Context;
import android.graphics.Color;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;



import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;





import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import kotlin.jvm.internal.Intrinsics;


import kotlin.text.Charsets;



public class BiometricUtils {
    /**
     * Last answer of isInstantApp; null means nothing is cached, and it is reset to null at the
     * start of every recomputation.
     */
    public static Boolean cachedInstantApp;
    /**
     * Application context the cached answer belongs to; isInstantApp reuses cachedInstantApp only
     * when the incoming application context is this same object by reference.
     */
    public static Context appContext;

    /**
     * The not-null check throws a NullPointerException carrying the given text if the platform
     * call ever yielded null.
     */
    public static Set singletonSet(Object obj) {
        Set singleton = Collections.singleton(obj);
        Intrinsics.checkNotNullExpressionValue(singleton, "singleton(...)");
        return singleton;
    }

    public static Set setOf(Object... objArr) {
        // Zero arguments give the shared EmptySet instance instead of a new set; otherwise
        // duplicates collapse, so setOf(a, a) has size one.
        if (objArr.length <= 0) {
            return EmptySet.INSTANCE;
        }
        return ArraysKt.toSet(objArr);
    }

    /**
     * Always throws, so it never returns to its caller.
     */
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * Writes the low numBytes bytes of value, least significant first. Example: value 0x0A0B0C
     * with numBytes 2 uses shifts 0 and 8, writing 0x0C then 0x0B and dropping 0x0A.
     */
    public static void writeBytesLE(ByteArrayOutputStream b, long value, int numBytes) throws IOException {
        byte[] bytes = new byte[numBytes];
        for (int i = 0; i < numBytes; i++) {
            // Mask each byte to just the one byte we want.
            bytes[i] = (byte) ((value >> (8 * i)) & 0xFF);
        }
        b.write(bytes);
    }

    /**
     * Only the low 16 bits are written: 70000 is 0x11170, so the bytes are 0x70 then 0x11 and the
     * top 0x1 is lost.
     */
    public static void writeShortLE(ByteArrayOutputStream output, int value) throws IOException {
        writeBytesLE(output, value, 2);
    }

    /**
     * Always throws IllegalArgumentException; i picks the parameter name and the method name
     * through two independent switches. Example: i = 4 gives "b" with assertEqualTypeConstructors,
     * i = 3 falls to the default "a" in the first switch but still gets
     * assertEqualTypeConstructors. Any unlisted i, such as 0, gives "a" with assertEqualTypes.
     */
    public static void throwNullArgument(int i) {
        String exceptionMessage;
        Object[] objArr = new Object[3];
        switch (i) {
            case 1:
            case 4:
                exceptionMessage = "b";
                break;
            case 2:
            case 7:
                exceptionMessage = "typeCheckingProcedure";
                break;
            case 5:
            case 10:
                exceptionMessage = "subtype";
                break;
            case 6:
            case 11:
                exceptionMessage = "supertype";
                break;
            case 8:
                exceptionMessage = "type";
                break;
            case 9:
                exceptionMessage = "typeProjection";
                break;
            default:
                exceptionMessage = "a";
                break;
        }
        objArr[0] = exceptionMessage;
        objArr[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl";
        String funcName;
        switch (i) {
            case 3:
            case 4:
                funcName = "assertEqualTypeConstructors";
                break;
            case 5:
            case 6:
            case 7:
                funcName = "assertSubtype";
                break;
            case 8:
            case 9:
                funcName = "capture";
                break;
            case 10:
            case 11:
                funcName = "noCorrespondingSupertype";
                break;
            default:
                funcName = "assertEqualTypes";
                break;
        }
        objArr[2] = funcName;
        // The three slots are filled in order: parameter name, the class path in objArr[1], then
        // the method name.
        exceptionMessage = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", objArr);
        throw new IllegalArgumentException(exceptionMessage);
    }

    /**
     * Builds a TLS socket factory whose trust decisions rest only on the one CA certificate read
     * from pem, in place of the platform's default trust store.
     */
    public static SSLSocketFactory createSocketFactory(ByteArrayInputStream pem) throws IOException,
            KeyManagementException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        // generateCertificate reads just the first certificate from the stream.
        X509Certificate caCert = (X509Certificate) factory.generateCertificate(pem);
        String alias = caCert.getSubjectX500Principal().getName();

        KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with a null stream and password creates an empty in-memory store; without this
        // load, setCertificateEntry throws KeyStoreException because the store is uninitialized.
        trustStore.load(null, null);
        trustStore.setCertificateEntry(alias, caCert);

        TrustManagerFactory trustFactory = TrustManagerFactory.getInstance("X509");
        trustFactory.init(trustStore);

        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered; null SecureRandom selects the
        // default source.
        sslContext.init(null, trustFactory.getTrustManagers(), null);

        return sslContext.getSocketFactory();
    }

    /**
     * Compresses the whole array to zlib format at the fastest level, trading ratio for speed.
     */
    public static byte[] deflate(byte[] bytes) throws IOException {
        Deflater deflater = new Deflater(Deflater.BEST_SPEED);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Closing the stream at the end of the try finishes the deflater and flushes its remaining
        // output into baos before finally runs, so baos is complete when read.
        try (DeflaterOutputStream dos = new DeflaterOutputStream(baos, deflater)) {
            dos.write(bytes);
        } finally {
            // DeflaterOutputStream does not end a Deflater it was handed, so end() here frees its
            // native memory, also when write throws.
            deflater.end();
        }
        return baos.toByteArray();
    }

    /**
     * Decrypts Base64 text holding AES-GCM ciphertext followed by its tag, using the key from
     * getAesKey. An empty nonce or empty ciphertext returns an empty array without touching the
     * cipher.
     */
    public static byte[] decryptAesGcm(byte[] nonce, byte[] ciphertext)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        if (nonce.length == 0) return "".getBytes(Charsets.UTF_8);
        if (ciphertext.length == 0) return "".getBytes(Charsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // 128 is the tag length in bits, so the last 16 decoded bytes are treated as the tag.
        GCMParameterSpec spec = new GCMParameterSpec(128, nonce);
        cipher.init(Cipher.DECRYPT_MODE, getAesKey(), spec);
        // The input is Base64 text rather than raw ciphertext, so it is decoded before decryption.
        byte[] decoded = Base64.decode(ciphertext, Base64.DEFAULT);
        // doFinal checks the tag over all the input; a mismatch throws AEADBadTagException, a
        // BadPaddingException, and no plaintext is returned.
        byte[] plaintext = cipher.doFinal(decoded);
        return plaintext;
    }

    /**
     * Builds a 32-byte AES key from the UTF-8 bytes of a constant string, cutting longer strings
     * at 32 bytes and leaving any unfilled tail as zero bytes.
     */
    public static SecretKeySpec getAesKey() {
        byte[] globalZX = new byte[32];
        String aesKey = "AES_KEY_PLACEHOLDER";
        byte[] keyBytes = aesKey.getBytes(Charsets.UTF_8);
        int length = keyBytes.length;
        // Taking the smaller of length and 32 keeps arraycopy in bounds: a 40-byte string copies
        // 32 bytes, a 10-byte one copies 10 and leaves 22 zeros.
        System.arraycopy(keyBytes, 0, globalZX, 0, length <= 32 ? length: 32);
        return new SecretKeySpec(globalZX, "AES");
    }

    /**
     * Size minus one, so an empty list gives -1.
     */
    public static int lastIndex(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        return list.size() - 1;
    }

    /**
     * Immutable one-element list; a null element is allowed.
     */
    public static List singletonListOf(Object object) {
        List singletonList = Collections.singletonList(object);
        Intrinsics.checkNotNullExpressionValue(singletonList, "singletonList(...)");
        return singletonList;
    }

    /**
     * Zero elements give the shared EmptyList instance; otherwise the array is returned as a List.
     */
    public static List listOf(Object... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        return elements.length > 0 ? ArraysKt.asList(elements) : EmptyList.INSTANCE;
    }

    /**
     * Null becomes an empty list and anything else a one-element list, so callers can iterate
     * without a null check.
     */
    public static List listOfNotNull(Object obj) {
        return obj != null ? singletonListOf(obj) : EmptyList.INSTANCE;
    }

    /**
     * Picks a form by size: 0 elements give EmptyList, 1 gives a singleton holding list.get(0),
     * and 2 or more return the same list object unchanged.
     */
    public static final List optimizeReadOnlyList(List list) {
        int size = list.size();
        return size != 0 ? size != 1 ? list : singletonListOf(list.get(0)) : EmptyList.INSTANCE;
    }

    /**
     * Reads exactly numInputBytes of zlib data from inputStream and inflates it into a new array
     * of exactly uncompressedSize bytes. Input comes in chunks of at most 2048 bytes: for
     * numInputBytes 5000 the reads ask for 2048, 2048, then 904.
     */
    public static byte[] inflate(int numInputBytes, int uncompressedSize, FileInputStream inputStream) throws IOException {
        Inflater decompressor = new Inflater();
        byte[] decompressed;
        try {
            decompressed = new byte[uncompressedSize];
            byte[] tempBuffer = new byte[2048];
            int totalBytesRead = 0;
            int uncompressedBytes = 0;
            // The loop stops when the stream completes, a preset dictionary is required, or the
            // full compressed length is read; the checks after it turn early stops into errors.
            while (!decompressor.finished() && !decompressor.needsDictionary() && totalBytesRead < numInputBytes) {
                // Capping each request at the bytes still owed keeps the method from consuming
                // data past this compressed block.
                int bytesRead = inputStream.read(tempBuffer, 0,
                        Math.min(tempBuffer.length, numInputBytes - totalBytesRead));
                // A negative count means the stream ended before numInputBytes arrived.
                if (bytesRead < 0) {
                    throw new IllegalStateException("Invalid zip data. Stream ended after " + totalBytesRead + " bytes. " +
                            "Expected " + numInputBytes + " bytes");
                }
                decompressor.setInput(tempBuffer, 0, bytesRead);
                try {
                    // Offset and room both follow uncompressedBytes, so each chunk's output lands
                    // right after the previous one and never past the array end.
                    int remainingBytes = uncompressedSize - uncompressedBytes;

                    uncompressedBytes += decompressor.inflate(decompressed, uncompressedBytes,remainingBytes);
                } catch (DataFormatException e) {
                    // The checked DataFormatException is rewrapped with its message only, keeping
                    // IOException as the only declared exception.
                    throw new IllegalStateException(e.getMessage());
                }
                totalBytesRead += bytesRead;
            }
            // Each read is capped at the bytes still expected, so only falling short of
            // numInputBytes is caught here.
            if (totalBytesRead != numInputBytes) {
                String exceptionMessage = "Didn't read enough bytes during decompression. " +
                        "expected=" + numInputBytes + " actual=" + totalBytesRead;
                throw new IllegalStateException(exceptionMessage);
            }
            // All input can be read while the inflater still expects more, as with truncated data;
            // that case is rejected here.
            if (!decompressor.finished()) {
                throw new IllegalStateException("Inflater did not finish");
            }
        } finally {
            // Frees the inflater's native memory on every exit, including each error thrown above.
            decompressor.end();
        }
        return decompressed;
    }

    /**
     * Throws NullPointerException carrying message when obj is null; otherwise does nothing.
     */
    public static void requireNonNull(Object obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
    }

}
