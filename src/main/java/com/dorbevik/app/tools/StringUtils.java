package com.dorbevik.app.tools;

import java.util.Locale;

public class StringUtils {

    /**
     * The value with exactly scale decimals, rounded half up, e.g. (12.345, 1) gives "12.3".
     */
    public static String double2String(double value, int scale) {
        return String.format(Locale.US, "%." + scale + "f", value);
    }
}
