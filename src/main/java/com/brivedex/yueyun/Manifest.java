package com.brivedex.yueyun;

/**
 * Convenience class to access strings in manifest file.
 */
public final class Manifest {
    public static final class permission {
        /**
         * Permission name as declared in the app manifest; the two must match exactly.
         */
        public static final String yueyun = "getui.permission.GetuiService.com.brivedex.yueyun";
    }
}
