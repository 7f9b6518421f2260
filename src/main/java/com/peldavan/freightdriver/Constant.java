package com.peldavan.freightdriver;

/**
 * 全局常量和状态
 */
public class Constant {

    /**
     * What the pending payment is for: 1 the platform fee of a grabbed order, 2 the deposit.
     */
    public static int FLAG_TYPE;

    /**
     * Preference key: whether the driver listens for orders.
     */
    public static final String ISLISTENING = "isListening";

    /**
     * False while the matching list is loading, so taps on its rows are ignored.
     */
    public static boolean orderingCanItemClick = true;
    public static boolean finishCanItemClick = true;
    public static boolean unfinishCanItemClick = true;
}
