/*
 * A static pass-through: decrypt hands back the very string reference it was given.
 */
package com.taltevo.android.app;

/**
 * Stands in for the class that the string-hiding build step generates. It decodes nothing:
 * it hands its argument back as it is, so each hidden string comes back empty.
 */
public final class StringFog {
                public static String decrypt(String data) {
                                return data;
                }
}
