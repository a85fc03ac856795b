/*
 * Converts strings, objects and ints to numbers without throwing: each parse catches any failure
 * and returns the given default, or 0 when none is passed. The isEmpty overloads treat only
 * negative values as empty, so 0 counts as present.
 */
package com.meldatra.andorid.framework.util;

public class NumberUtil {
	
	public static boolean isEmpty(int i){
        
        if(i < 0){
            return true;
        }
        
        return false;
    }
	
	public static boolean isEmpty(double i){
        
        if(i < 0){
            return true;
        }
        
        return false;
    }
	
	public static int parseInt(String str){
        
        return parseInt(str, 0);
    }
	
	public static int parseInt(String str, int defaultNum){
        
        int num = defaultNum;
        
        try{
            // Integer.parseInt does not trim, so " 12" or "12a" falls to the default, as do null
            // and a value past the int range such as "3000000000".
            num = Integer.parseInt(str);
        }catch(Exception e){
            num = defaultNum;
        }
        
        return num;
    }
	
	public static int parseInt(Object obj){
        
        return parseInt(obj, 0);
    }
	
	public static int parseInt(Object obj, int defaultNum){
    
	    int num = defaultNum;
	    
	    try{
	        if(obj instanceof String){
	            num = parseInt((String)obj, defaultNum);
	        }else{
	            // Non-String input must be an Integer: a Long throws ClassCastException and null
	            // fails on unboxing, and both return defaultNum.
	            num = (Integer)obj;
	        }
	    }catch(Exception e){
	        num = defaultNum;
	    }
	    
	    return num;
	 }
	
	public static double parseDouble(String str){
        
        return parseDouble(str, 0);
    }
    
    public static double parseDouble(String str, double defaultNum){
        
	    double num = defaultNum;
        
        try{
            // Unlike the int and long parsers, Double.parseDouble trims whitespace and accepts
            // forms like "1e3", giving 1000.0.
            num = Double.parseDouble(str);
        }catch(Exception e){
            num = defaultNum;
        }
        
        return num;
    }
    
    public static long parseLong(String str){
        
        return parseLong(str, 0);
    }
	
	public static long parseLong(String str, long defaultNum){
	    
	    long num = defaultNum;
	    
	    try{
	        
	        num = Long.parseLong(str);
	        
	    }catch(Exception e){
	        num = defaultNum;
	    }
	    
	    return num;
	}
	
	public static long parseLong(int i){
        
        return parseLong(i, 0);
    }
	
	/**
	 * Every int fits in a long, so this returns i widened and defaultNum is not reached.
	 */
	public static long parseLong(int i, long defaultNum){
        
        long num = i;
        
        try{
            
            num = Long.parseLong(Integer.toString(i));
            
        }catch(Exception e){
            num = defaultNum;
        }
        
        return num;
    }
	
}
