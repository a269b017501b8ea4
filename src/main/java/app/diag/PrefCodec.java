package app.diag;

/**
 * Masks stored preference values: each byte is XORed with the key, so decode undoes encode.
 */
public final class PrefCodec {

    private static final byte[] KEY = {0x5A, 0x3C, 0x71, 0x0F, 0x66, 0x2B, 0x49, 0x17};

    public static byte[] encode(byte[] data) {
        return mask(data);
    }

    public static byte[] decode(byte[] data) {
        return mask(data);
    }

    private static byte[] mask(byte[] data) {
        if (data == null) {
            return new byte[0];
        }
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ KEY[i % KEY.length]);
        }
        return out;
    }
}
