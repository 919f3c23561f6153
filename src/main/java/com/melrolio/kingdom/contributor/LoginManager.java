/*
 * Holds the single login session shared with the response handlers in this package. It performs
 * the account requests (device, automatic and manual login, registration, binding and
 * verification), each by building a numbered request body, posting it and letting a handler parse
 * the reply into either the session or a fresh Response. It also stores login data in a private
 * app file, encrypting it with Crypto on write and decrypting it on read.
 */
package com.melrolio.kingdom.contributor;

import android.content.Context;
import android.content.pm.PackageManager;

import com.melrolio.kingdom.ContributorMessage;
import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.api.response.SessionResponse;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.security.Crypto;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;

public class LoginManager {
	/**
	 * Filled in by the handlers during parseResponse and returned by the login methods, so every
	 * login, registration and auto-login reuses this one object.
	 */
	static final SessionResponse session = new SessionResponse();
	
	/**
	 * Set by ManualLoginHandler and AccountHandler from the name each caller passes as values[0].
	 */
	static String lastLoginName = null;
	/**
	 * Updated only after a deviceLogin or login reply is parsed, and is true only when mode is 1.
	 */
	private static boolean manualLogin = false;
	
	/**
	 * Each request type has its own handler instance. The handlers keep no fields, so one instance
	 * can be shared across calls.
	 */
	private static ResponseHandler sendHandler = new LoginHandler();
	private static ResponseHandler manualHandler = new ManualLoginHandler();
	private static ResponseHandler accountHandler = new AccountHandler();
	private static ResponseHandler bindHandler = new BindHandler();
	private static ResponseHandler loginHandler = new ErrorTextHandler();
	

	/**
	 * Returns null when the file is missing, when reading fails or when decryption or parsing
	 * throws, and the data otherwise.
	 */
	public static ContributorMessage readLoginFile(Context context){
		ContributorMessage cm = null;
		
		KingdomLog.logInfo("LoginUtil", "Reading file.");
		
		FileInputStream fileInputStream = null;
		try {
			fileInputStream = context.openFileInput("___app_login");
		} catch (FileNotFoundException e) {
			KingdomLog.logInfo("LoginUtil", "File not found.");
			return null;
		}
		
		// A single read fills at most 2048 bytes. On an empty file read returns -1, the array
		// allocation throws, and the general catch returns null.
		byte[] receivedData = new byte[2048];
		byte[] readData = null;
		
		try {
			int size = fileInputStream.read(receivedData);
			readData = new byte[size];
			
			for(int i = 0; i < size; i++){
				readData[i] = receivedData[i];
			}
			
			// Only the bytes actually read are copied into readData, so the decryption never sees
			// the unused tail of the buffer.
			String decryptedStr = Crypto.decrypt(readData);
			
			KingdomLog.logInfo("LoginUtil", "Login data decrypted.");
			
			cm = new ContributorMessage(decryptedStr);
		} catch (IOException e) {
			KingdomLog.logInfo("LoginUtil", "Reading file error.");
			return null;
		} catch (Exception e) {
			KingdomLog.logInfo("LoginUtil", "Decrypt data failed.");
			e.printStackTrace();
			return null;
		}
		finally{
			if(fileInputStream != null){
				try {
					fileInputStream.close();
				} catch (IOException e) {
					KingdomLog.logInfo("LoginUtil", "Could not close file.");
				}
			}
		}
		
		return cm;
	}
	
	public static Response verifyAccount(String account, String password) {
		// Request 281 carries the current session username ahead of the account and password, so
		// it assumes a prior login has set the name.
		Iterator iter = RequestHelper.postToServer(RequestHelper.buildRequestBody(281, getUsername(), account, password));
		Response r = new Response();
		RequestHelper.parseResponse(r, iter, loginHandler);
		return r;
	}
	
	public static SessionResponse deviceLogin(ContributorMessage cm, int mode) {
		String name = cm.getName();
		// Uses the same request code 101 as login, but with an empty name and password and the
		// stored login data in the third position. The name passed to the handler becomes
		// lastLoginName.
		Iterator iter = RequestHelper.postRequest(RequestHelper.buildRequestBody(101, "", "", cm.getData(), "", Integer.valueOf(mode), Kingdom.deviceId, "", "",
				Integer.valueOf(2), Integer.valueOf(getVersionCode())), "http://accounts.example/login/port_device.php");
		RequestHelper.parseResponse(session, iter, manualHandler, name);
		// Set after parsing, so it reflects the mode of the last request even when the reply was
		// an error.
		if (mode == 1) {
			manualLogin = true;
		} else {
			manualLogin = false;
		}
		return session;
	}
	
