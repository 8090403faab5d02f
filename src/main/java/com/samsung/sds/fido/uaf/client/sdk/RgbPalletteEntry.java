package com.samsung.sds.fido.uaf.client.sdk;

import com.google.common.base.Preconditions;

/**
 * Read-only SDK view over the metadata-statement RGB palette entry. Every getter reads through to
 * the wrapped object, so nothing is copied or cached here.
 */
public class RgbPalletteEntry {

   private final com.samsung.sds.fido.uaf.message.metadata.statement.RgbPalletteEntry rgbPalletteEntry;

   RgbPalletteEntry(
                com.samsung.sds.fido.uaf.message.metadata.statement.RgbPalletteEntry rgbPalletteEntry) {
        // A null entry throws IllegalArgumentException here, so the getters never need a null
        // check.
        Preconditions.checkArgument(rgbPalletteEntry != null, "rgbPalletteEntry is null");

        this.rgbPalletteEntry = rgbPalletteEntry;
   }

   /**
    * r is a required field that contains the red value of an RGB pixel, according to sRGB [3].
    *
    * @return the red value of an RGB pixel, according to sRGB.
    */
   public int getR() {
      return rgbPalletteEntry.getR();
   }

   /**
    * g is a required field that contains the green value of an RGB pixel, according to sRGB [3].
    *
    * @return the green value of an RGB pixel, according to sRGB.
    */
   public int getG() {
      return rgbPalletteEntry.getG();
   }

   /**
    * b is a required field that contains Blue value: Blue value of an RGB pixel, according to sRGB [3].
    *
    * @return the blue value of an RGB pixel, according to sRGB.
    */
   public int getB() {
      return rgbPalletteEntry.getB();
   }

   /**
    * The values are read from the wrapped entry on every call rather than stored.
    */
   @Override
   public String toString() {
      return "rgbPalletteEntry{"
             + "r=" + rgbPalletteEntry.getR()
             + ", g=" + rgbPalletteEntry.getG()
             + ", b=" + rgbPalletteEntry.getB()
             + '}';
   }

}
