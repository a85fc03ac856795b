/*
 * Formats an exception as a timestamped header line plus one line per stack frame, either
 * returning the text or appending it to log.txt in the folder SystemConfig names; error catches
 * and drops every failure, including a null argument.
 */
package com.meldatra.andorid.framework.util;

import com.meldatra.andorid.framework.config.SystemConfig;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;

public class LogUtil {
	
	public static String getErrorStr(Exception error){
		Date now = new Date();
		// Only one level is unwrapped, so for a wrapper around a wrapper the middle exception's
		// frames are shown, not the root's.
		Throwable exception = error.getCause();
		if( null == exception ){
			exception = error;
		}
		
		
		StringBuffer sb = new StringBuffer();
		sb.append("============" + now.toLocaleString() + " : " + exception.getClass().getName() + " : " + exception.getMessage() + "===============" + "\n");
		
		StackTraceElement[] throwableElements = exception.getStackTrace();
		for( int i = 0; i < throwableElements.length; i++ ){
			sb.append(throwableElements[i].toString());
			sb.append("\n");
		}
		return sb.toString();
		
	}
	
	/**
	 * 오류를 Log 폴더에 로깅한다. 
	 */
	public static void error(Exception error){
		
		PrintWriter writer = null;
		try{
			Date now = new Date();
			Throwable exception = error.getCause();
			if( null == exception ){
				exception = error;
			}

			StringBuffer sb = new StringBuffer();
			sb.append("============" + now.toLocaleString() + " : " + exception.getClass().getName() + " : " + exception.getMessage() + "===============" + "\n");

			StackTraceElement[] throwableElements = exception.getStackTrace();
			for( int i = 0; i < throwableElements.length; i++ ){
				sb.append(throwableElements[i].toString());
				sb.append("\n");
			}

			// mkdir creates only the last folder level, and the file path below is built by plain
			// concatenation, so the configured path must end with a separator.
			File logFileFolder = new File(SystemConfig.getInstance().getLogFilePath());
			if( !logFileFolder.exists() ){
				logFileFolder.mkdir();
			}

			File logFile = new File(SystemConfig.getInstance().getLogFilePath() + "log.txt");
			if( !logFile.exists() ){
				logFile.createNewFile();
			}
					
			// true opens the file in append mode; autoflush fires only on println, and the close
			// in finally flushes the rest.
			FileWriter fileWriter = new FileWriter(logFile, true);
			BufferedWriter bufWriter = new BufferedWriter(fileWriter);
			writer = new PrintWriter(bufWriter, true);
			writer.println(sb.toString());
				
		}catch (Exception e) {}
		finally{
			if( null != writer ) writer.close();
		}
		
		
	}
}
