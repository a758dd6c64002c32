package com.brivedex.yueyun.tools;

/**
 * The setting -Dyueyun.server (e.g. http://127.0.0.1:8765): when it is set, every request goes to
 * that base with its path and query kept; when unset, the url stays as it is.
 */
public class ServerUrl {
    public static String of(String url) {
        String server = System.getProperty("yueyun.server");
        return server == null ? url : url.replaceFirst("^[a-zA-Z]+://[^/?#]+", server);
    }
}
