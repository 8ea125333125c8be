/*
 * Stand-in for the AIR runtime's Java API (com.adobe.fre), which the runtime supplies and no
 * registry serves: only what this project calls, and what the runtime's side needs to use it.
 */
package com.adobe.fre;

import java.nio.ByteBuffer;
import java.util.Arrays;

/** An ActionScript ByteArray: its "length" property sizes it, getBytes() reads and writes it. */
public class FREByteArray extends FREObject {

	private byte[] bytes = new byte[0];
	private boolean acquired;

	protected FREByteArray() {
		super(null);
	}

	public static FREByteArray newByteArray() throws FREWrongThreadException {
		return new FREByteArray();
	}

	public void setProperty(String name, FREObject value) throws FRETypeMismatchException,
			FREInvalidObjectException, FREWrongThreadException, IllegalStateException {
		if (!"length".equals(name)) {
			throw new IllegalArgumentException("no such property: " + name);
		}
		bytes = Arrays.copyOf(bytes, value.getAsInt());
	}

	public void acquire() throws FREInvalidObjectException, FREWrongThreadException {
		acquired = true;
	}

	/** Valid only between acquire() and release(). */
	public ByteBuffer getBytes() throws FREInvalidObjectException, FREWrongThreadException,
			IllegalStateException {
		if (!acquired) {
			throw new IllegalStateException("not acquired");
		}
		return ByteBuffer.wrap(bytes);
	}

	public void release() throws FREInvalidObjectException, FREWrongThreadException {
		acquired = false;
	}
}
