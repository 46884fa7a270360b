/*
 * Reads little-endian integers, fixed-width text and Java-serialized objects out of byte arrays,
 * and copies ranges between arrays. All methods are static and share no state; short or missing
 * input usually yields 0, an empty string, false or null rather than an exception.
 */
package com.norsanex.mutils;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;

public class ByteUtil {

    /**
     * Builds the value least-significant byte first, so b[start] is the low byte: bytes 01 02 00
     * 00 give 0x00000201, which is 513.
     */
    public static int getInt(byte[]b,int start){
        int value = 0;

        // Indices start through start+3 must exist; otherwise 0 is returned, which looks the same
        // as a stored zero.
        if (start + 3 >= b.length){
            return 0;
        }

        // Masking with 0xFF stops sign extension, so a byte 0xFF adds 255 rather than -1.
        value |= b[start + 3] & 0xFF;
        value = value << 8;

        value |= b[start + 2] & 0xFF;
        value = value << 8;

        value |= b[start + 1] & 0xFF;
        value = value << 8;

        value |= b[start] & 0xFF;

        return value;
    }

    /**
     * Same little-endian assembly as getInt over eight bytes, giving 0 when fewer than eight
     * remain from start.
     */
    public static long getLong(byte[] b,int start){
        long value = 0;

        if (start + 7 >= b.length){
            return (long)0;
        }

        value |= b[start + 7] & 0xFF;
        value = value << 8;

        value |= b[start + 6] & 0xFF;
        value = value << 8;

        value |= b[start + 5] & 0xFF;
        value = value << 8;

        value |= b[start + 4] & 0xFF;
        value = value << 8;

        value |= b[start + 3] & 0xFF;
        value = value << 8;

        value |= b[start + 2] & 0xFF;
        value = value << 8;

        value |= b[start + 1] & 0xFF;
        value = value << 8;

        value |= b[start] & 0xFF;

        return value;
    }

    public static boolean copyByte(byte[] src,int srcStart,byte dst[],int dstStart,int size){
        if (src == null || dst == null){
            return false;
        }

        // A destination too small for size shortens the copy to fit, so fewer than size bytes may
        // be copied while true is still returned.
        if (dstStart + size > dst.length){
            size = dst.length - dstStart;
            if (size <= 0){
                return false;
            }
        }

        if (dstStart + size > src.length - srcStart){
            return false;
        }

        System.arraycopy(src,srcStart,dst,dstStart,size);
        return true;
    }

    /**
     * Decodes with the platform default charset, then trim strips leading and trailing characters
     * up to space, including zero padding in fixed-width fields.
     */
    public static String getString(byte[] b,int start,int size){
        if (b == null || b.length <= 0){
            return "";
        }

        if (b.length < start){
            return "";
        }

        // A range running past the end gives an empty string, not a partial one.
        if (b.length < start+size){
            return "";
        }

        return new String(b,start,size).trim();
    }

    /**
     * b must be non-null here, because b.length is read before the null check in the
     * three-argument form.
     */
    public static String getString(byte[] b){
        return getString(b,0,b.length);
    }

    /**
     * Any exception, such as a null or truncated array, is printed and null is returned.
     */
    public static Object ByteToObject(byte[] bytes){
        Object obj = null;

        try {
            //byte->object
            ByteArrayInputStream bi = new ByteArrayInputStream(bytes);
            ObjectInputStream oi = new ObjectInputStream(bi);

            obj = oi.readObject();
            bi.close();
            oi.close();

        }catch (Exception e){
            System.out.println("translation" + e.getMessage());
            e.printStackTrace();
        }

        return obj;
    }

}
