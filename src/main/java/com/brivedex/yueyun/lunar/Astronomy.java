/*
 * Supplies the astronomical values Lunar needs: Julian day numbers for calendar dates, the sun's
 * apparent longitude at Beijing midnight, and the Beijing civil day of the k-th new moon. The
 * formulas in sunLongitude and newMoonJde work in dynamical time, and deltaT converts to and from
 * universal time. Day boundaries are shifted by eight hours before flooring, so results are whole
 * Beijing days. estimateNewMoonIndex only gives a starting k, which callers correct by stepping
 * with newMoonDay.
 */
package com.brivedex.yueyun.lunar;

/**
 * 农历换算用到的天文计算（按 Meeus《天文算法》的简化公式）：
 * 儒略日、太阳视黄经、朔日。日期均按北京时间（UTC+8）的民用日计。
 */
class Astronomy {

    /**
     * 朔望月平均长度（日）
     */
    static final double SYNODIC_MONTH = 29.530588853;

    private Astronomy() {
    }

    /**
     * 公历日期的儒略日数（该日正午的儒略日，整数）
     */
    static int julianDayNumber(int year, int month, int day) {
        // January and February count as months 10 and 11 of the previous March-based year, so a
        // leap day falls at the year's end. For 2000-01-01: a = 1, y = 6799, m = 10, and the sum
        // is 2451545.
        int a = (14 - month) / 12;
        int y = year + 4800 - a;
        int m = month + 12 * a - 3;
        return day + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045;
    }

    /**
     * 力学时与世界时之差 ΔT（秒），多项式近似
     */
    private static double deltaT(double year) {
        // A piecewise polynomial in the decimal year, with a different fit for each range. In 2000
        // the middle branch gives t = 0 and ΔT = 63.86 s.
        if (year < 1986) {
            double u = (year - 1820) / 100;
            return -20 + 32 * u * u;
        } else if (year < 2005) {
            double t = year - 2000;
            return 63.86 + 0.3345 * t - 0.060374 * t * t + 0.0017275 * t * t * t
                    + 0.000651814 * t * t * t * t + 0.00002373599 * t * t * t * t * t;
        } else if (year < 2050) {
            double t = year - 2000;
            return 62.92 + 0.32217 * t + 0.005589 * t * t;
        } else {
            double u = (year - 1820) / 100;
            return -20 + 32 * u * u - 0.5628 * (2150 - year);
        }
    }

    private static double yearOfJd(double jd) {
        // Converts a Julian day to a decimal year using 365.25-day years counted from JD
        // 2451545.0, so that day gives 2000.0. This is precise enough for choosing the deltaT
        // branch.
        return 2000 + (jd - 2451545.0) / 365.25;
    }

    /**
     * 北京时间 jdn 这一天零点时太阳的视黄经（度，0~360）
     */
    static double sunLongitudeAtDayStart(int jdn) {
        // jdn - 0.5 is 0h UT of that day, and subtracting 8/24 moves it to 0h Beijing time, which
        // is 16:00 UT of the day before. Adding ΔT in days then gives the dynamical time that
        // sunLongitude expects.
        double jdUt = jdn - 0.5 - 8.0 / 24.0;
        double jde = jdUt + deltaT(yearOfJd(jdUt)) / 86400.0;
        return sunLongitude(jde);
    }

    /**
     * 太阳视黄经（度），精度约 0.01 度
     */
    private static double sunLongitude(double jde) {
        // t counts Julian centuries from JD 2451545.0. l0 is the mean longitude, m the mean
        // anomaly, and c the center correction built from it.
        double t = (jde - 2451545.0) / 36525.0;
        double l0 = 280.46646 + 36000.76983 * t + 0.0003032 * t * t;
        double m = 357.52911 + 35999.05029 * t - 0.0001537 * t * t;
        double mr = Math.toRadians(m);
        double c = (1.914602 - 0.004817 * t - 0.000014 * t * t) * Math.sin(mr)
                + (0.019993 - 0.000101 * t) * Math.sin(2 * mr)
                + 0.000289 * Math.sin(3 * mr);
        double trueLong = l0 + c;
        double omega = Math.toRadians(125.04 - 1934.136 * t);
        // Turns the true longitude into the apparent one with a constant term and a term in omega.
        double apparent = trueLong - 0.00569 - 0.00478 * Math.sin(omega);
        return normalize(apparent);
    }

    private static double normalize(double degree) {
        // Java's % keeps the sign of the dividend, so -10 % 360 is -10; adding 360 gives 350.
        double d = degree % 360.0;
        return d < 0 ? d + 360.0 : d;
    }

