/*
 * Turns hex text into bytes and XORs them with the repeating KEY_BYTES key to produce strings.
 */
package app.integrity;

public class StringDecoder {

    public static byte[] KEY_BYTES = new byte[]{};

    public static String decode(String data) {
        byte[] decoded = hexToBytes(data);
        return xorDecode(decoded);
    }

    public static String xorDecode(byte[] data) {
        byte[] key = KEY_BYTES;
        byte[] output = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // The key repeats by index modulo key length, so with a four-byte key the data byte at
            // index 5 uses key[1].
            output[i] = (byte)(data[i] ^ key[i % key.length]);
        }
        String outstring = new String(output);
        return outstring;
    }

    public static byte[] hexToBytes(String data) {
        byte[] bytes = new byte[data.length() / 2];

        // Expects an even number of hex digits, two per byte. For "a5" the high digit gives 10 <<
        // 4 = 160, stored as byte -96, and adding 5 gives -91, which is 0xA5.
        for (int i = 0, idx = 0; i < data.length(); idx++) {
            bytes[idx] = (byte)(Character.digit(data.charAt(i++), 16) << 4);
            bytes[idx] += (byte)Character.digit(data.charAt(i++), 16);
        }
        return bytes;
    }

}
