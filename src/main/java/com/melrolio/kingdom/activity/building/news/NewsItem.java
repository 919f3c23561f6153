/*
 * Holds one news entry as strings plus a read flag. toJson and fromJson use the same fourteen
 * keys, so an entry written by one can be restored by the other. isSameNews treats two entries as
 * the same when both title and startTime match. The other news classes read its fields as follows:
 * endTime as epoch seconds, isHeadLine against "1", a non-empty token to decide whether param2 is
 * an ad URL, and content as either a URL or HTML.
 */
package com.melrolio.kingdom.activity.building.news;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 存储单一新闻的信息
 */
public class NewsItem implements Serializable {
	
	private String ver  ;
	private String startTime;
	/**
	 * NewsItemView parses this with Long.parseLong and multiplies by 1000, so it must hold whole
	 * seconds since the epoch.
	 */
	private String endTime;
	private String title;
	private String description;
	/**
	 * NewsDetailActivity loads this as a URL when it starts with "http", and otherwise as HTML.
	 */
	private String content;
	/**
	 * A non-empty token makes NewsItemView keep param2 as the row's ad URL.
	 */
	private String token;
	private String buttonText;
	private String newsType;
	/**
	 * NewsItemView colors the title red only when this equals "1". It must not be null when a row
	 * is bound.
	 */
	private String isHeadLine;
	private String param1;
	private String param2;
	private String param3;
	/**
	 * NewsItemClickListener sets this to 1 when the detail button is pressed.
	 */
	private int readFlag = 0;	//新闻是否已读标志，未读：0， 已读：1

	public int getReadFlag() {
		return readFlag;
	}
	public void setReadFlag(int readFlag) {
		this.readFlag = readFlag;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

	/**
	 * Expects the keys written by toJson. A missing string key sets that field to null. A missing
	 * readFlag throws JSONException, which is only printed, and the fields keep their old values.
	 * readFlag is read first.
	 */
	public void fromJson(JSONObject jsonObject) {
		try {
			readFlag = jsonObject.getInt("readFlag");
			// optString turns a non-string value, such as a number, into its string form.
			ver = jsonObject.optString("ver", null);
			startTime = jsonObject.optString("startTime", null);
			endTime = jsonObject.optString("endTime", null);
			title = jsonObject.optString("title", null);
			description = jsonObject.optString("description", null);
			content = jsonObject.optString("content", null);
			token = jsonObject.optString("token", null);
			buttonText = jsonObject.optString("buttonText", null);
			newsType = jsonObject.optString("newsType", null);
			isHeadLine = jsonObject.optString("isHeadLine", null);
			param1 = jsonObject.optString("param1", null);
			param2 = jsonObject.optString("param2", null);
			param3 = jsonObject.optString("param3", null);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据 标题 和startTime 判断两个新闻是否为同一个新闻
	 */
	public boolean isSameNews(NewsItem other) {
		boolean same = true;
		// startTime is compared only when the titles are equal. This entry's title and startTime
		// must be non-null. Null fields on the other entry just give false.
		if(!this.title.equals(other.title)){
			same = false;
		}else if(!this.startTime.equals(other.startTime)) {
			same = false;
		}
		return same;
	}
	
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getHeadLineFlag() {
		return isHeadLine;
	}
	public void setButtonText(String buttonText) {
		this.buttonText = buttonText;
	}
	public String getParam2() {
		return param2;
	}
	public void setNewsType(String newsType) {
		this.newsType = newsType;
	}
	/**
	 * Writes the same keys that fromJson reads, so the two must change together. JSONObject.put
	 * drops the key when the value is null, and fromJson then reads that field back as null.
	 */
	public JSONObject toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("readFlag", readFlag);
			jsonObject.put("ver", ver);
			jsonObject.put("startTime", startTime);
			jsonObject.put("endTime", endTime);
			jsonObject.put("title", title);
			jsonObject.put("description", description);
			jsonObject.put("content", content);
			jsonObject.put("token", token);
			jsonObject.put("buttonText", buttonText);
			jsonObject.put("newsType", newsType);
			jsonObject.put("isHeadLine", isHeadLine);
			jsonObject.put("param1", param1);
			jsonObject.put("param2", param2);
			jsonObject.put("param3", param3);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	public void setHeadLine(String headLine) {
		this.isHeadLine = headLine;
	}

	public void setParam1(String param1) {
		this.param1 = param1;
	}

	public void setParam2(String param2) {
		this.param2 = param2;
	}

	public void setParam3(String param3) {
		this.param3 = param3;
	}

	@Override
	public String toString() {
		// Keys are unquoted and every value, even readFlag and null fields, is quoted. The text is
		// meant for logging and is not the JSON that fromJson reads.
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("readFlag:\"").append(readFlag).append("\", ");
		sb.append("ver:\"").append(ver).append("\", ");
		sb.append("startTime:\"").append(startTime).append("\", ");
		sb.append("endTime:\"").append(endTime).append("\", ");
		sb.append("title:\"").append(title).append("\", ");
		sb.append("description:\"").append(description).append("\", ");
		sb.append("content:\"").append(content).append("\", ");
		sb.append("token:\"").append(token).append("\", ");
		sb.append("buttonText:\"").append(buttonText).append("\", ");
		sb.append("newsType:\"").append(newsType).append("\", ");
		sb.append("isHeadLine:\"").append(isHeadLine).append("\", ");
		sb.append("param1:\"").append(param1).append("\", ");
		sb.append("param2:\"").append(param2).append("\", ");
		sb.append("param3:\"").append(param3).append("\"}");
		return sb.toString();
	}
}
