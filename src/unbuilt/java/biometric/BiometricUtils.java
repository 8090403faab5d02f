// The members of biometric.BiometricUtils that the build does not hold yet (they need kotlin-reflect
// internals, AndroidX/Material stand-ins and resources); the rest is in src/main/java/biometric.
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

import kotlin.collections.ArrayAsCollection;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;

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

import kotlin.jvm.internal.Intrinsics;

import platform.PlatformVersion;

import kotlin.text.Charsets;

import theme.TypedValueResolver;

import types.IndexedParametersSubstitution;
import types.KotlinType;
import types.TypeConstructor;
import types.TypeSubstitutor;

public class BiometricUtils {

    /**
     * Stores the owner as a view tag under the view_tree_lifecycle_owner id, where code that reads
     * that tag key will find it; passing null stores null under the key.
     */
    public static final void setViewTreeLifecycleOwner(View view, LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner);
    }

    /**
     * Derives the type a star projection of this parameter stands for. The constructors of every
     * type parameter declared beside it, in declaration order, form an indexed substitution. That
     * substitution is applied to this parameter's first upper bound. Only class and function
     * containers are handled; any other container throws IllegalArgumentException.
     */
    public static final KotlinType createStarProjectionType(TypeParameterDescriptor typeParameterDescriptor) {
        Intrinsics.checkNotNullParameter(typeParameterDescriptor, "<this>");
        DeclarationDescriptor declarationDescriptor = typeParameterDescriptor.getContainingDeclaration();
        Intrinsics.checkNotNullExpressionValue(declarationDescriptor, "this.containingDeclaration");
        if (declarationDescriptor instanceof ClassDescriptor) {
            Iterable<TypeParameterDescriptor> parameters = ((ClassDescriptor) declarationDescriptor).getTypeConstructor().getParameters();
            Intrinsics.checkNotNullExpressionValue(parameters, "descriptor.typeConstructor.parameters");

            Iterable iterable = parameters;
            // Presized to the parameter count when the iterable reports a size, so copying does
            // not regrow the list.
            ArrayList typeConstructors = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable));
            Iterator it = parameters.iterator();

            while (it.hasNext()) {
                TypeConstructor typeConstructor = ((TypeParameterDescriptor) it.next()).getTypeConstructor();
                Intrinsics.checkNotNullExpressionValue(typeConstructor, "it.typeConstructor");
                typeConstructors.add(typeConstructor);
            }

            List upperBounds = typeParameterDescriptor.getUpperBounds();
            Intrinsics.checkNotNullExpressionValue(upperBounds, "upperBounds");

            // The default type provider supplies the fallback used when substitution yields null.
            return substituteUpperBound(typeConstructors, upperBounds, resolve.TypeParameterUtils.getDefaultTypeProvider(typeParameterDescriptor));
        }
        if (declarationDescriptor instanceof FunctionDescriptor) {
            // Function type parameters come from getTypeParameters rather than a type constructor,
            // but become the same kind of constructor list.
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

    /**
     * Returns a new mutable ArrayList each call; zero arguments give a fresh empty list rather
     * than a shared empty instance, so the result can always be added to.
     */
    public static ArrayList arrayListOf(Object... params) {
        return params.length == 0 ? new ArrayList(): new ArrayList(new ArrayAsCollection(params, true));
    }

    /**
     * Null arguments go through throwNullArgument: code 3 names parameter "a" and code 4 parameter
     * "b", both under assertEqualTypeConstructors.
     */
    public static boolean areEqualTypeConstructors(TypeConstructor typeConstructor, TypeConstructor typeConstructor2) {
        if (typeConstructor == null) {
            throwNullArgument(3);
            // Never reached, since throwNullArgument always throws; the throw tells the compiler
            // this path ends.
            throw null;
        }
        if (typeConstructor2 == null) {
            throwNullArgument(4);
            throw null;
        }
        // Equality is whatever TypeConstructor.equals defines.
        return typeConstructor.equals(typeConstructor2);
    }

    /**
     * Marks a root builder read-only and returns it, or the shared EMPTY builder when it holds no
     * elements. A builder with a parent throws IllegalStateException, so only the outermost
     * builder can be frozen.
     */
    public static builders.ListBuilder freeze(builders.ListBuilder listBuilder) {
        if (listBuilder.parent != null) {
            throw new IllegalStateException();
        }
        // The mutability check runs before isReadOnly is set, so it sees the builder's state from
        // before freezing.
        listBuilder.checkIsMutable();
        listBuilder.isReadOnly = true;
        return listBuilder.length > 0 ? listBuilder : builders.ListBuilder.EMPTY;
    }

    /**
     * Builds a substitutor that maps type parameters by index to the constructors in arrayList and
     * applies it to the first bound in list only. CollectionsKt.first throws
     * NoSuchElementException when list is empty.
     */
    public static final KotlinType substituteUpperBound(ArrayList arrayList, List list, DefaultTypeProvider defaultTypeProvider) {
        TypeSubstitutor substitutor = TypeSubstitutor.create(new IndexedParametersSubstitution(arrayList));
        KotlinType substituted = substitutor.substitute((KotlinType) CollectionsKt.first(list), 3);

        // A null substitution result falls back to the provider's default bound.
        return substituted == null ? defaultTypeProvider.getDefaultBound() : substituted;
    }

    /**
     * Shifts i to a zero-based index and maps 1 to 3, 2 to 1 and 3 to 2; example: i = 2 gives
     * index 1 and returns 1. Zero hits throw null, a NullPointerException, and any value below 0
     * or above 3 throws k1_2.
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
     * Resolves a theme attribute to an int. A resource reference is looked up as a color, an
     * inline value comes from TypedValue.data as is, and an attribute that does not resolve
     * returns fallbackColor. Example: resourceId 0 with data 0xFF000000 returns 0xFF000000 with no
     * lookup.
     */
    public static int resolveThemeInt(Context c, int attr, int fallbackColor) {
        final TypedValue tv = TypedValueResolver.resolve(c, attr);
        // A resourceId of 0 marks a literal value rather than a reference to a resource.
        final Integer value = tv != null
                ? tv.resourceId != 0
                ? ThemeUtils.ColorLookup.getColor(c, tv.resourceId)
                : tv.data
                : null;
        return value != null ? value : fallbackColor;
    }

    /**
     * Like resolveThemeInt but with no fallback: the result of resolveOrThrow is used without a
     * null check, and the view's canonical class name is passed with the attribute.
     */
    public static int resolveViewThemeInt(View view, int attr) {
        Context context = view.getContext();
        TypedValue typedValue = TypedValueResolver.resolveOrThrow(view.getContext(), view.getClass().getCanonicalName(), attr);
        int resourceId = typedValue.resourceId;
        int resolvedAttr = resourceId != 0
                ? ThemeUtils.ColorLookup.getColor(context, resourceId)
                : typedValue.data;
        return resolvedAttr;
    }

    /**
     * Maps a biometric error code to a localized message; a null context gives an empty string
     * instead of throwing.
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
            // Code 9 leaves the switch and reaches the final return, so it shows the same lockout
            // message as code 7.
            case 9:
                break;
            case 10:
                return context.getString(R.string.fingerprint_error_user_canceled);
            case 11:
                return context.getString(R.string.fingerprint_error_no_fingerprints);
            case 12:
                return context.getString(R.string.fingerprint_error_hw_not_present);
            // Unlisted codes are logged at error level and get the generic default message.
            default:
                Log.e("BiometricUtils", "Unknown error code: " + i);
                return context.getString(R.string.default_error_msg);
        }
        return context.getString(R.string.fingerprint_error_lockout);
    }

    /**
     * Counts a color as light when the Y component, divided by 100, exceeds 0.5, that is when Y is
     * above 50. Only Color.TRANSPARENT, value 0, is skipped and reported not light. Any other
     * alpha, including zero alpha with color bits set, does not affect the result.
     */
    public static boolean isColorLight(int color) {
        boolean isLight = false;

        if (color != Color.TRANSPARENT) {
            // The XYZ scratch array held in ColorUtils.TEMP_ARRAY is reused, and created and
            // stored there on first use, instead of allocating one per call.
            double[] outXyz = (double[]) ColorUtils.TEMP_ARRAY.get();
            if (outXyz == null) {
                outXyz = new double[3];
                ColorUtils.TEMP_ARRAY.set(outXyz);
            }
            final int r = Color.red(color);
            final int g = Color.green(color);
            final int b = Color.blue(color);

            ColorUtils.rgbToXyz(r, g, b, outXyz);

            // Index 1 of the XYZ result is Y, the luminance component.
            final double luminance = outXyz[1];
            isLight = luminance / 100.0 > 0.5;
        }

        return isLight;
    }

    /**
     * Answers whether the app runs as an instant app, caching the result per application context
     * in the two static fields. Synchronization on the class keeps the cache read, reset and write
     * together. From Android O on, PackageManager answers. Earlier versions try to load the
     * instant-apps runtime class and treat its presence as instant.
     */
    public static synchronized boolean isInstantApp(Context context) {
        Context applicationContext = context.getApplicationContext();
        Context cachedContext = BiometricUtils.appContext;
        if (cachedContext != null) {
            Boolean cached = BiometricUtils.cachedInstantApp;
            // Reference comparison: a different application context object forces a recompute.
            if (cached != null && cachedContext == applicationContext) {
                return cached;
            }
        }
        // Cleared first, so if the lookup below throws, the cached value stays null and the next
        // call recomputes.
        BiometricUtils.cachedInstantApp = null;
        if (PlatformVersion.isAtLeastO()) {
            BiometricUtils.cachedInstantApp = applicationContext.getPackageManager().isInstantApp();
        } else {
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                BiometricUtils.cachedInstantApp = true;
            } catch (ClassNotFoundException e) {
                BiometricUtils.cachedInstantApp = false;
            }
        }
        // The context is recorded only after a result is stored, pairing the two fields for the
        // check above.
        BiometricUtils.appContext = applicationContext;
        return BiometricUtils.cachedInstantApp;
    }

    /**
     * Scales upper's alpha by factor and composites that color over lower. Example: alpha 200 with
     * factor 0.5 gives round(100.0) = 100 before compositing.
     */
    public static int blendColorAlpha(float factor, int lower, int upper) {
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(upper, Math.round(((float) Color.alpha(upper)) * factor)), lower);
    }

    /**
     * Same result as arrayListOf, but a null array is rejected by the parameter check first.
     */
    public static ArrayList newArrayList(Object... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        return elements.length == 0 ? new ArrayList() : new ArrayList<>(new ArrayAsCollection(elements, true));
    }

    /**
     * Fills a new array of exactly count bytes, looping because one read may return fewer bytes
     * than asked. A stream that ends first throws IllegalStateException. A count of 0 skips the
     * loop and returns an empty array.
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
     * Reads numBytes bytes and adds them in least significant first. Example: bytes 0x34, 0x12
     * with numBytes 2 give 0x34 + (0x12 << 8) = 0x1234.
     */
    public static long readLongLE(InputStream inputStream, int numBytes) throws IOException {
        byte[] inputBytes = readBytes(inputStream, numBytes);
        long value = 0L;
        // Read everything we extracted from the input stream
        for (int i = 0; i < numBytes; i++) {
            // Masking with 0xFF stops sign extension; byte 0x80 would otherwise count as -128 and
            // lower the sum.
            value += (long) (inputBytes[i] & 0xFF) << (8 * i);
        }
        return value;
    }
}
