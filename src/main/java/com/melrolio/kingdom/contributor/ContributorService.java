/*
 * Static client calls for account, purchase and social actions, each built the same way: a request
 * id and the logged-in username go into a body, RequestHelper posts it, and a shared handler
 * parses the returned token iterator into a fresh result object. It also owns clientSettings,
 * which CityStatusHandler updates, keeps Facebook binding flags in GameState using
 * SharedPreferences, and maps server codes 1 to 20 to localized text for StateLoadHandler.
 */
package com.melrolio.kingdom.contributor;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.melrolio.kingdom.ClientSettings;
import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.model.response.ArmyInfoResponse;
import com.melrolio.kingdom.contributor.model.response.FeedPublishResult;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.model.response.StatusResult;

import java.net.URLEncoder;
import java.util.Iterator;

public class ContributorService {
	/**
	 * Package-visible so handlers in this package can write to it; getClientSettings returns this
	 * same instance.
	 */
	static ClientSettings clientSettings = new ClientSettings();
	/**
	 * The handlers keep no fields, so each instance is shared by every call that uses it.
	 */
	private static ResponseHandler emptyStatusHandler = new EmptyStatusHandler();
	private static ResponseHandler vipTimeHandler = new VipTimeReplyHandler();
	private static ResponseHandler speedUpHandler = new SpeedUpReplyHandler();
	private static ResponseHandler productionBoostHandler = new ProductionBoostReplyHandler();
	private static ResponseHandler inviteMailHandler = new InviteMailReplyHandler();
	private static ResponseHandler loyaltyHandler = new LoyaltyReplyHandler();
	private static ResponseHandler purchaseReplyHandler = new PurchaseReplyHandler();

    public static ClientSettings getClientSettings() {
        return clientSettings;
    }

    public static Response loadFacebookLogin (SharedPreferences preferences, com.b.a.f clsFacebook){
        // facebookStatus is cleared first so that a value from an earlier call does not survive
        // when the checks below fail.
        GameState.facebookStatus = null;
        Response response = new Response();
        //read facebook binding status
        String bindingKey = String.valueOf(GameState.getPlayer().id)+GameState.getPlayer().serverId+"_facebook";
        // With no preferences, or no stored key, facebookBound keeps whatever value GameState
        // already held.
        if (preferences != null && preferences.contains(bindingKey)) {
            GameState.facebookBound = preferences.getBoolean(bindingKey, false);
        }
        // Only a bound account for which clsFacebook.a() returns false gets the facebookok status.
        if(GameState.facebookBound && !clsFacebook.a()) {
            GameState.facebookStatus = "facebookok";
        }
        // Always reports code 0; the outcome of the checks is kept only in GameState.
        response.code = 0;
        return response;
    }
    public static FeedPublishResult publishFeed (com.b.a.f clsFacebook, String upgrade, String facebookTickUrl, String attachName, String username) {
        // Request 255 is posted first, and the publish step runs only when the post returns a
        // non-null iterator.
        Iterator it = RequestHelper.postToServer(RequestHelper.buildRequestBody(255, LoginManager.getUsername()));
        FeedPublishResult response = new FeedPublishResult();
        // When the iterator is null, or the account is not bound, response.code is not set here.
        if (it != null) {
            try{
                if(GameState.facebookBound && clsFacebook.a()){
                    final Bundle bundle = new Bundle();
                    String attachment, messageTitle, messageBody;
                    messageTitle = "AttachName:" +attachName;
                    messageBody = "Upgrade:" +upgrade;
                    // The caption is the labelled attachName and the description is the labelled
                    // upgrade; facebookTickUrl becomes the image source. The whole JSON string is
                    // URL-encoded before it goes into the bundle.
                    attachment = "{\"name\":\"Castle Realm\",\"href\":\"http://itunes.apple.com/us/app/idAPP_ID?mt=8\"," +
                                    "\"caption\":\""+messageTitle+"\",\"description\":\""+messageBody+"\",\"media\":[{\"type\":\"image\",\"src\":" +
                                    "\""+ facebookTickUrl +"\",\"href\":\"http://www.game.example/\"}],\"properties\":{\"Homepage\":" +
                                    "{\"text\":\"Game homepage\",\"href\":\"http://www.game.example\"}}}";
                    bundle.putString("method", "stream.publish");
                    bundle.putString("attachment", URLEncoder.encode(attachment));
                    String response2 = clsFacebook.a(bundle);
                    // A null reply, an empty reply or the literal false all count as failure with
                    // code 1; any other reply text is success with code 0.
                    if(response2 == null || response2.equals("") || response2.equals("false")){
                        response.code = 1;
                    } else {
                        response.code = 0;
                    }
                }
            }catch (Throwable e){
                // Any Throwable, including one from the publish call, is printed and becomes code
                // 1 instead of propagating.
                e.printStackTrace();
                response.code = 1;
            }
        }
        return response;
    }


	
	public static Response sendInviteMail(String name) {
		// Request 950 carries the invited name; InviteMailReplyHandler reads one flag token from
		// the reply.
		Iterator it = RequestHelper.postToServer(RequestHelper.buildRequestBody(950, LoginManager.getUsername(), name));
		Response response = new Response();

		RequestHelper.parseResponse(response, it, inviteMailHandler);
		return response;	
	}		

