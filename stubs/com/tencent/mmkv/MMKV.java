/*
 * Serves the default store's strings from SharedPreferences.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Tencent's MMKV, whose store is native Android code that cannot load on this JVM.
 * It keeps the default store in the app's own SharedPreferences, with only the members the app calls.
 */
public class MMKV {
                private static Context sContext;

                private final SharedPreferences mPreferences;

                private MMKV(SharedPreferences preferences) {
                                mPreferences = preferences;
                }

                /**
                 * Returns nothing here, unlike MMKV, whose initialize returns its root directory.
                 */
                public static void initialize(Context context) {
                                sContext = context.getApplicationContext();
                }

                public static MMKV defaultMMKV() {
                                if (sContext == null) {
                                                throw new IllegalStateException("MMKV.initialize(Context) has not been called");
                                }
                                return new MMKV(sContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
                }

                public String decodeString(String key, String defaultValue) {
                                return mPreferences.getString(key, defaultValue);
                }
}
