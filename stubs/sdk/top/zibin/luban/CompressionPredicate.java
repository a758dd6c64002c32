/*
 * Working replacement for top.zibin.luban.CompressionPredicate (Luban image compression, not served
 * by any registry here). Written from the app's callers.
 */
package top.zibin.luban;

/**
 * Decides whether a loaded path is compressed. A path it refuses is handed back as it is.
 */
public interface CompressionPredicate {
    boolean apply(String path);
}
