/*
 * Process-wide holder for one key string. The nested holder class creates the single instance on
 * the first getInstance call, and the private constructor blocks other instances. The key stays
 * null until setKey is called.
 */
package com.lorreno.opensdk.media;

public class LCOpenSDK_Strore {

    private String key;

    private LCOpenSDK_Strore() {
    }

    public static LCOpenSDK_Strore getInstance() {
        return LCOpenSDK_Strore.SingtonInstance.instance;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    private static class SingtonInstance {
        private static final LCOpenSDK_Strore instance = new LCOpenSDK_Strore();
    }
}
