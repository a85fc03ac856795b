package com.meldatra.andorid.framework.util;

import java.lang.reflect.Method;

/**
 * @file   EtcUtil.java 
 * @brief  기타 자주 사용되는 기능
 */
public class EtcUtil {

	
	/**
	 * @fn    : getObjectInfo
	 * @brief : 객체에 대하여 관리하고 있는 정보를 확인 한다.
	 * @param obj 객체
	 * @return
	 * @throws Exception
	 */
	public static String getObjectInfo(Object obj) throws Exception
	{
		
		if (obj == null) return "";
		
		
		StringBuffer    sb = new StringBuffer();
		Class         c = obj.getClass() ;
		
		// getMethods includes inherited public methods, so getClass is listed too.
		Method []      methods = c.getMethods();
		
		for ( int i = 0 ; i < methods.length ; i++ )
		{
			String methodsName = methods[i].getName();
			// Names shorter than three characters are skipped so that substring(0, 3) cannot
			// throw.
			if ( methodsName.length() < 3  ) continue;
			if ( methodsName.substring( 0 , 3 ).equals( "get" ) && methods[ i ].getParameterTypes().length == 0 )
			{
				sb . append( methodsName+" : " );
				// A null argument array means no arguments; "get" methods that take parameters
				// are skipped above.
				sb . append( methods[ i ] .invoke( obj , null ) );
				sb . append( "\n");
			}
			      
		} 
		
		return sb.toString();
	}

}
