package com.meldatra.andorid.framework.exception;

/**
 * Exception Code Class
 *
 * 폰에서 발생한 Exception Message 전달용
 */

public class AppExceptionCodeBase {

    /** Toast */
    public static final int TOAST = 1002;
    /** Error_Dialog */
    public static final int ERROR = 1000;

}
