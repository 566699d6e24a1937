/*
 * Holds one abnormal-event handling record. It exposes the stored createBy, picture, video and
 * message fields as user name, image path, video path and content accessors. It also expands the
 * comma-separated picture field into full image URLs.
 */
package com.gardalor.wisdommanage.bean;

import com.gardalor.wisdommanage.config.AppConfig;
import com.gardalor.wisdommanage.utils.Tools;

import java.util.ArrayList;

public class ErrorRecords {
	
	private String id;
	private String abnormalId;
	private String createBy;
	private String picture;
	private String video;
	private String message;
	private String createDate;
	private int status;

	{
		id="";
		abnormalId="";
		picture="";
		video ="";
		message="";
		createDate="";
		createBy="";
	}
	
	public String getId() {
		return id;
	}
	public void setAbnormalId(String abnormalId) {
		this.abnormalId = abnormalId;
	}
	public void setId(String id) {
		this.id = id;
	}
	
	public String getUserName() {
		return createBy;
	}

	public void setUserName(String userName) {
		this.createBy = userName;
	}

	public String getImagePath() {
		return picture;
	}
	
	/**
	 * Splits picture on commas, drops pieces that Tools.isStringEmpty rejects and prefixes each
	 * remaining piece with AppConfig.pictureUrl: "a.jpg,,b.jpg" yields two URLs. An empty picture
	 * returns an empty list.
	 */
	public ArrayList<String> getImgUrlList(){
		ArrayList<String> list=new ArrayList<>();
		if(Tools.isStringEmpty(picture))
			return list;
		String[] strs=picture.split(",");
		for(String str:strs){
			if(!Tools.isStringEmpty(str))
				list.add(AppConfig.pictureUrl+str);
		}
		return list;
	}
	public void setImagePath(String image) {
		this.picture = image;
	}

	public String getVideoPath() {
		return video;
	}

	public void setVideoPath(String video) {
		this.video = video;
	}

	public String getContent() {
		return message;
	}

	public void setContent(String message) {
		this.message = message;
	}

	public String getCreateDate() {
		return createDate;
	}

}
