/*
 * Returns random ints: get(bound) gives 0 to bound-1 and get(start, end) gives start to end-1, so
 * end must be greater than start.
 */
package com.brivedex.yueyun.tools;

import java.util.Random;

public class RandomTools {

    public static int get(int bound) {
        return new Random().nextInt(bound);
    }

    public static int get(int start, int end) {
        return start + new Random().nextInt(end - start);
    }

}