    /**
     * 第 k 个朔（k=0 为 2000 年 1 月 6 日的朔）发生在北京时间哪一天，返回该日的儒略日数
     */
    static int newMoonDay(int k) {
        double jde = newMoonJde(k);
        // Goes back from dynamical time to UT by subtracting ΔT.
        double jdUt = jde - deltaT(yearOfJd(jde)) / 86400.0;
        // Adding 0.5 moves to a midnight-based day count, and 8/24 moves to Beijing time before
        // flooring. A new moon at jdUt 2451550.10 gives floor(2451550.93) = 2451550, while one at
        // 2451550.20 gives floor(2451551.03) = 2451551, the next day.
        return (int) Math.floor(jdUt + 0.5 + 8.0 / 24.0);
    }

    /**
     * 离 jdn 最近的朔的序号估计值
     */
    static int estimateNewMoonIndex(int jdn) {
        // Divides the days since the k = 0 mean new moon by the mean month. The real new moon can
        // fall on either side of the estimate, so callers correct k in both directions.
        return (int) Math.floor((jdn - 2451550.09766) / SYNODIC_MONTH);
    }

    /**
     * 第 k 个朔的力学时儒略日
     */
    private static double newMoonJde(int k) {
        // 1236.85 lunations per century turn k into centuries, so t is in the same unit as in
        // sunLongitude.
        double t = k / 1236.85;
        double t2 = t * t;
        double t3 = t2 * t;
        double t4 = t3 * t;
        // Mean time of the phase. The periodic corrections below shift it by up to a fraction of a
        // day.
        double jde = 2451550.09766 + 29.530588861 * k + 0.00015437 * t2 - 0.000000150 * t3 + 0.00000000073 * t4;
        // e scales the terms that contain m; the e*e factor is used for the term in 2m.
        double e = 1 - 0.002516 * t - 0.0000074 * t2;
        double m = Math.toRadians(2.5534 + 29.10535670 * k - 0.0000014 * t2 - 0.00000011 * t3);
        double mp = Math.toRadians(201.5643 + 385.81693528 * k + 0.0107582 * t2 + 0.00001238 * t3 - 0.000000058 * t4);
        double f = Math.toRadians(160.7108 + 390.67050284 * k - 0.0016118 * t2 - 0.00000227 * t3 + 0.000000011 * t4);
        double om = Math.toRadians(124.7746 - 1.56375588 * k + 0.0020672 * t2 + 0.00000215 * t3);

        double c = -0.40720 * Math.sin(mp)
                + 0.17241 * e * Math.sin(m)
                + 0.01608 * Math.sin(2 * mp)
                + 0.01039 * Math.sin(2 * f)
                + 0.00739 * e * Math.sin(mp - m)
                - 0.00514 * e * Math.sin(mp + m)
                + 0.00208 * e * e * Math.sin(2 * m)
                - 0.00111 * Math.sin(mp - 2 * f)
                - 0.00057 * Math.sin(mp + 2 * f)
                + 0.00056 * e * Math.sin(2 * mp + m)
                - 0.00042 * Math.sin(3 * mp)
                + 0.00042 * e * Math.sin(m + 2 * f)
                + 0.00038 * e * Math.sin(m - 2 * f)
                - 0.00024 * e * Math.sin(2 * mp - m)
                - 0.00017 * Math.sin(om)
                - 0.00007 * Math.sin(mp + 2 * m)
                + 0.00004 * Math.sin(2 * mp - 2 * f)
                + 0.00004 * Math.sin(3 * m)
                + 0.00003 * Math.sin(mp + m - 2 * f)
                + 0.00003 * Math.sin(2 * mp + 2 * f)
                - 0.00003 * Math.sin(mp + m + 2 * f)
                + 0.00003 * Math.sin(mp - m + 2 * f)
                - 0.00002 * Math.sin(mp - m - 2 * f)
                - 0.00002 * Math.sin(3 * mp + m)
                + 0.00002 * Math.sin(4 * mp);

        // 行星摄动的附加改正
        double[][] a = {
                {299.77, 0.107408, 0.000325},
                {251.88, 0.016321, 0.000165},
                {251.83, 26.651886, 0.000164},
                {349.42, 36.412478, 0.000126},
                {84.66, 18.206239, 0.000110},
                {141.74, 53.303771, 0.000062},
                {207.14, 2.453732, 0.000060},
                {154.84, 7.306860, 0.000056},
                {34.52, 27.261239, 0.000047},
                {207.19, 0.121824, 0.000042},
                {291.34, 1.844379, 0.000040},
                {161.72, 24.198154, 0.000037},
                {239.56, 25.513099, 0.000035},
                {331.55, 3.592518, 0.000023}};
        // Each row holds a start angle, a per-lunation rate in degrees and an amplitude in days.
        // Only the first row adds a t² term to its argument.
        double w = 0;
        for (int i = 0; i < a.length; i++) {
            double arg = a[i][0] + a[i][1] * k;
            if (i == 0) {
                arg -= 0.009173 * t2;
            }
            w += a[i][2] * Math.sin(Math.toRadians(arg));
        }
        // The true new moon in dynamical time: the mean phase plus both sets of corrections.
        return jde + c + w;
    }
}
