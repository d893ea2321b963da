// Stand-in for the vendor camera SDK (com.lorreno), which no registry serves: only the members the app calls.
// Play tokens are encrypted with the vendor's key scheme, which isn't available: decryption fails
// (-1) and yields no bytes.
package com.lorreno.opensdk.utils;

public final class LCOpenSDK_Utils {
    private LCOpenSDK_Utils() {
    }

    public static int decryptPlayToken(String playToken, int playTokenLength, String random, int randomLength,
                                       String key, int keyLength, byte[] out, int[] outLength) {
        outLength[0] = 0;
        return -1;
    }
}
