/*
 * Wraps a metadata-statement PNG characteristics descriptor and forwards its image fields
 * unchanged as ints: width, height, bit depth, colour type, compression, filter and interlace. The
 * palette getter is the one that converts data: it maps each message RgbPalletteEntry to an SDK
 * RgbPalletteEntry in a new list on every call. Instances are built only inside this package, for
 * example by Authenticator.getTcDisplayPNGCharacteristicList, whose catch relies on this
 * constructor rejecting null.
 */
package com.samsung.sds.fido.uaf.client.sdk;

import android.util.Log;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * Display Png information function
 * 
 */
public class DisplayPngCharacteristicsDescriptor {
	/**
	 * Set once in the constructor and never null afterwards.
	 */
	private final com.samsung.sds.fido.uaf.message.metadata.statement.DisplayPngCharacteristicsDescriptor
				displayPngCharacteristicsDescriptor;
	private static final String TAG = DisplayPngCharacteristicsDescriptor.class.getSimpleName();

	/**
	 * Constructor
	 * 
	 * @param displayPngCharacteristicsDescriptor
	 */
	DisplayPngCharacteristicsDescriptor(
			com.samsung.sds.fido.uaf.message.metadata.statement.DisplayPngCharacteristicsDescriptor
				displayPngCharacteristicsDescriptor) {
		// Rejecting null here means no getter needs a null check on the wrapped descriptor.
		Preconditions.checkArgument(displayPngCharacteristicsDescriptor != null, "displayPngCharacteristicsDescriptor is null");
		this.displayPngCharacteristicsDescriptor = displayPngCharacteristicsDescriptor;
	}

	/**
	 * Get Bit Depth
	 * @return int
	 */
	public int getBitDepth() {
		return displayPngCharacteristicsDescriptor.getBitDepth();
	}

	/**
	 * Get ColourType
	 * @return int
	 */
	public int getColourType() {
		return displayPngCharacteristicsDescriptor.getColourType();
	}

	/**
	 * Get Compression
	 * @return int
	 */
	public int getCompression() {
		return displayPngCharacteristicsDescriptor.getCompression();
	}

	/**
	 * Get Filter
	 * @return int
	 */
	public int getFilter() {
		return displayPngCharacteristicsDescriptor.getFilter();
	}

	/**
	 * Get Height
	 * @return int
	 */
	public int getHeight() {
		return displayPngCharacteristicsDescriptor.getHeight();
	}

	/**
	 * Get Interlace
	 * @return int
	 */
	public int getInterlace() {
		return displayPngCharacteristicsDescriptor.getInterlace();
	}

	/**
	 * Get Plte list
	 * @return List
	 * @see RgbPalletteEntry
	 */
	public List<RgbPalletteEntry> getPlteList() {
		// A null palette stays null rather than becoming empty. Entries whose RgbPalletteEntry
		// constructor throws IllegalArgumentException are logged and omitted, so plteList can be
		// shorter than the source.
		List<com.samsung.sds.fido.uaf.message.metadata.statement.RgbPalletteEntry> plteListMessageRgbPalletteEntry
					= displayPngCharacteristicsDescriptor.getPlteList();
		if (plteListMessageRgbPalletteEntry == null) {
			return null;
		}

		List<RgbPalletteEntry> plteList = new ArrayList<RgbPalletteEntry>();
		for (com.samsung.sds.fido.uaf.message.metadata.statement.RgbPalletteEntry rgbPalletteEntry
				: plteListMessageRgbPalletteEntry) {
			try {
				plteList.add(new RgbPalletteEntry(rgbPalletteEntry));
			} catch (IllegalArgumentException e) {
				Log.w(TAG, "getPlteList is failed. entry is null.", e);
			}
		}

		return plteList;
	}

	/**
	 * Get Width
	 * @return int
	 */
	public int getWidth() {
		return displayPngCharacteristicsDescriptor.getWidth();
	}

	@Override
	public String toString() {
		// Uses the raw message palette list, so palette entries print in the message type's
		// format, not as SDK RgbPalletteEntry objects.
		return "DisplayPNGCharacteristicsDescriptor{" +
				"width=" + displayPngCharacteristicsDescriptor.getWidth() +
				", height=" + displayPngCharacteristicsDescriptor.getHeight() +
				", bitDepth=" + displayPngCharacteristicsDescriptor.getBitDepth() +
				", colourType=" + displayPngCharacteristicsDescriptor.getColourType() +
				", compression=" + displayPngCharacteristicsDescriptor.getCompression() +
				", filter=" + displayPngCharacteristicsDescriptor.getFilter() +
				", interlace=" + displayPngCharacteristicsDescriptor.getInterlace() +
				", plte=" + displayPngCharacteristicsDescriptor.getPlteList() +
				'}';
	}
}
