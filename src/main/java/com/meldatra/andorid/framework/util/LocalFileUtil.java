/*
 * Lists images and videos from the device's shared media store as LocalFileVo objects and draws a
 * small preview of a file into an ImageView. Both list methods query a MediaStore table and read
 * column indexes once. They copy id, size, display name, path and type fields from each row and
 * close the cursor on every path. The preview method decodes the path stored in a LocalFileVo, so
 * it expects an object filled by one of the list methods.
 */
package com.meldatra.andorid.framework.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.meldatra.andorid.framework.vo.LocalFileVo;

import java.util.ArrayList;
import java.util.List;

/**
 * @file   LocalFileUtil.java 
 * @brief  사용자 단말에 저장된 파일을 처리 하는 유틸
 */
public class LocalFileUtil {
	
	/**
	 * @fn    : getImageList
	 * @brief : 단말에 저장된 이미지 목록 구성
	 * @return
	 * @throws Exception
	 */
	public static List<LocalFileVo> getImageList(ContentResolver resolver) throws Exception{
		 
		List<LocalFileVo> fileList = new ArrayList<LocalFileVo>();

		Uri uri 			= MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		String[] projection		= new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,	 MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE};
		// Sorting by _ID descending puts the rows with the highest ids first.
		String orderby = MediaStore.Images.Media._ID + " DESC";
		
		// With no selection, every image in the external media table is listed; a null or empty
		// cursor yields an empty list.
		Cursor cu 	= resolver.query(uri, projection, null, null, orderby);
				
		
		if (cu != null && cu.moveToFirst()) {
			try {
				int idIdx 		= cu.getColumnIndex(MediaStore.Images.Media._ID);
				int dataIdx 		= cu.getColumnIndex(MediaStore.Images.Media.DATA);
			   	int nameIdx 		= cu.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
			   	int sizeIdx 		= cu.getColumnIndex(MediaStore.Images.Media.SIZE);
			   	
				do {			
					LocalFileVo fileVo = new LocalFileVo();
					fileVo.setId(cu.getInt(idIdx));
					fileVo.setSize(cu.getLong(sizeIdx));
					fileVo.setFileName(cu.getString(nameIdx));
					fileVo.setPath(cu.getString(dataIdx));
					// Each image entry gets a fixed content type string and the file type code 1,
					// while video entries use code 2.
					fileVo.setContentType("vnd.android.cursor.dir/image");
					fileVo.setFileType(1);
					fileList.add(fileVo);
				} while (cu.moveToNext());
	
			} catch (Exception e) {
				throw e;
			} finally {
				cu.close();
			}
		} else if (cu != null) {
			cu.close();
		}
		
		return fileList;
	}
	
	
	/**
	 * @fn    : getVideoList
	 * @brief : 단말에 저장된 동영상 목록 구성
	 * @return
	 * @throws Exception
	 */
	public static List<LocalFileVo> getVideoList(ContentResolver resolver) throws Exception{		 
		List<LocalFileVo> fileList = new ArrayList<LocalFileVo>();

		Uri uri 			= MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		String[] projection	= new String[] {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,	 MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION};
		// Without a sort order, rows come back in the provider's default order.
		String orderby = null;
		
		Cursor cu 	= resolver.query(uri, projection, null, null, orderby);
				
		
		if (cu != null && cu.moveToFirst()) {
			try {
				int idIdx 		= cu.getColumnIndex(MediaStore.Video.Media._ID);
				int dataIdx 		= cu.getColumnIndex(MediaStore.Video.Media.DATA);
			   	int nameIdx 		= cu.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME);
			   	int sizeIdx 		= cu.getColumnIndex(MediaStore.Video.Media.SIZE);
			   	int durationIdx 		= cu.getColumnIndex(MediaStore.Video.Media.DURATION);
			   	
				do {			
					LocalFileVo fileVo = new LocalFileVo();
					fileVo.setId(cu.getInt(idIdx));
					fileVo.setSize(cu.getLong(sizeIdx));
					fileVo.setFileName(cu.getString(nameIdx));
					fileVo.setPath(cu.getString(dataIdx));					
					// Duration is read only for videos, so image entries never have it set.
					fileVo.setDuration(cu.getLong(durationIdx));
					fileVo.setContentType("vnd.android.cursor.dir/video");
					fileVo.setFileType(2);
					fileList.add(fileVo);
				} while (cu.moveToNext());
	
			} catch (Exception e) {
				throw e;
			} finally {
				cu.close();
			}
		} else if (cu != null) {
			cu.close();
		}
		
		return fileList;
	}
	
	/**
	 * @fn    : getImageView
	 * @brief : 이미지 미리보기 작업
	 * @param context
	 * @param imageView
	 * @param localFileVo
	 * @param width
	 * @param height
	 * @return
	 */
	public static ImageView getImageView(Context context,ImageView imageView, LocalFileVo localFileVo, int width, int height)
	{
		// A passed-in view is reused, and only a null one is replaced by a new view built from the
		// context.
		if (imageView == null) imageView = new ImageView(context);
		
		BitmapFactory.Options  bo = new BitmapFactory.Options(); 
		// A sample size of 8 keeps one pixel in 8 along each side, so a 4000 by 3000 photo decodes
		// to 500 by 375, one sixty-fourth of the pixels, before scaling.
		bo.inSampleSize = 8;
		
		// decodeFile returns null when the path cannot be read or decoded, and the view then shows
		// no image.
		Bitmap bitmap = BitmapFactory.decodeFile(localFileVo.getPath(), bo);
		
		// The sampled bitmap is stretched to exactly width by height with filtering, so the source
		// aspect ratio is not preserved.
		Bitmap resized = bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height,true);
		imageView.setImageBitmap(resized);
		
		return imageView;
	}

}
