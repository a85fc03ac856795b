/*
 * Checks how AppException keeps the code, message and cause given to each of its constructors.
 */
package com.meldatra.andorid.framework.exception;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class AppExceptionTest {

	@Test
	public void codeMessageAndCauseAreKeptAsDocumented() {
		AppException coded = new AppException(AppExceptionCodeBase.TOAST, "Try again");
		assertEquals(AppExceptionCodeBase.TOAST, coded.getExceptionCode());
		assertEquals("Try again", coded.getMessage());
		// A code without a message leaves the message null.
		assertNull(new AppException(AppExceptionCodeBase.ERROR).getMessage());

		IllegalStateException root = new IllegalStateException("root");
		RuntimeException wrapper = new RuntimeException("outer", root);
		// Wrapping takes the wrapper's message and stack trace but the wrapper's own cause, so the
		// wrapper itself is skipped in the chain.
		AppException wrapped = new AppException(wrapper);
		assertEquals("outer", wrapped.getMessage());
		assertSame(root, wrapped.getCause());
		assertArrayEquals(wrapper.getStackTrace(), wrapped.getStackTrace());
		// A wrapped exception with no cause leaves the cause null.
		assertNull(new AppException(new Exception("plain")).getCause());

		// With a given message, wrapping another AppException keeps the inner message, while
		// wrapping any other exception uses the given one.
		assertEquals("inner", new AppException(new AppException("inner"), "given").getMessage());
		assertEquals("given", new AppException(wrapper, "given").getMessage());
		assertSame(root, new AppException(wrapper, "given").getCause());
	}
}
