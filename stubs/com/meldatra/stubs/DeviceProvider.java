package com.meldatra.stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Stand-in for the device's contacts provider (com.android.contacts) and media provider (media),
 * which Robolectric lacks. Rows are kept in an in-memory SQLite database and come only from
 * addContact and addMedia; query() applies the caller's projection, selection with its arguments
 * and sort order.
 */
public class DeviceProvider extends ContentProvider {

	private static final int CONTACTS = 1;
	private static final int CONTACT_PHOTO = 2;
	private static final int PHONES = 3;
	private static final int IMAGES = 4;
	private static final int VIDEOS = 5;

	private static final UriMatcher URIS = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		URIS.addURI("com.android.contacts", "contacts", CONTACTS);
		URIS.addURI("com.android.contacts", "contacts/#/photo", CONTACT_PHOTO);
		URIS.addURI("com.android.contacts", "data/phones", PHONES);
		URIS.addURI("media", "external/images/media", IMAGES);
		URIS.addURI("media", "external/video/media", VIDEOS);
	}

	private SQLiteDatabase db;

	/** Builds an empty stand-in and registers it for both authorities. */
	public static DeviceProvider install() {
		DeviceProvider provider = Robolectric.setupContentProvider(DeviceProvider.class, "com.android.contacts");
		ShadowContentResolver.registerProviderInternal("media", provider);
		return provider;
	}

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		// data15 holds the photo bytes, as the contact's photo directory serves them
		db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, lookup TEXT, display_name TEXT, photo_id INTEGER, data15 BLOB)");
		db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY, contact_id INTEGER, data1 TEXT)");
		db.execSQL("CREATE VIEW phone_view AS SELECT phones._id AS _id, contact_id, lookup, display_name, photo_id, data1"
				+ " FROM phones JOIN contacts ON contacts._id = phones.contact_id");
		db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, _size INTEGER)");
		db.execSQL("CREATE TABLE videos (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, _size INTEGER, duration INTEGER)");
		return true;
	}

	/** Adds a contact with its numbers (any count) and photo bytes (or null); returns its id. */
	public int addContact(String name, byte[] photo, String... numbers) {
		ContentValues values = new ContentValues();
		values.put("display_name", name);
		values.put("data15", photo);
		int id = (int) db.insert("contacts", null, values);

		values.clear();
		values.put("lookup", "lookup-" + id);
		if (photo != null) {
			values.put("photo_id", id);
		}
		db.update("contacts", values, "_id = ?", new String[] {String.valueOf(id)});

		for (String number : numbers) {
			values.clear();
			values.put("contact_id", id);
			values.put("data1", number);
			db.insert("phones", null, values);
		}
		return id;
	}

	/** PNG bytes of a contact photo in one colour. */
	public static byte[] photo(int color) {
		Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
		return bytes.toByteArray();
	}

	/** Adds a file to the images or videos of the media provider; returns its id. */
	public int addMedia(Uri mediaUri, String path, long size, long duration) {
		ContentValues values = new ContentValues();
		values.put("_data", path);
		values.put("_display_name", new File(path).getName());
		values.put("_size", size);
		if (mediaUri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
			values.put("duration", duration);
		}
		return (int) db.insert(table(mediaUri), null, values);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		if (URIS.match(uri) == CONTACT_PHOTO) {
			selection = DatabaseUtils.concatenateWhere(selection, "_id = ?");
			selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[] {uri.getPathSegments().get(1)});
		}
		return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
	}

	private static String table(Uri uri) {
		switch (URIS.match(uri)) {
		case CONTACTS:
		case CONTACT_PHOTO:
			return "contacts";
		case PHONES:
			return "phone_view";
		case IMAGES:
			return "images";
		case VIDEOS:
			return "videos";
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}
