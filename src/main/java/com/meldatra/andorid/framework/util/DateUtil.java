package com.meldatra.andorid.framework.util;

import android.content.Context;

import com.meldatra.andorid.framework.base.BaseR;

import java.text.FieldPosition;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @file   DateUtil.java 
 * @brief  날자 처리를 위한 공통 기능을 수록한 유틸 
 */
public class DateUtil {
	
	/**
	 * @fn    : getDate
	 * @brief : 날자객체를 입력된 날자 형식의 String 으로 변경 한다.
	 * @param pDate 날자 객체
	 * @param pFormat 날자 형식
	 * @return 입력된 날자 형식으로 만들어진 String
	 */
	public static String getDate(Date pDate, String pFormat) throws Exception
	{
		// A null date gives "" instead of throwing.
		if(pDate == null)
		{
			return "";
		}
		
		StringBuffer ret = new StringBuffer();
		// A new formatter is made on every call because SimpleDateFormat is not thread-safe. It
		// uses the default locale and time zone.
		SimpleDateFormat date = new SimpleDateFormat(pFormat);
		
		// The FieldPosition is required by the format signature; the text is appended to the empty
		// buffer.
		return date.format(pDate, ret,new FieldPosition(0)).toString();
	}

	/**
	 * @fn    : getDate
	 * @brief : 날자 형식의 String을 날자객체로 만들어서 전달 한다
	 * @param strDate 날자 문자열
	 * @param pFormat 날자 형식
	 * @return 입력된 날자 형식으로 전달된 String 데이터를 기반으로 생성된 Date 객체
	 */
	public static Date getDate(String strDate, String pFormat) throws Exception
	{
		if(strDate == null)
		{
			return null;
		}
		
		SimpleDateFormat date = new SimpleDateFormat(pFormat);
		
		
		// With a ParsePosition, parse returns null on failure instead of throwing ParseException.
		// Any text after the matched part is ignored.
		return date.parse(strDate,new ParsePosition(0));
	}
		
	/**
	 * @fn    : getTodayTimeForDB
	 * @brief : 데이터베이스 기록용 오늘 날자와 시간 을 전달한다. (yyyy/MM/dd HH:mm:ss)
	 * @return 'yyyy/MM/dd HH:mm:ss' 형식의 현재 날자와 시간을 표시하는 String
	 * @throws Exception
	 */
	public static String getTodayTimeForDB() throws Exception
	{
		// This format must stay the same as the one getDayOfWeek(Context, String) parses.
		return getDate(new Date(), "yyyy/MM/dd HH:mm:ss");
	}
	
	/**
	 * @fn    : getDayOfWeek
	 * @brief : 전달 받은 날자 문자열의 요일명을 반환한다. (월, 화, 수, 목, 금, 토, 일)
	 * @param date yyyy/MM/dd HH:mm:ss 형식의 날자와 시간 문자열 
	 * @return 요일(월, 화, 수, 목, 금, 토, 일)
	 */
	public static String getDayOfWeek(Context context, String date) throws Exception
	{
		
		// A string that is not in this format parses to null.
		return getDayOfWeek(context, getDate(date, "yyyy/MM/dd HH:mm:ss"));
	}
	
	/**
	 * @fn    : getDayOfWeek
	 * @brief : 날자 객체의 요일명을 반환 한다. (월, 화, 수, 목, 금, 토, 일)
	 * @param date Date 날자 객체
	 * @return 요일(월, 화, 수, 목, 금, 토, 일)
	 */
	public static String getDayOfWeek(Context context, Date date) throws Exception
	{
		Calendar cal = Calendar.getInstance();
        
        cal.setTime(date);
        String displayString = "";

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Any other value leaves the result
        // as "".
        switch( cal.get(Calendar.DAY_OF_WEEK) )
        {
        case   1:
        	displayString = BaseR.string.sunday > 0 ? context.getString(BaseR.string.sunday) : BaseR.extraString.sunday; // Sunday;
            break;    
        case    2:
        	displayString = BaseR.string.monday > 0 ? context.getString(BaseR.string.monday) : BaseR.extraString.monday; 
            break;
        case    3:
        	displayString = BaseR.string.tuesday > 0 ? context.getString(BaseR.string.tuesday) : BaseR.extraString.tuesday; 
            break;
        case    4:
    		displayString = BaseR.string.wednesday > 0 ? context.getString(BaseR.string.wednesday) : BaseR.extraString.wednesday;
            break;
        case    5:
    		displayString = BaseR.string.thursday > 0 ? context.getString(BaseR.string.thursday) : BaseR.extraString.thursday;                 
            break;
        case    6:
    		displayString = BaseR.string.friday > 0 ? context.getString(BaseR.string.friday) : BaseR.extraString.friday;                 
            break;
        case    7:
    		displayString = BaseR.string.saturday > 0 ? context.getString(BaseR.string.saturday) : BaseR.extraString.saturday;                 
            break;        
        }
        
        return displayString;
	}
}
