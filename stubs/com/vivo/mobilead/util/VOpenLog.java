/* Stand-in for the vivo ad SDK, which no registry serves: no network, placeholder ads. */
package com.vivo.mobilead.util;

public class VOpenLog {
    public static boolean enableLog = true;

    public static void setEnableLog(boolean enable) {
        enableLog = enable;
    }
}
