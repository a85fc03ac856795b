/*
 * Reads the device contacts through a ContentResolver and turns cursor rows into ContactVo
 * objects. It can list all contacts, list contacts filtered by name, list one entry per phone
 * number, or fetch a single contact by id or lookup key. Every query method follows the same
 * pattern: build a projection, selection and sort order, run the query, read column indexes once,
 * copy rows into value objects, and close the cursor whether or not rows were found. The photo
 * methods build on this: a lookup key is first resolved to a contact id through getContact, and
 * that id opens the contact's photo stream, which is decoded to a Bitmap.
 */
package com.meldatra.andorid.framework.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;

import com.meldatra.andorid.framework.vo.ContactVo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * @file   ContactUtil.java 
 * @brief  사용자 주소를 처리 하는 유틸
 */
public class ContactUtil {

	
	/**
	 * @fn    : getContactList
	 * @brief : 사용자 주소록 목록 구성
	 * @return
	 * @throws Exception
	 */
	public static List<ContactVo> getContactList(ContentResolver resolver) throws Exception{
		// A null search key makes the two-argument overload skip the LIKE filter, so every contact
		// is listed.
		return getContactList(resolver, null);
	}
	
	/**
	 * @fn    : getContactList
	 * @brief : 사용자 주소록 목록 구성
	 * @param contactSearchKey 검색어를 넣으면 like 검색 결과로 표시 됨.
	 * @return
	 * @throws Exception
	 */
	public static List<ContactVo> getContactList(ContentResolver resolver, String contactSearchKey) throws Exception{
		 
		List<ContactVo> contactVoList 	= new ArrayList<ContactVo>();
		
		Uri uri 			= ContactsContract.Contacts.CONTENT_URI;
		// The projection names the only columns read below, so a new ContactVo field needs its
		// column added here as well as its own getColumnIndex lookup.
		String[] columns		= new String[] {ContactsContract.Contacts._ID, ContactsContract.Contacts.LOOKUP_KEY,	 ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_ID};
		String orderby = ContactsContract.Contacts.DISPLAY_NAME+" ASC";
		String where = null;
		String[] selectionArgs = null;
		// Only a non-empty key adds a filter; the key is bound as an argument wrapped in percent
		// signs, so "kim" becomes "%kim%" and matches any display name containing it.
		if (StringUtil.isEmpty(contactSearchKey) != true) {
			where = ContactsContract.Contacts.DISPLAY_NAME+" LIKE ?";
			selectionArgs = new String[] {"%"+contactSearchKey+"%"};
		} 
		
		// The resolver may return null, which the branches below treat like an empty result, so
		// the caller gets an empty list.
		Cursor cu 	= resolver.query(uri, columns, where, selectionArgs, orderby);
				
		
		// moveToFirst is false for an empty cursor, so the do-while below always starts on a valid
		// row.
		if (cu != null && cu.moveToFirst()) {
			try {
				// Column indexes are looked up once before the loop rather than for each row.
				int idIdx 		= cu.getColumnIndex(ContactsContract.Contacts._ID);
				int lookUpKeyIdx	= cu.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY);
			   	int nameIdx 	= cu.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
			   	int photoIdx 	= cu.getColumnIndex(ContactsContract.Contacts.PHOTO_ID);
			   	
				do {			
					ContactVo  _contactVo = new ContactVo();
					_contactVo.set_id(cu.getInt(idIdx));			
					_contactVo.setDisplayName(cu.getString(nameIdx));
					_contactVo.setLookUpKey(cu.getString(lookUpKeyIdx));
					_contactVo.setPhotoId(cu.getInt(photoIdx));
					
					contactVoList.add(_contactVo);
				} while (cu.moveToNext());
	
			} catch (Exception e) {
				throw e;
			} finally {
				// Closing in finally releases the cursor even when reading a row throws.
				cu.close();
			}
		} else if (cu != null) {
			// An empty cursor is still open and is closed here, because the try block above only
			// runs when a first row exists.
			cu.close();
		}
		
