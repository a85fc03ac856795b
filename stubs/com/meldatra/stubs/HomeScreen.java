package com.meldatra.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.meldatra.widget.contactWidget.R;
import com.meldatra.widget.contactWidget.widget.size.WidgetProvider_1x1;
import com.meldatra.widget.contactWidget.widget.size.WidgetProvider_2x1;
import com.meldatra.widget.contactWidget.widget.size.WidgetProvider_4x1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.xmlpull.v1.XmlPullParser;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the launcher, the widget's host, and the program's start
 * (mvn -B test -Dtest=HomeScreen). It loads stubs/contacts.txt into the device stand-in, places
 * each widget size as a home screen does, prints what each settings screen shows and writes
 * pictures of the settings screen and the widget under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreen {

	private static final String ANDROID = "http://schemas.android.com/apk/res/android";

	@SuppressWarnings("unchecked")
	public static final Class<? extends AppWidgetProvider>[] PROVIDERS = new Class[] {WidgetProvider_1x1.class, WidgetProvider_2x1.class, WidgetProvider_4x1.class};

	private static final int[] CELLS = {1, 2, 4};

	private static final int[] ROWS = {R.id.incContact_01, R.id.incContact_02, R.id.incContact_03, R.id.incContact_04,
			R.id.incInfoSize, R.id.incBackground, R.id.incSave, R.id.incHelp};

	/**
	 * Binds a new widget id to the provider, draws its initial layout, and opens the configuration
	 * activity that its appwidget-provider names, for that id.
	 */
	public static Activity place(Class<? extends AppWidgetProvider> provider) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		PackageManager pm = context.getPackageManager();
		XmlResourceParser xml = pm.getReceiverInfo(new ComponentName(context, provider), PackageManager.GET_META_DATA)
				.loadXmlMetaData(pm, AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
		while (xml.next() != XmlPullParser.START_TAG) {
		}
		int appWidgetId = shadowOf(AppWidgetManager.getInstance(context)).createWidget(provider, xml.getAttributeResourceValue(ANDROID, "initialLayout", 0));

		Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
				.setClassName(context, xml.getAttributeValue(ANDROID, "configure"))
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
		String activity = pm.resolveActivity(intent, 0).activityInfo.name;
		return Robolectric.buildActivity(Class.forName(activity).asSubclass(Activity.class), intent).setup().get();
	}

	@Test
	public void start() throws Exception {
		DeviceProvider device = DeviceProvider.install();
		for (String line : Files.readAllLines(Paths.get("stubs", "contacts.txt"))) {
			if (line.startsWith("#")) {
				continue;
			}
			String[] fields = (line + ";;").split(";", -1);
			byte[] photo = fields[2].isEmpty() ? null : DeviceProvider.photo(Color.parseColor(fields[2]));
			device.addContact(fields[0], photo, fields[1].isEmpty() ? new String[0] : fields[1].split(","));
		}

		for (int i = 0; i < PROVIDERS.length; i++) {
			Activity settings = place(PROVIDERS[i]);
			String name = PROVIDERS[i].getSimpleName();
			System.out.println(name + " settings:");
			for (int row : ROWS) {
				View view = settings.findViewById(row);
				System.out.println("  " + ((TextView) view.findViewById(R.id.labelTitle)).getText()
						+ " | " + ((TextView) view.findViewById(R.id.labelSummary)).getText());
			}
			write(settings.getWindow().getDecorView(), 480, 800, name + "_settings.png");

			// The widget picture is drawn while the settings screen is still open, without it
			// finishing or returning a result, whereas a home screen adds a widget that has a
			// configure activity only once that activity returns RESULT_OK.
			int appWidgetId = settings.getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
			write(shadowOf(AppWidgetManager.getInstance(settings)).getViewFor(appWidgetId), 120 * CELLS[i], 120, name + "_widget.png");
		}
	}

	private static void write(View view, int width, int height, String file) throws Exception {
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(Paths.get("target", file).toFile())) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("  wrote target/" + file);
	}
}
