/*
 * Checks that an error report names the deepest cause's class and message and leaves out the
 * wrapper. It also checks that each logged error is appended, in call order, to log.txt under the
 * configured log folder.
 */
package com.meldatra.andorid.framework.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meldatra.widget.contactWidget.AppFixture;
import com.meldatra.widget.contactWidget.common.config.AppConfig;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

public class LogUtilTest extends AppFixture {

	@Test
	public void errorsAreReportedByTheirCauseAndAppendedToTheLog() throws Exception {
		// The configuration is built before logging; the file read below sits in SystemConfig's
		// log folder under the app's files dir.
		AppConfig.getInstance(app);
		Exception error = new RuntimeException("wrapper", new IllegalStateException("root cause"));

		String report = LogUtil.getErrorStr(error);
		assertTrue(report.contains(" : java.lang.IllegalStateException : root cause==="));
		assertFalse(report.contains("wrapper"));

		LogUtil.error(error);
		LogUtil.error(new Exception("second"));
		String log = new String(Files.readAllBytes(new File(app.getFilesDir(), "log/log.txt").toPath()));
		// The first error precedes the second, so later writes append rather than overwrite.
		assertTrue(log.indexOf("root cause") >= 0 && log.indexOf("root cause") < log.indexOf("second"));
	}
}
