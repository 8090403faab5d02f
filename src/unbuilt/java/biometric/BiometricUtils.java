package biometric;

import android.content.Context;
import android.graphics.Color;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.activity.z_2;
import androidx.datastore.preferences.protobuf.k1_2;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.hwmobile.R;

import collections.ArrayAsCollection;
import collections.ArrayUtilsKt;
import collections.ArraysKt;
import collections.CollectionsKt;
import collections.EmptyList;
import collections.EmptySet;
import collections.ListsKt;

import content.ThemeUtils;

import descriptors.ClassDescriptor;
import descriptors.DeclarationDescriptor;
import descriptors.FunctionDescriptor;
import descriptors.TypeParameterDescriptor;

import graphics.ColorUtils;

import builtins.DefaultTypeProvider;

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

import jvm.Intrinsics;

import platform.PlatformVersion;

import text.Charsets;

import theme.TypedValueResolver;

import types.IndexedParametersSubstitution;
import types.KotlinType;
import types.TypeConstructor;
import types.TypeSubstitutor;

/**
 * Static helpers for collections, type substitution, byte I/O, compression, TLS, AES-GCM, theme
 * colours and instant-app detection; the two static fields cache the instant-app result per
 * application context.
 */
public class BiometricUtils {
    public static Boolean cachedInstantApp;
    public static Context appContext;

