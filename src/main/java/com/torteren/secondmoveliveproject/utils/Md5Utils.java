/*
 * Returns the lowercase 32-character hex MD5 of a string's bytes in the platform default charset,
 * or null when MD5 is unavailable.
 */
package com.torteren.secondmoveliveproject.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    public static String md5(String md5) {
        StringBuffer buffer = new StringBuffer();
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(md5.getBytes());
            byte[] byteArray = instance.digest();
            for (int i = 0; i < byteArray.length; i++) {
                int value = byteArray[i];
                // Bytes are signed, so -1 becomes 255 and prints as "ff".
                if (value < 0) {
                    value += 256;
                }
                // Single hex digits get a leading zero, so 10 prints as "0a" and every byte takes
                // two characters.
                if (value < 16) {
                    buffer.append("0");
                }
                buffer.append(Integer.toHexString(value));
            }
            md5 = buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            md5 = null;
        }
        return md5;
    }
}