	public static Response fetchItemAction(String item, int count) {
		// Request 247 carries the item name and count; its handler sets either a fixed success
		// text or a code-specific error text.
		Iterator it = RequestHelper.postToServer(RequestHelper.buildRequestBody(247, LoginManager.getUsername(), item, count));
		Response response = new Response();
		
		RequestHelper.parseResponse(response, it, speedUpHandler);
		return response;
	}
	
	public static StatusResult fetchAchievement(int achievementId) {
		// The trailing 0 is always sent as the last field. EmptyStatusHandler reads no tokens, so
		// only code and message reach the caller.
		Iterator it = RequestHelper.postToServer(RequestHelper.buildRequestBody(244, LoginManager.getUsername(), achievementId, 0));
		StatusResult response = new StatusResult();
		
		RequestHelper.parseResponse(response, it, emptyStatusHandler);
		return response;
	}
	
	public static Response buyVipTime(int cityid) {
		Iterator it = RequestHelper.postToServer(RequestHelper.buildRequestBody(249, LoginManager.getUsername(), cityid));
		Response response = new Response();
		
		RequestHelper.parseResponse(response, it, vipTimeHandler);
		return response;
	}
	
	/** Request 285: buys this many coins with the account's prepaid credit. */
	public static Response buyCoins(int amount) {
		// Request 285 carries only the amount; PurchaseReplyHandler interprets the reply.
		Iterator it = RequestHelper.postToServer(RequestHelper.buildRequestBody(285, LoginManager.getUsername(), amount));
		Response response = new Response();

		RequestHelper.parseResponse(response, it, purchaseReplyHandler);
		return response;
	}

	public static Response restoreLoyalty(int cityid, int unitId) {
		Iterator it = RequestHelper.postToServer(RequestHelper.buildRequestBody(250, LoginManager.getUsername(), cityid, unitId));
		Response response = new Response();
		
		RequestHelper.parseResponse(response, it, loyaltyHandler);
		return response;
	}
	
	public static Response boostProduction(int id, int count) {
		// GameState.getCity() must be non-null, because its position is sent. id is shifted by 4
		// before sending, so id 1 goes out as 5.
		Iterator it = RequestHelper.postToServer(RequestHelper.buildRequestBody(246, LoginManager.getUsername(), GameState.getCity().positionX, GameState.getCity().positionY, id+4, count));
		Response response = new Response();
		
		RequestHelper.parseResponse(response, it, productionBoostHandler);
		return response;
	}

