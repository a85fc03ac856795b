/*
 * Holds string resource ids for the framework's dialog texts and day names, all 0 by default, next
 * to fixed English fallback texts. BaseAct uses an id when it is above zero and otherwise the
 * extraString constant of the same name. The base initR's exception message asks subclasses to set
 * these ids when they override it.
 */
package com.meldatra.andorid.framework.base;

public class BaseR {
public static boolean initialized = false;
    
    static public class extraString {

        /**
         * Fallback text used when the id of the same name in BaseR.string is 0 or less.
         */
        public static final String dialog_title_alert = "Alert";
        public static final String msg_error = "Error";
        public static final String msg_error_net = "Server Error";
        public static final String msg_error_init = "Initialize Error";
        public static final String msg_confirm_exit = "Finish?";
        public static final String msg_error_no_auth = "No authority";
        public static final String sunday = "Sun";
        public static final String monday = "Mon";
        public static final String tuesday = "Tue";
        public static final String wednesday = "Wed";
        public static final String thursday = "Thu";
        public static final String friday = "Fri";
        public static final String saturday = "Sat";
    }

    public static class id {
    }

    /**
     * Fields are mutable so ids can be assigned at run time; 0 means no resource and selects the
     * extraString fallback.
     */
    public static class string {

        /** Dialog Title Alert */
        public static int dialog_title_alert = 0;
        /** 시스템 에러 메시지 */
        public static int msg_error = 0;
        /** 네트워크 에러 메시지 */
        public static int msg_error_net = 0;
        /** Initialize 에러 메시지 */
        public static int msg_error_init = 0;
        /** 끝내시겠습니까? */
        public static int msg_confirm_exit = 0;
        /** 권한이 없습니다. */
        public static int msg_error_no_auth = 0;
        /** 일 */
        public static int sunday = 0;
        /** 월 */
        public static int monday = 0;
        /** 화 */
        public static int tuesday = 0;
        /** 수 */
        public static int wednesday = 0;
        /** 목 */
        public static int thursday = 0;
        /** 금 */
        public static int friday = 0;
        /** 토 */
        public static int saturday = 0;

    }
}
