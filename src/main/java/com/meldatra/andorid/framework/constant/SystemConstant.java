/*
 * Mutable global settings; BaseAct copies TAG once when it loads, so later changes don't reach it.
 */
package com.meldatra.andorid.framework.constant;

public class SystemConstant {
    public static String TAG = "APP";
    public static String FILE_DOWNLOAD_FOLDER = "/sample";
    public static boolean LOG_ERROR = true;
    public static boolean LOG_DEBUG = true;
    public static boolean LOG_INFO = true;
}
