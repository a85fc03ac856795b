/*
 * Checks how the base activity reports trouble. A failed start shows the initialisation error
 * alert, and missing framework resources fall back to built-in English strings. Menu item zero
 * asks before closing. Messages posted to the activity's error handler hide any progress popup and
 * are shown as an alert or a toast, depending on their code. The helpers post to the handler by
 * reflection and read the newest alert's message.
 */
package com.meldatra.andorid.framework.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;

import com.meldatra.andorid.framework.exception.AppExceptionCodeBase;
import com.meldatra.stubs.HomeScreen;
import com.meldatra.widget.contactWidget.AppFixture;
import com.meldatra.widget.contactWidget.R;
import com.meldatra.widget.contactWidget.widget.size.WidgetProvider_1x1;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class BaseActTest extends AppFixture {

	@Test
	public void failedInitialisationShowsTheInitialisationErrorDialog() throws Exception {
		// a saved contact that the device no longer has
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("contact_1", "gone").commit();
		HomeScreen.place(WidgetProvider_1x1.class);
		// The widget's settings screen fails to start with the stale contact, and the app's own
		// init error text is shown.
		assertEquals(app.getString(R.string.msg_error_init), alertMessage());
	}

	@Test
	public void activityWithoutInitRShowsTheAppErrorDialogAndTheEnglishCloseDialog() {
		// With the flag cleared and the resource id zeroed, the base activity has no app string to
		// use, so it shows BaseR's extraString text instead. The first alert reports that initR()
		// was never overridden.
		BaseR.initialized = false;
		BaseR.string.msg_confirm_exit = 0;
		Activity activity = Robolectric.buildActivity(BaseAct.class).setup().get();
		assertEquals("Please override initR() to init framework R", alertMessage());

		shadowOf(activity).clickMenuItem(0);
		// The close confirmation falls back to the same built-in text.
		assertEquals(BaseR.extraString.msg_confirm_exit, alertMessage());
	}

	@Test
	public void menuItemZeroAsksToCloseTheApp() throws Exception {
		Activity settings = HomeScreen.place(WidgetProvider_1x1.class);
		shadowOf(settings).clickMenuItem(0);
		assertEquals(app.getString(R.string.msg_confirm_exit), alertMessage());
		// Only the confirmation is shown; the activity is not finishing yet.
		assertFalse(settings.isFinishing());
	}

	@Test
	public void errorMessageHidesTheProgressPopupAndIsShownByItsKind() throws Exception {
		Activity settings = HomeScreen.place(WidgetProvider_1x1.class);
		// Reflection needs the exact parameter types, boolean and CharSequence, to find the
		// method.
		ReflectionHelpers.callInstanceMethod(settings, "showProgressPopup", ClassParameter.from(boolean.class, true), ClassParameter.from(CharSequence.class, "Loading"));
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog && progress.isShowing());

		// An ERROR code shows the message in an alert and dismisses the progress popup first.
		sendError(settings, "Saved failed", AppExceptionCodeBase.ERROR);
		assertFalse(progress.isShowing());
		assertEquals("Saved failed", alertMessage());

		// A TOAST code shows the same kind of message as a toast instead of an alert.
		sendError(settings, "Try again", AppExceptionCodeBase.TOAST);
		assertEquals("Try again", ShadowToast.getTextOfLatestToast());

		// An empty message falls back to the app's network error text rather than showing a blank
		// alert.
		sendError(settings, "", AppExceptionCodeBase.ERROR);
		assertEquals(app.getString(R.string.msg_error_net), alertMessage());
	}

	/**
	 * Builds a message the way the activity's error handler reads it, with ERROR_MSG and
	 * ERROR_CODE in its data bundle. It then idles the main looper so the handler has run before
	 * the caller asserts.
	 */
	private static void sendError(Activity activity, String msg, int code) {
		Handler errorHandler = ReflectionHelpers.getField(activity, "errorHandler");
		Bundle bundle = new Bundle();
		bundle.putString("ERROR_MSG", msg);
		bundle.putInt("ERROR_CODE", code);
		Message message = errorHandler.obtainMessage();
		message.setData(bundle);
		errorHandler.sendMessage(message);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static CharSequence alertMessage() {
		// Reads the message of the most recently shown alert dialog.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
	}
}
