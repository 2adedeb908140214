/*
 * Round-trips an int and a float through ByteUtil's byte arrays and checks the unsigned reading of
 * a byte.
 */
package com.ralnero.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class ByteUtilTest {

	@Test
	public void writesIntsAndFloatsBigEndianAndReadsThemBack() {
		byte[] bytes = new byte[8];
		// Each add returns the next write position, so the float starts at 4 and ends at 8.
		// 0x0180FF81 written big-endian is 01 80 FF 81, which as signed bytes is 1, -128, -1,
		// -127.
		int pos = ByteUtil.addIntToBytes(0x0180FF81, bytes, 0);
		assertEquals(4, pos);
		assertEquals(8, ByteUtil.addFloatToBytes(-2.5f, bytes, pos));

		assertArrayEquals(new byte[] { 1, -128, -1, -127 }, Arrays.copyOf(bytes, 4));
		assertEquals(0x0180FF81, ByteUtil.byteArrayToInt(bytes));
		int bits = ByteUtil.byteArrayToInt(Arrays.copyOfRange(bytes, 4, 8));
		assertEquals(-2.5f, Float.intBitsToFloat(bits), 0f);
	}

	@Test
	public void readsAByteAsUnsigned() {
		assertEquals(255, ByteUtil.unsignedByteToInt((byte) -1));
		assertEquals(127, ByteUtil.unsignedByteToInt((byte) 127));
	}
}