	public static Response reportClientError(String message) {
		// The reply is not parsed, and code is set to 0 regardless, so the caller always sees
		// success.
		RequestHelper.postToServer(RequestHelper.buildRequestBody(303, LoginManager.getUsername(), message));
		Response response = new Response();
		response.code = 0;
		
		return response;
	}

	
	public static StatusResult fetchCityStatus() {
		// Request 245; CityStatusHandler puts the parsed status into clientSettings, not into the
		// returned StatusResult.
		Iterator it = RequestHelper.postToServer(RequestHelper.buildRequestBody(245, LoginManager.getUsername()));
		StatusResult response = new StatusResult();
		RequestHelper.parseResponse(response, it, cityStatusHandler);
		return response;
	}
	/**
	 * Although it is declared after fetchCityStatus, static initializers run during class
	 * initialization, before any static method of the class executes, so the field is set before
	 * it is used.
	 */
	private static ResponseHandler cityStatusHandler = new CityStatusHandler(); 

	public static ArmyInfoResponse fetchArmyInfo() {
		// Uses request id 255, the same id publishFeed posts; here CommandHandler parses the reply
		// into the response's event.
		Iterator it = RequestHelper.postToServer(RequestHelper.buildRequestBody(255, LoginManager.getUsername()));
		ArmyInfoResponse response = new ArmyInfoResponse();
		RequestHelper.parseResponse(response, it, commandHandler);
		return response;
	}
	private static ResponseHandler commandHandler = new CommandHandler();

	public static String getErrorText(int _errorCode) {
		// Codes outside 1 to 20, such as 0 or 21, return this initial value unchanged.
		String errorText = "";

		// Each code n maps to the resource server_error_n, resolved through Kingdom.instance,
		// which must be non-null; code 7, for example, yields server_error_7.
		if (_errorCode == 1) {
			errorText = Kingdom.instance.getString(R.string.server_error_1);
		} else if (_errorCode == 2) {
			errorText = Kingdom.instance.getString(R.string.server_error_2);
		} else if (_errorCode == 3) {
			errorText = Kingdom.instance.getString(R.string.server_error_3);
		} else if (_errorCode == 4) {
			errorText = Kingdom.instance.getString(R.string.server_error_4);
		} else if (_errorCode == 5) {
			errorText = Kingdom.instance.getString(R.string.server_error_5);
		} else if (_errorCode == 6) {
			errorText = Kingdom.instance.getString(R.string.server_error_6);
		} else if (_errorCode == 7) {
			errorText = Kingdom.instance.getString(R.string.server_error_7);
		} else if (_errorCode == 8) {
			errorText = Kingdom.instance.getString(R.string.server_error_8);
		} else if (_errorCode == 9) {
			errorText = Kingdom.instance.getString(R.string.server_error_9);
		} else if (_errorCode == 10) {
			errorText = Kingdom.instance.getString(R.string.server_error_10);
		} else if (_errorCode == 11) {
			errorText = Kingdom.instance.getString(R.string.server_error_11);
		} else if (_errorCode == 12) {
			errorText = Kingdom.instance.getString(R.string.server_error_12);
		} else if (_errorCode == 13) {
			errorText = Kingdom.instance.getString(R.string.server_error_13);
		} else if (_errorCode == 14) {
			errorText = Kingdom.instance.getString(R.string.server_error_14);
		} else if (_errorCode == 15) {
			errorText = Kingdom.instance.getString(R.string.server_error_15);
		} else if (_errorCode == 16) {
			errorText = Kingdom.instance.getString(R.string.server_error_16);
		} else if (_errorCode == 17) {
			errorText = Kingdom.instance.getString(R.string.server_error_17);
		} else if (_errorCode == 18) {
			errorText = Kingdom.instance.getString(R.string.server_error_18);
		} else if (_errorCode == 19) {
			errorText = Kingdom.instance.getString(R.string.server_error_19);
		} else if (_errorCode == 20) {
			errorText = Kingdom.instance.getString(R.string.server_error_20);
		}

		return errorText;
	}
}
