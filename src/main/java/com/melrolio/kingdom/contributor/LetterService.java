/*
 * Runs the letter requests and keeps the fetched letters in one static list. fetchLetters,
 * sendLetter and deleteLetter each post a request built by RequestHelper, then let a handler fill
 * a new Response. fetchLetter posts request 997 itself and splits the raw reply into lines. It
 * then reads the one record whose id matches into a ConfirmResponse.
 */
package com.melrolio.kingdom.contributor;

import android.text.TextUtils;

import com.melrolio.kingdom.contributor.api.response.ConfirmResponse;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.data.Letter;
import com.melrolio.kingdom.log.KingdomLog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

public class LetterService {	
	
	
	/**
	 * getLetters returns this same list object, so a later clear by fetchLetters is visible to
	 * anyone holding it.
	 */
	static final ArrayList letters = new ArrayList();
	static boolean loaded = false;
	
	private static final Comparator levelComparator = new LevelComparator();

	
	private static ResponseHandler recordListHandler = new RecordListHandler();
	private static ResponseHandler removeHandler = new RemoveRecordHandler();
	private static ResponseHandler resultHandler = new ResultHandler();
	
	public static Response fetchLetters(int group) {
		// Request 998 carries the username and the group.
		Iterator iter = RequestHelper.postToServer(RequestHelper.buildRequestBody(998, LoginManager.getUsername(), group));
		Response r = new Response();
		// Only group 0 empties the list before parsing. The group is also passed to the handler as
		// its argument.
		if(group == 0){
			letters.clear();
		}
		RequestHelper.parseResponse(r, iter, recordListHandler, group);
		return r;
	}
	
	public static Response sendLetter(boolean toAlliance, String receiver, String subject, String content) {
		// toAlliance selects request 985, otherwise 996. Both carry the username, receiver,
		// subject and content.
		Iterator iter = RequestHelper.postToServer((toAlliance) ? RequestHelper.buildRequestBody(985, LoginManager.getUsername(), receiver, subject, content) :
									RequestHelper.buildRequestBody(996, LoginManager.getUsername(), receiver, subject, content));
		Response r = new Response();
		RequestHelper.parseResponse(r, iter, resultHandler, receiver, toAlliance);
		
		return r;
	}

	public static ArrayList getLetters() {
		return letters;
	}
	
	public static ConfirmResponse fetchLetter(int recordid) {
		long time = System.currentTimeMillis();
		// The body is assembled by hand: 997, the current time in milliseconds, the username and
		// the record id, each ending in CRLF.
		String content = "997" + "\r\n" + time + "\r\n" + LoginManager.getUsername() + "\r\n" + recordid + "\r\n";
		String response = com.melrolio.kingdom.contributor.MelrolioKingdomUploader.postData(content, RequestHelper.serverUrl(), 10000);
		String[] lines = null;
		ConfirmResponse mResponse = null;
		if (response != null){
			lines = TextUtils.split(response, "\r\n");
			// A null reply, or one of nine lines or fewer, returns null.
			if (lines.length > 9){
				mResponse = new ConfirmResponse();
				mResponse.text = lines[0];
				mResponse.code = Integer.valueOf(lines[2]);
				KingdomLog.info("detailfb.mAction_confirm:" + mResponse.code);
				if (mResponse.code == 1) {
					mResponse.code = 0;
					int i = 3;
					for( ; i < lines.length - 1; i+=8){
						int id = Integer.valueOf(lines[i]);
						if (id == recordid){
							int group = Integer.valueOf(lines[i+1]);
							String from = lines[i + 2];
							String date = lines[i + 3];
							String title = lines[i + 4];
							String header = lines[i + 5];
							i += 6;
							// all lines up to the last two belong to the message body
							StringBuilder builder = new StringBuilder();
							while(i < lines.length - 3) {
								builder.append(lines[i]).append("\r\n");
								i ++;
							}
							header += builder.toString();
							String greeting = lines[i];
							i ++;
							String footer = lines[i];
							mResponse.letter = new Letter(id, group, 1, from, title, date);
							// The body is appended to the header, and every asterisk is stripped
							// from the result.
							mResponse.letter.content = header.replace("*", "");
							mResponse.greeting = greeting;
							mResponse.footer = footer;
							break;
						}
					}
				}
			}
		}
		return mResponse;
	}
	
	public static Response deleteLetter(int recordid){
		// Request 984. The record id is also passed to the handler.
		Iterator iter = RequestHelper.postToServer(RequestHelper.buildRequestBody(984, LoginManager.getUsername(), recordid));
		Response r = new Response();
		RequestHelper.parseResponse(r, iter, removeHandler, recordid);
		return r;
	}
}
