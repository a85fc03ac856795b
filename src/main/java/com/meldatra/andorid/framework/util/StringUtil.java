package com.meldatra.andorid.framework.util;

/**
 * 문자 관련 유틸 클래스
 */
public class StringUtil {
    
	/**
	 * 빈 값 여부
	 * @param str 문자열
	 * @return boolean
	 */
    public static boolean isEmpty(String str){
        
        // Whitespace-only strings count as empty too, e.g. "  " returns true.
        if(str == null || str.equals("") || str.trim().length() == 0){
            return true;
        }
        
        return false;
    }
    
    /**
     * 숫자를 문자열로
     * @param num 숫자
     * @return String
     */
    public static String toString(int num){
        
        return toString(num, "");
    }
    
    /**
     * 숫자를 문자열로
     * @param num 숫자
     * @param defaultStr 기본 문자
     * @return String
     */
    public static String toString(int num, String defaultStr){
        
        String str = defaultStr;
        
        try{
            str = Integer.toString(num);
        }catch(Exception e){
            str = defaultStr;
        }
        
        return str;
    }
    
    /**
     * 숫자를 문자열로
     * @param num 숫자
     * @return String
     */
    public static String toString(long num){
        
        return toString(num, "");
    }
    
    /**
     * 숫자를 문자열로
     * @param num 숫자
     * @param defaultStr 기본 문자
     * @return String
     */
    public static String toString(long num, String defaultStr){
        
        String str = defaultStr;
        
        try{
            str = Long.toString(num);
        }catch(Exception e){
            str = defaultStr;
        }
        
        return str;
    }
    
    /**
     * 문자열 확인 후 문자열로
     * @param str 문자열
     * @return String
     */
    public static String toString(String str){
        
        return toString(str, "");
    }
    
    /**
     * 문자열 확인 후 문자열로
     * @param str 문자열
     * @param defaultStr 기본 문자열
     * @return String
     */
    public static String toString(String str, String defaultStr){
        
        return str != null ? str : defaultStr;
    }
    
    /**
     * 객체를 문자열로
     * @param obj 객체
     * @return String
     */
    public static String toString(Object obj){
        
        return toString(obj, "");
    }
    
    /**
     * 객체를 문자열로
     * @param obj 객체
     * @param defaultStr 기본 문자열
     * @return String
     */
    public static String toString(Object obj, String defaultStr){
        
        // Only a String passes the cast; any other type gives defaultStr. A null obj passes the
        // cast and returns null, not defaultStr.
        String str = defaultStr;
        
        try{
            
            str = (String)obj;
            
        }catch(Exception e){
            str = defaultStr;
        }
        
        return str;
    }
    
    /**
     * 숫자를 문자열로
     * @param num 숫자
     * @return String
     */
    public static String toStringWithZero(int num){
        
        // Pads single digits to two characters: 7 gives "07", 12 gives "12". Every negative number
        // becomes "0".
        String str = "";
        
        if( num < 0 ){
            str = "0";
        }else if( num < 10){
            str = "0" + num;
        }else{
            str = toString(num);
        }
        
        return str;
    }
    
    /**
     * 왼쪽 문자열<br/>
     * @param str 문자열
     * @param length 문자 길이
     * @return String
     */
    public static String left(String str, int length){
        
        // Null or whitespace-only input returns ""; strings no longer than length come back
        // unchanged.
        if(isEmpty(str)){
            str = "";
        }else if(str.length() > length){
            str = str.substring(0, length);
        }
        
        return str;
    }
    
    /**
     * 왼쪽 문자열<br/>
     * @param str 문자열
     * @param length 문자 길이
     * @param endTag 끝 문자열(말줄임표 시마)
     * @return String
     */
    public static String left(String str, int length, String endTag){
        
        if(isEmpty(str)){
            str = "";
        }else if(str.length() > length){
            // endTag is added only when text was cut: ("abcdef", 3, "...") gives "abc...", while
            // "abc" stays "abc".
            str = left(str, length) + endTag;
        }
        
        return str;
    }
    
    /**
     * 오른쪽 문자열<br/>
     * @param str 문자열
     * @param length 문자 길이
     * @return String
     */
    public static String right(String str, int length){
        
        if(isEmpty(str)){
            str = "";
        }else if(str.length() > length){
            // Keeps the last length characters: ("abcdef", 2) gives "ef".
            str = str.substring(str.length() - length, str.length());
        }
        
        return str;
    }
    
}
