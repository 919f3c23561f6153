/*
 * Shows a web page whose address and page type come from the launching intent. `loadUrlFromIntent`
 * picks the title from the type and labels the buttons. It hides the done and extra buttons for
 * the server-comments type, then gives the address to `LoadUrlTask`, which loads it in
 * `onPostExecute` after its background step. `onDone` and `onExtra` reuse `LoadUrlTask` for other
 * pages. The back key steps back through WebView history before falling to the default handling.
 */
package com.melrolio.kingdom.activity.management;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.LoginManager;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.views.BackwoodActivityTemplate;

public class WebViewActivity extends BackwoodActivityTemplate {
	/**
	 * These extra keys and type values are shared with `ManagementActivity`, which fills them when
	 * it starts this screen.
	 */
	final static String REQUEST_URL = "URL";

	final static String WEB_TYPE = "WebType";

	final static int COMMENTS_ABOUT_GAME = 0;

	final static int COMMENTS_ABOUT_SERVER = 1;

	final static int QUICK_SUPPORT = 2;

	final static int RECHARGE_INTERFACE = 3;

	final static int CLICK_REWARDS = 4;

	WebView webView;

	private void loadUrlFromIntent() {
		Intent intent = getIntent();
		String url = intent.getStringExtra(REQUEST_URL);
		// -1 matches no case, so the title is left as the base class set it.
		int webType = intent.getIntExtra(WEB_TYPE, -1);

		switch (webType) {
		case COMMENTS_ABOUT_GAME:
			setTitleText(R.string.comments_about_game);
			break;
		case COMMENTS_ABOUT_SERVER:
			setTitleText(R.string.comments_about_server);
			break;
		case QUICK_SUPPORT:
			setTitleText(R.string.quick_support);
			break;
		case RECHARGE_INTERFACE:
			setTitleText(R.string.recharge_interface);
			break;
		case CLICK_REWARDS:
			setTitleText(R.string.click_rewards);
			break;
		}

		this.setDoneText(R.string.more_information);
		this.setExtraText(R.string.go_to_quick_support);
		this.setBackText(R.string.close);

		// Must be assigned before `LoadUrlTask` runs, because its `loadPage` and `onKeyDown` both
		// use this field.
		this.webView = (WebView) findViewById(R.id.detailsWebView);
		if(webType==COMMENTS_ABOUT_SERVER){
			this.getDoneButton().setVisibility(View.INVISIBLE);
			this.getExtraButton().setVisibility(View.INVISIBLE);
		}
		new LoadUrlTask(this).execute(new String[] { url });

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key while the page has history, so the activity stays open.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDone() {
		new LoadUrlTask(this).execute(new String[] { "http://www.game.example/forum" });
	}

	@Override
	public void onExtra() {
		// Builds the address from the session key and the server id, so a player must be loaded.
		String url = String
				.format(
						"https://www.game.example/quicksupport/index.php?aut=%1$s&serverid=%2$d",
						LoginManager.getSessionKey(), GameState.getPlayer().serverId);
		KingdomLog.info("support url is ------->opening quick support page");
		new LoadUrlTask(this).execute(new String[] { url });
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setupLayout(savedInstanceState, R.layout.details_web_view_activity,
				273);

		loadUrlFromIntent();

	}
}
