/*
 * Process-wide mutable defaults; MViewTools reads NEED_RIPPLE once per instance and RIPPLE_COLOR
 * each time it builds a ripple.
 */
package asum.xframework.xmaterialview.tools;

public class XMViewConfig {
	public static int DURATION_FAST = 300;
	public static int DURATION_SLOW = 1500;
	public static int INTERVAL = 300;

	public static boolean NEED_RIPPLE = true;
	public static int RIPPLE_ALPHA = 20;
	public static int RIPPLE_COLOR = 0xff000000;
}
