/*
 * Converts a GCJ-02 point to BD-09 with a fixed formula. It returns a new LatLng and leaves the
 * input unchanged.
 */
package com.brivedex.yueyun.tools;

/**
 * 坐标系转换：火星坐标（GCJ-02，高德/腾讯）转百度坐标（BD-09）
 */
public class JZLocationConverter {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    public static LatLng gcj02ToBd09(LatLng gcj) {
        double x = gcj.longitude;
        double y = gcj.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        // The constructor takes latitude first, so the sine term plus 0.006 is the latitude and
        // the cosine term plus 0.0065 is the longitude.
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }

    public static class LatLng {
        public double latitude;
        public double longitude;

        public LatLng(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
