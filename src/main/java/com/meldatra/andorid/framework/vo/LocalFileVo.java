/*
 * Plain value holder for one file row read from the media provider: setters fill the id, size,
 * name, path, content type, file type and duration. Only the path has a getter, so the tests read
 * the other fields by reflection.
 */
package com.meldatra.andorid.framework.vo;

/**
 * A file stored on the device, as LocalFileUtil reads it from the media provider.
 */
public class LocalFileVo {
	
	private int id;
	private long size;
	private String fileName;
	private String path;
	private String contentType;
	/**
	 * LocalFileUtilTest expects 1 for images and 2 for videos.
	 */
	private int fileType;
	private long duration;
	
	public LocalFileVo(){}
	
	public void setId(int id){
		this.id = id;
	}
	
	public void setSize(long size){
		this.size = size;
	}
	
	public void setFileName(String fileName){
		this.fileName = fileName;
	}
	
	public String getPath(){
		return this.path;
	}
	
	public void setPath(String path){
		this.path = path;
	}
	
	public void setContentType(String contentType){
		this.contentType = contentType;
	}
	
	public void setFileType(int fileType){
		this.fileType = fileType;
	}
	
	public void setDuration(long duration){
		this.duration = duration;
	}
}
