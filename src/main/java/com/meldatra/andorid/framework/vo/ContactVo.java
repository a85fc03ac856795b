/*
 * Holds one contact's id, lookup key, display name, photo id, phone number and photo bitmap, and
 * passes all but the bitmap through an Android Parcel. writeToParcel and readFromParcel must keep
 * the same field order, since values are read back by position.
 */
package com.meldatra.andorid.framework.vo;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class ContactVo implements Parcelable{
	
	private int _id;
	private String lookUpKey;
	private String displayName;
	private int photoId;
	/**
	 * Not written to the parcel, so a ContactVo rebuilt by CREATOR has a null bitmap.
	 */
	private Bitmap photoBitmap;
	
	private String phoneNo;
	
	public ContactVo(){}
	
	public int get_id(){
		return _id;
	}
	
	public void set_id(int _id){
		this._id = _id;
	}
	
	public String getLookUpKey(){
		return this.lookUpKey;
	}
	
	public void setLookUpKey(String lookUpKey){
		this.lookUpKey = lookUpKey;
	}
	
	public String getDisplayName(){
		return this.displayName;
	}
	
	public void setDisplayName(String displayName){
		this.displayName = displayName;
	}

	public int getPhotoId(){
		return photoId;
	}
	
	public void setPhotoId(int photoId){
		this.photoId = photoId;
	}
	
	public String getPhoneNo(){
		return phoneNo;
	}
	
	public void setPhoneNo(String phoneNo){
		this.phoneNo = phoneNo;
	}
	
	public Bitmap getPhotoBitmap(){
		return photoBitmap;
	}
	
	public void setPhotoBitmap(Bitmap photoBitmap){
		this.photoBitmap = photoBitmap;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(_id);
		parcel.writeString(lookUpKey);
		parcel.writeString(displayName);
		parcel.writeInt(photoId);
		parcel.writeString(phoneNo);
	}
	
	/**
	 * Declared with the raw Creator type; the platform finds it by the field name CREATOR and
	 * calls createFromParcel, which runs the Parcel constructor.
	 */
	public static final Parcelable.Creator CREATOR
									= new Parcelable.Creator() {
		// 파셀(Parcel)로부터 객체 생성
		public ContactVo createFromParcel(Parcel in) {
			return new ContactVo(in);
		}
		// 객체 배열을 생성
		public ContactVo[] newArray(int size) {
			return new ContactVo[size];
		}
	};
	
	// Parcelable을 구현하는 클래스는 public CREATOR필드를 Creator<T>를 구현하면서 갖는다.
	public ContactVo(Parcel in) {
		readFromParcel(in);
	}
	
	/**
	 * Reads int, string, string, int, string, matching writeToParcel; adding a field means
	 * changing both in the same slot.
	 */
	private void readFromParcel(Parcel in) {
		_id = in.readInt();
		lookUpKey = in.readString();
		displayName = in.readString();
		photoId = in.readInt();
		phoneNo = in.readString();
	}
}
