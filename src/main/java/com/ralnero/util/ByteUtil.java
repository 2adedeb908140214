/*
 * Packs ints, floats and raw bytes into byte arrays in big-endian order, most significant byte
 * first, and reads a 4-byte big-endian int back. The add methods write at pos and return the index
 * just past what they wrote, so calls chain to fill a buffer field after field. Nothing checks
 * bounds, so a target that is too short throws ArrayIndexOutOfBoundsException.
 */
package com.ralnero.util;

/**
 * Static helper class to convert primitives to bytes
 */
public class ByteUtil {
    
    protected ByteUtil(){}
    
    
    public static int addBytesToBytes(byte[] source, byte[] destination, int pos){
        System.arraycopy(source, 0, destination, pos, source.length);
        pos += source.length;
        return pos;
    }

    public static int addByte(byte value, byte[] target, int pos){
        target[pos] = value;
        pos++;
        return pos;
    }
    
    /**
     * 0x01020304 written at pos 0 gives 01 02 03 04 and returns 4.
     */
    public static int addIntToBytes(int value, byte[] target, int pos){
        target[pos] = (byte) (value >>> 24);
        pos++;
        target[pos] = (byte) (value >>> 16);
        pos++;
        target[pos] = (byte) (value >>> 8);
        pos++;
        target[pos] = (byte) value;
        pos++;
        return pos;
    }
    
    public static int addFloatToBytes(float value, byte[] target, int pos){
        byte[] bytes = floatToBytes(value);
        pos = addBytesToBytes(bytes, target, pos);
        return pos;
    }

    public static int unsignedByteToInt(byte b) {
        // The mask undoes sign extension, so byte -1 becomes 255.
        return (int) b & 0xFF;
    }
    
    public static byte signedByteIntToUnsignedByte(int b) {
        // Only the low 8 bits are kept, so 255 and -1 both give 0xFF and 256 gives 0.
        b = b & 0xFF;
        return (byte) b;
    }

    public static byte[] shortToBytes(short s){
        byte[] out = {0,0};
        out[0] = (byte)(s >>> 8);
        out[1] = (byte)s;
        return out;
    }
    
    public static byte[] intToByteArray2(int value) {
        byte[] bytes = new byte[4];
        for (int i = 0; i < bytes.length; i++) {
            int offset = (bytes.length - 1 - i) * 8;
            bytes[i] = (byte) ((value >>> offset) & 0xFF);
        }
        return bytes;
    }
    
    
    public static byte[] floatToBytes(float f) {
        // The raw bits keep NaN payloads as they are; 1.0f gives 3F 80 00 00.
        int i = Float.floatToRawIntBits(f);
        return intToByteArray(i);
    }
    

    public static final byte[] intToByteArray(int value) {
        return new byte[] {
                (byte)(value >>> 24),
                (byte)(value >>> 16),
                (byte)(value >>> 8),
                (byte)value};
    }
   
    public static final int byteArrayToInt(byte[] b) {
        // Only the top byte is left unmasked, so its sign carries into the result: {FF, FF, FF,
        // FE} gives -2. The array needs at least 4 elements.
        return (b[0] << 24) + ((b[1] & 0xFF) << 16) + ((b[2] & 0xFF) << 8) + (b[3] & 0xFF);  
    }    
    
}
