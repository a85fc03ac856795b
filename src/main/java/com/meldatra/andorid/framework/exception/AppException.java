/*
 * Checked exception that carries its own message, optional cause and an integer code, such as the
 * AppExceptionCodeBase values, in its own fields instead of Exception's. getMessage returns the
 * stored field, and getCause returns the stored cause or falls back to the superclass when none
 * was set.
 */
package com.meldatra.andorid.framework.exception;

/**
 * Base Exception Class
 *
 * AppExceptionCodeBase의 Code와 에러 메시지를 같이 전달
 *
 */

public class AppException extends Exception {
    
    private static final long serialVersionUID = 142536800192079731L;
    
    /**
     * Stays 0 when no constructor or setter supplies a code.
     */
    private int exceptionCode;
    private String message;
    private Throwable cause;

    public AppException(int exceptionCode) {
        this.exceptionCode = exceptionCode;
    }

    public AppException(String str) {
        this.message = str;
    }

    public AppException(int exceptionCode, String str) {
        this.exceptionCode = exceptionCode;
        this.message = str;
    }

    public AppException(Exception e) {
        // Copies the wrapped exception's cause, not the exception itself, along with its stack
        // trace and message.
        this.cause = e.getCause();
        setStackTrace(e.getStackTrace());
        message = e.getMessage();
    }

    public AppException(Exception e, String str) {
        // An AppException keeps its own message over str; any other exception takes str, so
        // wrapping an IOException with "Load failed" gives "Load failed".
        if (e instanceof AppException) {
            message = e.getMessage();
        } else {
            message = str;
        }
        cause = e.getCause();
        setStackTrace(e.getStackTrace());
    }

    public Throwable getCause() {
        if (this.cause == null) {
            return super.getCause();
        } else {
            return this.cause;
        }
    }

    public String getMessage() {
        return message;
    }

    public void setExceptionCode(int exceptionCode) {
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }

    public void setMessage(String str) {
        message = str;
    }
}
