/*
 * Strips trailing fractional zeros and a dangling point: "1.500" becomes "1.5" and "2.00" becomes
 * "2".
 */
package com.torteren.secondmoveliveproject.utils;

public class NumberTrimUtils {
   public static String trimTrailingZeros(String value) {
        // Only runs when a point appears after the first character, so "100" keeps its zeros and
        // ".50" is returned unchanged.
        if (value.indexOf(".") > 0) {
            value = value.replaceAll("0+?$", "");
            value = value.replaceAll("[.]$", "");
        }
        return value;
    }
}
