/*
 * Checks that images are read from the media provider newest first, and videos with their id,
 * name, duration, type and content type. It also checks that an image preview is decoded from its
 * path and scaled to the requested size. Fields without getters are read by reflection.
 */
package com.meldatra.andorid.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.meldatra.andorid.framework.vo.LocalFileVo;
import com.meldatra.widget.contactWidget.AppFixture;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class LocalFileUtilTest extends AppFixture {

	@Test
	public void imagesComeNewestFirstAndVideosWithTheirFields() throws Exception {
		// The third argument is the size and the fourth the duration, as the field checks below
		// show.
		device.addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/DCIM/old.png", 100, 0);
		device.addMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "/sdcard/DCIM/new.png", 200, 0);
		int video = device.addMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "/sdcard/Movies/trip.mp4", 3000, 5000);

		List<LocalFileVo> images = LocalFileUtil.getImageList(app.getContentResolver());
		assertEquals(2, images.size());
		// The image added later comes first in the list.
		assertEquals("/sdcard/DCIM/new.png", images.get(0).getPath());
		assertEquals("/sdcard/DCIM/old.png", images.get(1).getPath());
		assertEquals(200L, (long) ReflectionHelpers.getField(images.get(0), "size"));
		assertEquals(1, (int) ReflectionHelpers.getField(images.get(0), "fileType"));

		LocalFileVo trip = LocalFileUtil.getVideoList(app.getContentResolver()).get(0);
		assertEquals(video, (int) ReflectionHelpers.getField(trip, "id"));
		// The file name is the last part of the path.
		assertEquals("trip.mp4", ReflectionHelpers.getField(trip, "fileName"));
		assertEquals(5000L, (long) ReflectionHelpers.getField(trip, "duration"));
		assertEquals(2, (int) ReflectionHelpers.getField(trip, "fileType"));
		// Video rows carry the video directory MIME type.
		assertEquals("vnd.android.cursor.dir/video", ReflectionHelpers.getField(trip, "contentType"));
	}

	@Test
	public void previewIsTheImageScaledToTheGivenSize() throws Exception {
		File file = new File(app.getCacheDir(), "photo.png");
		Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.GREEN);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		LocalFileVo localFileVo = new LocalFileVo();
		localFileVo.setPath(file.getPath());

		// A null view is passed in, and the returned view is still usable. Width 20 and height 10
		// are applied to the bitmap, so the 64 by 64 image is stretched to 20 by 10 with its
		// colour kept.
		ImageView preview = LocalFileUtil.getImageView(app, null, localFileVo, 20, 10);

		Bitmap shown = ((BitmapDrawable) preview.getDrawable()).getBitmap();
		assertEquals(20, shown.getWidth());
		assertEquals(10, shown.getHeight());
		assertEquals(Color.GREEN, shown.getPixel(5, 5));

		localFileVo.setPath(new File(app.getCacheDir(), "missing.png").getPath());
		// For a file that does not exist, the returned view's drawable holds a null bitmap instead
		// of the call failing.
		assertNull(((BitmapDrawable) LocalFileUtil.getImageView(app, preview, localFileVo, 20, 10).getDrawable()).getBitmap());
	}
}
