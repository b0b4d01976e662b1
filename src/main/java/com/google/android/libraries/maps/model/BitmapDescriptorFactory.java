/*
 * Builds BitmapDescriptor objects by passing each request to one static delegate and wrapping the
 * object wrapper it returns. The delegate in field zza must be set before any builder method is
 * called; until then every builder fails.
 */
package com.google.android.libraries.maps.model;

import android.graphics.Bitmap;

import com.google.android.gms.common.internal.Preconditions;

public final class BitmapDescriptorFactory {
    /**
     * Hue values in degrees around the colour wheel, from 0 for red up to 330 for rose.
     */
    public static final float HUE_AZURE = 210.0f;
    public static final float HUE_BLUE = 240.0f;
    public static final float HUE_CYAN = 180.0f;
    public static final float HUE_GREEN = 120.0f;
    public static final float HUE_MAGENTA = 300.0f;
    public static final float HUE_ORANGE = 30.0f;
    public static final float HUE_RED = 0.0f;
    public static final float HUE_ROSE = 330.0f;
    public static final float HUE_VIOLET = 270.0f;
    public static final float HUE_YELLOW = 60.0f;
    /**
     * Shared by all builder methods; it stays null until code outside this class assigns it.
     */
    public static com.google.android.libraries.maps.ht.zza zza;

    /**
     * Throws a NullPointerException with the message "IBitmapDescriptorFactory is not initialized"
     * while the delegate is unset; otherwise it returns the delegate.
     */
    public static com.google.android.libraries.maps.ht.zza zza() {
        com.google.android.libraries.maps.ht.zza factory = (com.google.android.libraries.maps.ht.zza) Preconditions.checkNotNull(zza, "IBitmapDescriptorFactory is not initialized");
        return factory;
    }

    public static BitmapDescriptor defaultMarker() {
        com.google.android.libraries.maps.ht.zza factory = zza();
        BitmapDescriptor bitmapDescriptor = new BitmapDescriptor(factory.zza());
        return bitmapDescriptor;
    }

    /**
     * The hue goes to the delegate unchanged, with no range check in this class, so 400 or -10
     * reach it as given.
     */
    public static BitmapDescriptor defaultMarker(float hue) {
        com.google.android.libraries.maps.ht.zza factory = zza();
        BitmapDescriptor bitmapDescriptor = new BitmapDescriptor(factory.zza(hue));
        return bitmapDescriptor;
    }

    /**
     * The asset name goes to the delegate's zza(String), while fromFile and fromPath use zzb and
     * zzc.
     */
    public static BitmapDescriptor fromAsset(String str) {
        BitmapDescriptor bitmapDescriptor = new BitmapDescriptor(zza().zza(str));
        return bitmapDescriptor;
    }

    public static BitmapDescriptor fromFile(String str) {
        BitmapDescriptor bitmapDescriptor = new BitmapDescriptor(zza().zzb(str));
        return bitmapDescriptor;
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        BitmapDescriptor bitmapDescriptor = new BitmapDescriptor(zza().zza(bitmap));
        return bitmapDescriptor;
    }

    /**
     * The int is handed to the delegate's zza(int) as a resource id.
     */
    public static BitmapDescriptor fromResource(int i) {
        BitmapDescriptor bitmapDescriptor = new BitmapDescriptor(zza().zza(i));
        return bitmapDescriptor;
    }

    public static BitmapDescriptor fromPath(String str) {
        BitmapDescriptor bitmapDescriptor = new BitmapDescriptor(zza().zzc(str));
        return bitmapDescriptor;
    }
}
