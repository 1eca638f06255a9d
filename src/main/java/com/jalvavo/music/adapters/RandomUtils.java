/*
 * Static helpers over one shared Random; nextLong(5, 7) returns 5 + nextInt(3), so 5 to 7
 * inclusive, and a max below min yields min.
 */
package com.jalvavo.music.adapters;

import java.util.Random;

public class RandomUtils {
    private static Random random = new Random();
    public static int nextInt(int bounds) {return random.nextInt(bounds); }
    public static long nextLong(long min, long max) {
        return min+random.nextInt(Math.max((int) (max-min+1L),1));
    }
}