    public static final void setViewTreeLifecycleOwner(View view, LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner);
    }

    public static Set singletonSet(Object obj) {
        Set singleton = Collections.singleton(obj);
        Intrinsics.checkNotNullExpressionValue(singleton, "singleton(...)");
        return singleton;
    }

    public static Set setOf(Object... objArr) {
        if (objArr.length <= 0) {
            return EmptySet.INSTANCE;
        }
        return ArraysKt.toSet(objArr);
    }

    /**
     * Builds the type a star projection stands for: the parameter's first upper bound with the
     * declaring class's or function's type parameters substituted, falling back to the default
     * bound when substitution gives null.
     */
    public static final KotlinType createStarProjectionType(TypeParameterDescriptor typeParameterDescriptor) {
        Intrinsics.checkNotNullParameter(typeParameterDescriptor, "<this>");
        DeclarationDescriptor declarationDescriptor = typeParameterDescriptor.getContainingDeclaration();
        Intrinsics.checkNotNullExpressionValue(declarationDescriptor, "this.containingDeclaration");
        if (declarationDescriptor instanceof ClassDescriptor) {
            Iterable<TypeParameterDescriptor> parameters = ((ClassDescriptor) declarationDescriptor).getTypeConstructor().getParameters();
            Intrinsics.checkNotNullExpressionValue(parameters, "descriptor.typeConstructor.parameters");

            Iterable iterable = parameters;
            ArrayList typeConstructors = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable));
            Iterator it = parameters.iterator();

            while (it.hasNext()) {
                TypeConstructor typeConstructor = ((TypeParameterDescriptor) it.next()).getTypeConstructor();
                Intrinsics.checkNotNullExpressionValue(typeConstructor, "it.typeConstructor");
                typeConstructors.add(typeConstructor);
            }

            List upperBounds = typeParameterDescriptor.getUpperBounds();
            Intrinsics.checkNotNullExpressionValue(upperBounds, "upperBounds");

            return substituteUpperBound(typeConstructors, upperBounds, resolve.TypeParameterUtils.getDefaultTypeProvider(typeParameterDescriptor));
        }
        if (declarationDescriptor instanceof FunctionDescriptor) {
            Iterable<TypeParameterDescriptor> parameters2 = ((FunctionDescriptor) declarationDescriptor).getTypeParameters();
            Intrinsics.checkNotNullExpressionValue(parameters2, "descriptor.typeParameters");

            Iterable iterable2 = parameters2;
            ArrayList typeConstructors2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2));
            Iterator it3 = parameters2.iterator();

            while (it3.hasNext()) {
                TypeConstructor typeConstructor2 = ((TypeParameterDescriptor) it3.next()).getTypeConstructor();
                Intrinsics.checkNotNullExpressionValue(typeConstructor2, "it.typeConstructor");
                typeConstructors2.add(typeConstructor2);
            }

            List upperBounds2 = typeParameterDescriptor.getUpperBounds();
            Intrinsics.checkNotNullExpressionValue(upperBounds2, "upperBounds");

            return substituteUpperBound(typeConstructors2, upperBounds2, resolve.TypeParameterUtils.getDefaultTypeProvider(typeParameterDescriptor));
        }
        throw new IllegalArgumentException("Unsupported descriptor type to build star projection type based on type parameters of it");

    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * Writes the low numBytes bytes of value, least significant first; 0x1234 with 2 bytes writes
     * 0x34 then 0x12.
     */
    public static void writeBytesLE(ByteArrayOutputStream b, long value, int numBytes) throws IOException {
        byte[] bytes = new byte[numBytes];
        for (int i = 0; i < numBytes; i++) {
            // Mask each byte to just the one byte we want.
            bytes[i] = (byte) ((value >> (8 * i)) & 0xFF);
        }
        b.write(bytes);
    }

    public static void writeShortLE(ByteArrayOutputStream output, int value) throws IOException {
        writeBytesLE(output, value, 2);
    }

    /**
     * Codes 3 and 4 report assertEqualTypeConstructors, parameters a and b; the first switch picks
     * the parameter name, the second the method.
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
        exceptionMessage = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", objArr);
        throw new IllegalArgumentException(exceptionMessage);
    }

    /**
     * Builds a socket factory that trusts only the single CA certificate read from pem, keyed by
     * its subject name, instead of the system trust store.
     */
    public static SSLSocketFactory createSocketFactory(ByteArrayInputStream pem) throws IOException,
            KeyManagementException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        X509Certificate caCert = (X509Certificate) factory.generateCertificate(pem);
        String alias = caCert.getSubjectX500Principal().getName();

        KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // A keystore must be loaded before use; null loads an empty one.
        trustStore.load(null, null);
        trustStore.setCertificateEntry(alias, caCert);

        TrustManagerFactory trustFactory = TrustManagerFactory.getInstance("X509");
        trustFactory.init(trustStore);

        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, trustFactory.getTrustManagers(), null);

        return sslContext.getSocketFactory();
    }

    public static ArrayList arrayListOf(Object... params) {
        return params.length == 0 ? new ArrayList(): new ArrayList(new ArrayAsCollection(params, true));
    }

    public static boolean areEqualTypeConstructors(TypeConstructor typeConstructor, TypeConstructor typeConstructor2) {
        if (typeConstructor == null) {
            throwNullArgument(3);
            // Unreachable; throwNullArgument always throws, this only tells the compiler the
            // branch ends.
            throw null;
        }
        if (typeConstructor2 == null) {
            throwNullArgument(4);
            throw null;
        }
        return typeConstructor.equals(typeConstructor2);
    }

    /**
     * Only a root builder can be frozen; after this it is read-only, and an empty one is swapped
     * for the shared EMPTY instance.
     */
    public static builders.ListBuilder freeze(builders.ListBuilder listBuilder) {
        if (listBuilder.parent != null) {
            throw new IllegalStateException();
        }
        listBuilder.checkIsMutable();
        listBuilder.isReadOnly = true;
        return listBuilder.length > 0 ? listBuilder : builders.ListBuilder.EMPTY;
    }

    /**
     * Only the first upper bound is used; an empty list makes first throw.
     */
    public static final KotlinType substituteUpperBound(ArrayList arrayList, List list, DefaultTypeProvider defaultTypeProvider) {
        TypeSubstitutor substitutor = TypeSubstitutor.create(new IndexedParametersSubstitution(arrayList));
        KotlinType substituted = substitutor.substitute((KotlinType) ListsKt.first(list), 3);

        return substituted == null ? defaultTypeProvider.getDefaultBound() : substituted;
    }

    /**
     * Compresses with the fastest level; closing the stream in try-with-resources flushes the
     * final block before end() frees the deflater.
     */
    public static byte[] deflate(byte[] bytes) throws IOException {
        Deflater deflater = new Deflater(Deflater.BEST_SPEED);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try (DeflaterOutputStream dos = new DeflaterOutputStream(baos, deflater)) {
            dos.write(bytes);
        } finally {
            deflater.end();
        }
        return baos.toByteArray();
    }

    /**
     * Maps 1, 2, 3 to 3, 1, 2; 0 throws, and any other value throws k1_2.
     */
    public static final int toProjectionKind(int i) {
        z_2.o(i, "<this>");
        if (i == 0) {
            throw null;
        }
        int index = i - 1;
        if (index == 0) {
            return 3;
        }
        if (index == 1) {
            return 1;
        }
        if (index == 2) {
            return 2;
        }
        throw new k1_2(0);
    }

    /**
     * ciphertext is Base64 text; it is decoded before decryption. An empty nonce or ciphertext
     * yields an empty array without touching the cipher. A failed 128-bit tag check throws rather
     * than returning data.
     */
    public static byte[] decryptAesGcm(byte[] nonce, byte[] ciphertext)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        if (nonce.length == 0) return "".getBytes(Charsets.UTF_8);
        if (ciphertext.length == 0) return "".getBytes(Charsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        GCMParameterSpec spec = new GCMParameterSpec(128, nonce);
        cipher.init(Cipher.DECRYPT_MODE, getAesKey(), spec);
        byte[] decoded = Base64.decode(ciphertext, Base64.DEFAULT);
        byte[] plaintext = cipher.doFinal(decoded);
        return plaintext;
    }

    /**
     * A resource reference is resolved through the colour lookup, otherwise the raw data is used;
     * an unresolved attribute gives fallbackColor.
     */
    public static int resolveThemeInt(Context c, int attr, int fallbackColor) {
        final TypedValue tv = TypedValueResolver.resolve(c, attr);
        final Integer value = tv != null
                ? tv.resourceId != 0
                ? ThemeUtils.ColorLookup.getColor(c, tv.resourceId)
                : tv.data
                : null;
        return value != null ? value : fallbackColor;
    }

    public static int resolveViewThemeInt(View view, int attr) {
        Context context = view.getContext();
        // Unlike resolveThemeInt this throws when the attribute is missing.
        TypedValue typedValue = TypedValueResolver.resolveOrThrow(view.getContext(), view.getClass().getCanonicalName(), attr);
        int resourceId = typedValue.resourceId;
        int resolvedAttr = resourceId != 0
                ? ThemeUtils.ColorLookup.getColor(context, resourceId)
                : typedValue.data;
        return resolvedAttr;
    }

    /**
     * Code 9 falls through to the lockout message, the same text as code 7; unknown codes log and
     * return the default message.
     */
    public static String getBiometricErrorString(Context context, int i) {
        if (context == null) {
            return "";
        }

        switch (i) {
            case 1:
                return context.getString(R.string.fingerprint_error_hw_not_available);
            case 7:
                return context.getString(R.string.fingerprint_error_lockout);
            case 9:
                break;
            case 10:
                return context.getString(R.string.fingerprint_error_user_canceled);
            case 11:
                return context.getString(R.string.fingerprint_error_no_fingerprints);
            case 12:
                return context.getString(R.string.fingerprint_error_hw_not_present);
            default:
                Log.e("BiometricUtils", "Unknown error code: " + i);
                return context.getString(R.string.default_error_msg);
        }
        return context.getString(R.string.fingerprint_error_lockout);
    }

    /**
     * The key string's UTF-8 bytes fill a 32-byte AES-256 key; shorter input leaves the rest zero,
     * longer input is cut at 32 bytes.
     */
    public static SecretKeySpec getAesKey() {
        byte[] globalZX = new byte[32];
        String aesKey = "AES_KEY_PLACEHOLDER";
        byte[] keyBytes = aesKey.getBytes(Charsets.UTF_8);
        int length = keyBytes.length;
        System.arraycopy(keyBytes, 0, globalZX, 0, length <= 32 ? length: 32);
        return new SecretKeySpec(globalZX, "AES");
    }

    /**
     * An empty list gives -1.
     */
    public static int lastIndex(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        return list.size() - 1;
    }

    /**
     * Transparent always counts as dark. Light means relative luminance Y above 50 on the 0 to 100
     * scale.
     */
    public static boolean isColorLight(int color) {
        boolean isLight = false;

        if (color != Color.TRANSPARENT) {
            // A per-thread scratch array avoids allocating on each call.
            double[] outXyz = (double[]) ColorUtils.TEMP_ARRAY.get();
            if (outXyz == null) {
                outXyz = new double[3];
                ColorUtils.TEMP_ARRAY.set(outXyz);
            }
            final int r = Color.red(color);
            final int g = Color.green(color);
            final int b = Color.blue(color);

            ColorUtils.rgbToXyz(r, g, b, outXyz);

            final double luminance = outXyz[1];
            isLight = luminance / 100.0 > 0.5;
        }

        return isLight;
    }

    /**
     * The result is cached against the application context, so a call with any context of the same
     * app reuses it, and a different application context forces a fresh lookup; synchronized keeps
     * the two cache fields consistent.
     */
    public static synchronized boolean isInstantApp(Context context) {
        Context applicationContext = context.getApplicationContext();
        Context cachedContext = BiometricUtils.appContext;
        if (cachedContext != null) {
            Boolean cached = BiometricUtils.cachedInstantApp;
            if (cached != null && cachedContext == applicationContext) {
                return cached;
            }
        }
        // Cleared first so a lookup that throws leaves no stale value tied to the old context.
        BiometricUtils.cachedInstantApp = null;
        if (PlatformVersion.isAtLeastO()) {
            BiometricUtils.cachedInstantApp = applicationContext.getPackageManager().isInstantApp();
        } else {
            try {
                // Before O there is no platform query, so the presence of the instant-apps runtime
                // class on this class loader is taken as the answer.
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                BiometricUtils.cachedInstantApp = true;
            } catch (ClassNotFoundException e) {
                BiometricUtils.cachedInstantApp = false;
            }
        }
        BiometricUtils.appContext = applicationContext;
        return BiometricUtils.cachedInstantApp;
    }

    /**
     * Scales upper's alpha by factor, then draws it over lower; alpha 200 with factor 0.5 gives
     * 100.
     */
    public static int blendColorAlpha(float factor, int lower, int upper) {
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(upper, Math.round(((float) Color.alpha(upper)) * factor)), lower);
    }

    public static List singletonListOf(Object object) {
        List singletonList = Collections.singletonList(object);
        Intrinsics.checkNotNullExpressionValue(singletonList, "singletonList(...)");
        return singletonList;
    }

    public static List listOf(Object... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        return elements.length > 0 ? ArrayUtilsKt.asList(elements) : EmptyList.INSTANCE;
    }

    public static List listOfNotNull(Object obj) {
        return obj != null ? singletonListOf(obj) : EmptyList.INSTANCE;
    }

    public static ArrayList newArrayList(Object... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        return elements.length == 0 ? new ArrayList() : new ArrayList<>(new ArrayAsCollection(elements, true));
    }

    /**
     * Sizes 0 and 1 are replaced by the shared empty list or a singleton; larger lists are
     * returned as is.
     */
    public static final List optimizeReadOnlyList(List list) {
        int size = list.size();
        return size != 0 ? size != 1 ? list : singletonListOf(list.get(0)) : EmptyList.INSTANCE;
    }

    /**
     * Loops because one read may return fewer bytes than asked; end of stream before count bytes
     * throws instead of returning a short array.
     */
    public static byte[] readBytes(InputStream inputStream, int count) throws IOException {
        byte[] bytes = new byte[count];
        for (int numRead = 0; numRead < count; ) {
            int read = inputStream.read(bytes, numRead, count - numRead);
            if (read < 0) {
                throw new IllegalStateException(z_2.e("Not enough bytes to read: ", count));
            }
            numRead += read;
        }
        return bytes;
    }

    /**
     * Inflates exactly numInputBytes of compressed input into a buffer of uncompressedSize; the
     * input must end the deflate stream, or an IllegalStateException is thrown.
     */
    public static byte[] inflate(int numInputBytes, int uncompressedSize, FileInputStream inputStream) throws IOException {
        Inflater decompressor = new Inflater();
        byte[] decompressed;
        try {
            decompressed = new byte[uncompressedSize];
            byte[] tempBuffer = new byte[2048];
            int totalBytesRead = 0;
            int uncompressedBytes = 0;
            // Stops on stream end, a dictionary request or the input budget, whichever comes
            // first; a dictionary request then fails the finished() check below.
            while (!decompressor.finished() && !decompressor.needsDictionary() && totalBytesRead < numInputBytes) {
                int bytesRead = inputStream.read(tempBuffer);
                if (bytesRead < 0) {
                    throw new IllegalStateException("Invalid zip data. Stream ended after " + totalBytesRead + " bytes. " +
                            "Expected " + numInputBytes + " bytes");
                }
                // tempBuffer is reused each pass, so its input must be consumed by inflate before
                // the next read overwrites it.
                decompressor.setInput(tempBuffer, 0, bytesRead);
                try {
                    // Capped at the space left so the output never runs past the preallocated
                    // buffer; extra output leaves the inflater unfinished and fails below.
                    int remainingBytes = uncompressedSize - uncompressedBytes;

                    uncompressedBytes += decompressor.inflate(decompressed, uncompressedBytes,remainingBytes);
                } catch (DataFormatException e) {
                    throw new IllegalStateException(e.getMessage());
                }
                totalBytesRead += bytesRead;
            }
            // A read can return up to 2048 bytes, so reading past numInputBytes is caught here as
            // well as falling short.
            if (totalBytesRead != numInputBytes) {
                String exceptionMessage = "Didn't read enough bytes during decompression. " +
                        "expected=" + numInputBytes + " actual=" + totalBytesRead;
                throw new IllegalStateException(exceptionMessage);
            }
            if (!decompressor.finished()) {
                throw new IllegalStateException("Inflater did not finish");
            }
        } finally {
            // Releases native zlib memory on every path, including the exceptions above.
            decompressor.end();
        }
        return decompressed;
    }

    /**
     * Little-endian: the first byte is least significant, so bytes 0x34 0x12 give 0x1234 = 4660.
     * numBytes above 8 shifts past the long width.
     */
    public static long readLongLE(InputStream inputStream, int numBytes) throws IOException {
        byte[] inputBytes = readBytes(inputStream, numBytes);
        long value = 0L;
        // Read everything we extracted from the input stream
        for (int i = 0; i < numBytes; i++) {
            value += (long) (inputBytes[i] & 0xFF) << (8 * i);
        }
        return value;
    }

    public static void requireNonNull(Object obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
    }
}
