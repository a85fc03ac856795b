/*
 * Walks a contact pick from the widget settings screen. The list shows contacts sorted by name,
 * each with its photo or a default colour, and tapping one finishes the list. The chosen contact's
 * name, photo and click action icon then appear on the settings row. The adapter is also checked
 * on a recycled row view.
 */
package com.meldatra.widget.contactWidget.activity.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meldatra.andorid.framework.vo.ContactVo;
import com.meldatra.stubs.DeviceProvider;
import com.meldatra.stubs.HomeScreen;
import com.meldatra.widget.contactWidget.AppFixture;
import com.meldatra.widget.contactWidget.R;
import com.meldatra.widget.contactWidget.adapter.ContactListAdapter;
import com.meldatra.widget.contactWidget.widget.size.WidgetProvider_1x1;

import org.junit.Test;

import java.util.Arrays;

public class ContactListActTest extends AppFixture {

	@Test
	public void pickedContactShowsOnItsRowWithItsAction() throws Exception {
		device.addContact("Yuna", null, "010-1111");
		device.addContact("Minji", DeviceProvider.photo(Color.RED), "010-2222");
		Activity settings = HomeScreen.place(WidgetProvider_1x1.class);

		// Position 0 is Minji, because the list is sorted by name even though Yuna was added
		// first.
		ContactListAct list = pick(settings, R.id.incContact_01, R.id.radioClickOption_Call, 0);

		ListView listView = (ListView) list.findViewById(R.id.listContact);
		// The ListView has no children until it is populated, so the rows are laid out before
		// reading them.
		shadowOf(listView).populateItems();
		assertEquals("Minji", ((TextView) listView.getChildAt(0).findViewById(R.id.labelContactName)).getText());
		assertEquals(Color.RED, pixel(listView.getChildAt(0).findViewById(R.id.imgContactPhoto)));
		assertEquals("Yuna", ((TextView) listView.getChildAt(1).findViewById(R.id.labelContactName)).getText());
		// Yuna has no photo, so her row shows a placeholder whose first pixel is this purple.
		assertEquals(Color.rgb(150, 100, 170), pixel(listView.getChildAt(1).findViewById(R.id.imgContactPhoto)));
		// Tapping a contact sets the result and closes the list.
		assertTrue(list.isFinishing());

		// a contact that carries its own photo, shown in Minji's row view
		ContactVo blue = new ContactVo();
		blue.setPhotoBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		blue.getPhotoBitmap().eraseColor(Color.BLUE);
		// Passing Minji's row as the view to reuse checks that a recycled row takes the new
		// contact's own photo instead of keeping the old one.
		View recycled = new ContactListAdapter(list, R.layout.contact_list_adapter, Arrays.asList(blue)).getView(0, listView.getChildAt(0), listView);
		assertEquals(Color.BLUE, pixel(recycled.findViewById(R.id.imgContactPhoto)));

		View row = settings.findViewById(R.id.incContact_01);
		assertEquals("Minji", ((TextView) row.findViewById(R.id.labelSummary)).getText());
		assertEquals(Color.RED, pixel(row.findViewById(R.id.imgPhoto)));
		// The Call option chosen in pick gives the call icon, and the row's icon becomes visible.
		assertEquals(R.drawable.ic_call, shadowOf(((ImageView) row.findViewById(R.id.imgOption)).getDrawable()).getCreatedFromResId());
		assertEquals(View.VISIBLE, row.findViewById(R.id.imgIcon).getVisibility());
	}

	private static int pixel(View imageView) {
		// Reads the top-left pixel of the view's bitmap drawable.
		return ((BitmapDrawable) ((ImageView) imageView).getDrawable()).getBitmap().getPixel(0, 0);
	}
}