	public static SessionResponse autoLogin(String name) {
		// The body carries the device id, the app version code and the constant 2, and no
		// credentials.
		String body = RequestHelper.buildRequestBody(103, Kingdom.deviceId, Integer.valueOf(getVersionCode()), Integer.valueOf(2));
		KingdomLog.logInfo("send data", body);
		Iterator iter = RequestHelper.postRequest(body, "http://accounts.example/login/port_device.php");
		RequestHelper.parseResponse(session, iter, sendHandler);
		return session;
	}
	
	public static SessionResponse login(String name, String password, int mode) {
		// The name is also passed to the handler, which stores it as lastLoginName when the login
		// succeeds.
		String body = RequestHelper.buildRequestBody(101, name, password, "", "", Integer.valueOf(mode), Kingdom.deviceId, "", "", Integer.valueOf(2),
				Integer.valueOf(getVersionCode()));
		KingdomLog.info("manual login request built");
		Iterator iter = RequestHelper.postRequest(body, "http://accounts.example/login/port_device.php");
		RequestHelper.parseResponse(session, iter, manualHandler, name);
		if (mode == 1) {
			manualLogin = true;
		} else {
			manualLogin = false;
		}
		return session;
	}
	
	public static SessionResponse register(String account, String password, String email, String code, String key) {
		// the last two values are sent in swapped order
		Iterator iter = RequestHelper.postRequest(RequestHelper.buildRequestBody(100, account, password, email, key, code), "http://accounts.example/login/port_device.php");
		// The account is passed as values[0], which AccountHandler uses for lastLoginName and the
		// confirmation text.
		RequestHelper.parseResponse(session, iter, accountHandler, account);
		return session;
	}
	
	public static void writeLoginFile(Context context, ContributorMessage cm){
		KingdomLog.logInfo("LoginUtil", "Writing file.");
		
		FileOutputStream fileOutputStream = null;
		try {
			// MODE_PRIVATE replaces any earlier contents, so the file always holds the latest
			// login data.
			fileOutputStream = context.openFileOutput("___app_login", Context.MODE_PRIVATE);
		} catch (FileNotFoundException e) {
			KingdomLog.logInfo("LoginUtil", "File not found.");
			return;
		}
		
		try {
			// Failures are only logged. The caller gets no signal and may be left with a partly
			// written file.
			fileOutputStream.write(Crypto.encrypt(cm.getData()));
			fileOutputStream.flush();
		} catch (IOException e) {
			KingdomLog.logInfo("LoginUtil", "Writing file error.");
		} catch (Exception e) {
			KingdomLog.logInfo("LoginUtil", "Encrypt data failed.");
		}
		finally{
			if(fileOutputStream != null){
				try {
					fileOutputStream.close();
				} catch (IOException e) {
					KingdomLog.logInfo("LoginUtil", "Could not close file.");
				}
			}
		}
	}
	
	public static boolean isManualLogin() {
		return manualLogin;
	}
	
	public static Response bindAccount(String account, String password, String email, String code, String key) {
		// Request 280 starts with the current username, followed by the new account details in the
		// order given.
		Iterator iter = RequestHelper.postToServer(RequestHelper.buildRequestBody(280, getUsername(), account, password, email, code, key));
		Response r = new Response();
		RequestHelper.parseResponse(r, iter, bindHandler);
		return r;
	}
	
	public static String getUsername() {
		return session.getAccount().getName();
	}
	
	public static String getToken() {
		return session.getAccount().getToken();
	}
	
	public static String getSessionKey() {
		return session.getSessionKey();
	}
	
	/**
	 * Returns 0 when the package manager cannot find the app's own package.
	 */
	public static int getVersionCode() {
		int versionCode = 0;
		try {
			versionCode = Kingdom.instance.getPackageManager().getPackageInfo(Kingdom.instance.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			KingdomLog.error("Could not get versioncode.");
		}
		return versionCode;
	}
	
}
