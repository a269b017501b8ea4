package app.diag;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The library's byte and text forms: plain text is UTF-8, encoded data is Base64. Each pair below
 * is an inverse pair: encode and decode, bytesToText and unwrapText, textToBytes (also stringToBytes
 * and toBytes) and wrapText (also bytesToString).
 */
public final class CodecUtil {

    /** Log bytes in their encoded form (Base64). */
    public static byte[] encode(byte[] data) {
        return Base64.getEncoder().encode(data);
    }

    /**
     * The plain text of text that {@link #encode} made; null for text in any other form.
     */
    public static String decode(String text) {
        try {
            return wrapText(Base64.getDecoder().decode(text));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static String bytesToString(byte[] data) {
        return wrapText(data);
    }

    public static byte[] stringToBytes(String text) {
        return textToBytes(text);
    }

    public static byte[] toBytes(String text) {
        return textToBytes(text);
    }

    public static byte[] textToBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    public static String wrapText(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }

    /** Encoded bytes as text to store. */
    public static String bytesToText(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    /** The bytes of text that bytesToText made; none for empty text. */
    public static byte[] unwrapText(String text) {
        return Base64.getDecoder().decode(text);
    }

    /** Upper-case hex, two digits a byte. */
    public static String toHex(byte[] data) {
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }
}
