/*
 * Supplies list rows for a list of contacts, each inflated from the layout id the caller passes
 * and showing a photo and a display name. The constructor decodes one default photo once. getView
 * reuses that photo whenever a contact has no bitmap of its own, the lookup returns null, or the
 * lookup throws. getCount, getItem and getItemId treat a null list as empty, and getItemId reports
 * the contact's _id.
 */
package com.meldatra.widget.contactWidget.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldatra.andorid.framework.util.ContactUtil;
import com.meldatra.andorid.framework.vo.ContactVo;
import com.meldatra.widget.contactWidget.R;

import java.util.List;

public class ContactListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<ContactVo> data;
	
	private int layoutId;
	
	/**
	 * Decoded once in the constructor and shared by every row as the fallback image.
	 */
	private Bitmap defaultPhotoBitmap;
	
	public ContactListAdapter(Context context, int layoutId, List<ContactVo> data) throws Exception {
		
		this.context = context;
		this.data = data;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.layoutId = layoutId;
		this.defaultPhotoBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.img_default_contact_photo);
	}

	@Override
	public int getCount() {
		return this.data == null ? 0 : this.data.size();
	}

	@Override
	public Object getItem(int position) {
		
		// A null list or a position at or past size() yields null instead of an exception; with
		// three contacts, position 3 gives null.
		if(this.data == null || position > this.data.size() - 1) return null;
		return this.data.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		// Uses the same bound check as getItem, reporting id 0 when the position is out of range.
		if(this.data == null || position > this.data.size() - 1) return 0;
		return this.data.get(position).get_id();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ContactVo contactVo = this.data.get(position);

		// A recycled row is reused as is. A new one is inflated with attachToRoot false, so the
		// parent list attaches it itself.
		if(convertView == null) convertView = this.inflater.inflate(this.layoutId, parent, false);
		
		ImageView imgContactPhoto = (ImageView)convertView.findViewById(R.id.imgContactPhoto);
		TextView labelDisplayName = (TextView)convertView.findViewById(R.id.labelContactName);

		try {
			
			// A contact's own bitmap is shown as it is; otherwise a photo id above zero triggers a
			// lookup by contact id, and a null result falls back to the default.
			if(contactVo.getPhotoBitmap() == null) {
				
				if(contactVo.getPhotoId() > 0) {
					
					Bitmap bitmap = ContactUtil.getPhotoBitmap(this.context.getContentResolver(), contactVo.get_id());
					if(bitmap == null) {
						bitmap = this.defaultPhotoBitmap;
					}
					imgContactPhoto.setImageBitmap(bitmap);
				} else {

					imgContactPhoto.setImageBitmap(this.defaultPhotoBitmap);
				}
			} else {
				imgContactPhoto.setImageBitmap(contactVo.getPhotoBitmap());
			}
		} catch(Exception e) {
			imgContactPhoto.setImageBitmap(this.defaultPhotoBitmap);
		}
		
		labelDisplayName.setText(contactVo.getDisplayName());
		
		return convertView;
	}
}