		return contactVoList;
	}
	
	/**
	 * @fn    : getPhoneList
	 * @brief : 사용자 주소록을 기반으로 휴대폰 정보 포함한 목록 구성
	 * @param resolver
	 * @return
	 * @throws Exception
	 */
	public static List<ContactVo> getPhoneList(ContentResolver resolver) throws Exception{
		
		List<ContactVo> contactVoList 	= new ArrayList<ContactVo>();
		
		// Phone rows come from the contacts data table, one row per phone number, so a contact
		// with two numbers yields two entries, and _ID here is the data row id rather than the
		// contact id.
		Uri uri 			= ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
		String[] columns		= new String[] {
								ContactsContract.CommonDataKinds.Phone._ID, 
								ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY,
								ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
								ContactsContract.CommonDataKinds.Phone.PHOTO_ID, 	 
								ContactsContract.CommonDataKinds.Phone.NUMBER,
								
		 						};
		String orderby = ContactsContract.Contacts.DISPLAY_NAME+" ASC";
		String where = null;
		String[] selectionArgs = null;
		// No selection is given, so every stored phone number is returned, sorted by display name.
		Cursor cu = resolver.query(uri, columns, where, selectionArgs, orderby);
				
		if (cu != null && cu.moveToFirst()) {
			try {
				int idIdx 		= cu.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID);
				int lookUpKeyIdx	= cu.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY);
			   	int nameIdx 	= cu.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
			   	int photoIdx 	= cu.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_ID);
			   	int phoneNoIdx 	= cu.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
			   	
				do {			
					ContactVo  _contactVo = new ContactVo();				
					_contactVo.set_id(cu.getInt(idIdx));			
					_contactVo.setDisplayName(cu.getString(nameIdx));
					_contactVo.setLookUpKey(cu.getString(lookUpKeyIdx));
					_contactVo.setPhotoId(cu.getInt(photoIdx));					
					_contactVo.setPhoneNo(cu.getString(phoneNoIdx));
					
					contactVoList.add(_contactVo);
				} while (cu.moveToNext());
	
			} catch (Exception e) {
				throw e;
			} finally {
				cu.close();
			}
		} else if (cu != null) {
			cu.close();
		}
		
		return contactVoList;
	}

	/**
	 * @fn    : getContactVo
	 * @brief : 사용자 주소데이터 구축
	 * @param resolver
	 * @param contact_id
	 * @return
	 * @throws Exception
	 */
	public static ContactVo getContactVo(ContentResolver resolver, int contact_id) throws Exception{
		
		ContactVo  _contactVo = null;
		
		// Phone rows are filtered by their contact_id column, so a contact with no phone number
		// yields no row and the method returns null.
		Uri uri 			= ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
		
		String[] columns		= new String[] {
								ContactsContract.CommonDataKinds.Phone._ID, 
								ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY,
								ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
								ContactsContract.CommonDataKinds.Phone.PHOTO_ID, 	 
								ContactsContract.CommonDataKinds.Phone.NUMBER,		
		 						};
		
		String orderby = ContactsContract.Contacts.DISPLAY_NAME+" ASC";
		String where = "contact_id = ? ";
		String[] selectionArgs = {StringUtil.toString(contact_id)};
		// Only the first matching row is read; when a contact has several numbers, the number that
		// ends up in the result depends on the order the provider returns rows that share the same
		// display name.
		Cursor cu = resolver.query(uri, columns, where, selectionArgs, orderby);
				
		if (cu != null && cu.moveToFirst()) {
			try {
				int lookUpKeyIdx	= cu.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY);
			   	int nameIdx 	= cu.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
			   	int photoIdx 	= cu.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_ID);
			   	int phoneNoIdx 	= cu.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
			   	
				_contactVo = new ContactVo();				
				_contactVo.setDisplayName(cu.getString(nameIdx));
				_contactVo.setLookUpKey(cu.getString(lookUpKeyIdx));
				_contactVo.setPhotoId(cu.getInt(photoIdx));					
				_contactVo.setPhoneNo(cu.getString(phoneNoIdx));
				
				
	
			} catch (Exception e) {
				throw e;
			} finally {
				cu.close();
			}
		} else if (cu != null) {
			cu.close();
		}
		
		return _contactVo;
	}
	
	/**
	 * @fn    : getContact
	 * @brief : lookup_key를 조건으로 사용자 주소정보 데이터 가져 옴
	 * @param resolver
	 * @param lookup_key
	 * @return
	 * @throws Exception
	 */
	public static ContactVo getContact(ContentResolver resolver, String lookup_key) throws Exception{
		
		ContactVo  _contactVo = null;
		
		Uri uri 			= ContactsContract.Contacts.CONTENT_URI;
		String[] columns		= new String[] {ContactsContract.Contacts._ID, ContactsContract.Contacts.LOOKUP_KEY,	 ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_ID};
		
		// The lookup key is bound as a selection argument and compared for equality; with no sort
		// order, the first row the provider returns is the one used.
		String where = ContactsContract.Contacts.LOOKUP_KEY+" = ? ";
		String[] selectionArgs = {lookup_key};
		String orderby = null;
		
		Cursor cu 	= resolver.query(uri, columns, where, selectionArgs, orderby);
				
		if (cu != null && cu.moveToFirst()) {
			try {
				int idIdx 		= cu.getColumnIndex(ContactsContract.Contacts._ID);
				int lookUpKeyIdx	= cu.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY);
			   	int nameIdx 	= cu.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
			   	int photoIdx 	= cu.getColumnIndex(ContactsContract.Contacts.PHOTO_ID);
			   	
				// The value object is created only once a first row exists, so an unknown key
				// returns null rather than an empty ContactVo.
				_contactVo = new ContactVo();
				_contactVo.set_id(cu.getInt(idIdx));			
				_contactVo.setDisplayName(cu.getString(nameIdx));
				_contactVo.setLookUpKey(cu.getString(lookUpKeyIdx));
				_contactVo.setPhotoId(cu.getInt(photoIdx));
	
			} catch (Exception e) {
				throw e;
			} finally {
				cu.close();
			}
		} else if (cu != null) {
			cu.close();
		}
		
		return _contactVo;
	}
	
	/**
	 * @fn    : getContact
	 * @brief : contact_id를 조건으로 사용자 주소정보 데이터 가져 옴
	 * @param resolver
	 * @param contactId
	 * @return
	 * @throws Exception
	 */
	public static ContactVo getContact(ContentResolver resolver, int contactId) throws Exception{
		
		ContactVo  _contactVo = null;
		
		Uri uri 			= ContactsContract.Contacts.CONTENT_URI;
		String[] columns		= new String[] {ContactsContract.Contacts._ID, ContactsContract.Contacts.LOOKUP_KEY,	 ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_ID};
		
		// Matching on the contacts table's _ID, its row id, gives at most one row.
		String where = ContactsContract.Contacts._ID+" = ? ";
		// The int id is converted to a string because selection arguments are bound as strings.
		String[] selectionArgs = {StringUtil.toString(contactId)};
		String orderby = null;
		
		Cursor cu 	= resolver.query(uri, columns, where, selectionArgs, orderby);
				
		if (cu != null && cu.moveToFirst()) {
			try {
				int idIdx 		= cu.getColumnIndex(ContactsContract.Contacts._ID);
				int lookUpKeyIdx	= cu.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY);
			   	int nameIdx 	= cu.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
			   	int photoIdx 	= cu.getColumnIndex(ContactsContract.Contacts.PHOTO_ID);
			   	
				_contactVo = new ContactVo();
				_contactVo.set_id(cu.getInt(idIdx));			
				_contactVo.setDisplayName(cu.getString(nameIdx));
				_contactVo.setLookUpKey(cu.getString(lookUpKeyIdx));
				_contactVo.setPhotoId(cu.getInt(photoIdx));
	
			} catch (Exception e) {
				throw e;
			} finally {
				cu.close();
			}
		} else if (cu != null) {
			cu.close();
		}
		
		return _contactVo;
	}

	/**
	 * @fn    : getPhotoBitmap
	 * @brief : lookup_key를 조건으로 사용자 이미지를 가져 옴
	 * @param resolver
	 * @param lookup_key
	 * @return
	 * @throws Exception
	 */
	public static Bitmap getPhotoBitmap(ContentResolver resolver, String lookup_key) throws Exception{
		// An unknown lookup key leaves _contactVo null, and then there is no photo.
		ContactVo  _contactVo = getContact(resolver, lookup_key);
		if (_contactVo == null) return null;
		// The contact id from the lookup is passed to the id-based overload, which opens and
		// decodes the photo stream.
		return getPhotoBitmap( resolver,   _contactVo.get_id());
	}
	

	/**
	 * @fn    : getPhotoBitmap
	 * @brief : contact_id를 조건으로 사용자 이미지를 가져 옴
	 * @param resolver
	 * @param contact_id
	 * @return
	 * @throws Exception
	 */
	public static Bitmap getPhotoBitmap(ContentResolver resolver, int contact_id) throws Exception{
		
		// For id 42, this appends /42 to the contacts content URI, which is the form
		// openContactPhotoInputStream expects.
		Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contact_id);

		// The stream is null when the contact has no photo; that case is checked before decoding.
		InputStream is = ContactsContract.Contacts.openContactPhotoInputStream(resolver, uri);

		Bitmap photo =null;
		
		if (is == null) return null;
		
		try {
			// decodeStream returns null for data it cannot decode, and that null is passed back to
			// the caller.
			photo = BitmapFactory.decodeStream(is);
		} catch (Exception e) {
			throw e;
		} finally {
			// The stream is closed in finally so it is released even if decoding throws.
			is.close();
		}					
			  
		return photo;
	}
}
