/*
 * Stand-in for the AIR runtime's Java API (com.adobe.fre), which the runtime supplies and no
 * registry serves: only what this project calls, and what the runtime's side needs to use it.
 */
package com.adobe.fre;

import java.nio.ByteBuffer;

/**
 * An ActionScript BitmapData: width x height pixels, each an ARGB word in little-endian order
 * (B, G, R, A), made in the fill colour.
 */
public class FREBitmapData extends FREObject {

	private final int width;
	private final int height;
	private final byte[] bits;
	private boolean acquired;

	protected FREBitmapData(int width, int height, Byte[] fillColor) {
		super(null);
		this.width = width;
		this.height = height;
		bits = new byte[width * height * 4];
		for (int i = 0; i < bits.length; i++) {
			bits[i] = fillColor[i % 4];
		}
	}

	public static FREBitmapData newBitmapData(int width, int height, boolean transparent,
			Byte[] fillColor) throws FREWrongThreadException {
		return new FREBitmapData(width, height, fillColor);
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void acquire() throws FREInvalidObjectException, FREWrongThreadException {
		acquired = true;
	}

	/** Valid only between acquire() and release(). */
	public ByteBuffer getBits() throws FREInvalidObjectException, FREWrongThreadException,
			IllegalStateException {
		if (!acquired) {
			throw new IllegalStateException("not acquired");
		}
		return ByteBuffer.wrap(bits);
	}

	public void release() throws FREInvalidObjectException, FREWrongThreadException {
		acquired = false;
	}
}
