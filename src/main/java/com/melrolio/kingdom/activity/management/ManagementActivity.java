/*
 * Account management screen with 10 buttons handled by `onClick`. They open other screens, ask to
 * confirm 20- or 50-coin purchases, or open `WebViewActivity` on pages built from the session key,
 * the player name and the server id. `onLoadDone` fills the VIP countdowns, the server id and the
 * app version from the `GameState` player. VIP time chosen in `VIPTimeActivity` comes back through
 * `onActivityResult` and is sent as request 39, and coin purchases go out as request 40.
 * `requestHandler` turns both replies into message dialogs.
 */
package com.melrolio.kingdom.activity.management;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.alliance.InviteFriendsActivity;
import com.melrolio.kingdom.activity.chat.FriendBlockActivity;
import com.melrolio.kingdom.activity.facebook.FaceBookConnectActivity;
import com.melrolio.kingdom.activity.pushservice.ServerpushServiceActivity;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.LoginManager;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.task.BuyVipTimeTask;
import com.melrolio.kingdom.views.ActivityTemplate;

public class ManagementActivity extends ActivityTemplate implements
		View.OnClickListener {

	/**
	 * Passes this activity as both the dialog host and the progress host. The buy listeners and
	 * `BuyVipTimeTask` all report through this one callback, told apart by request id.
	 */
	public RequestCallback requestHandler = new ManagementRequestListener(this,
			this, this);

	private TextView vipTimerView;
	private TextView vipExpireView;
	private TextView serverIdView;
	private TextView versionView;

	public static void launch(Context context) {
		Intent intent = new Intent(context, ManagementActivity.class);
		context.startActivity(intent);
	}

	private void initViews() {
		this.setTitleText(R.string.management);
		this.getConfirmButton().setVisibility(View.INVISIBLE);
		((Button) findViewById(R.id.home_btn_button_01))
				.setOnClickListener(this);
		((Button) findViewById(R.id.home_btn_button_02))
				.setOnClickListener(this);
		((Button) findViewById(R.id.home_btn_button_03))
				.setOnClickListener(this);
		((Button) findViewById(R.id.home_btn_button_04))
				.setOnClickListener(this);
		((Button) findViewById(R.id.home_btn_button_05))
				.setOnClickListener(this);
		((Button) findViewById(R.id.home_btn_button_07))
				.setOnClickListener(this);
		((Button) findViewById(R.id.home_btn_button_08))
				.setOnClickListener(this);
		((Button) findViewById(R.id.home_btn_button_09))
				.setOnClickListener(this);
		((Button) findViewById(R.id.home_btn_button_10))
				.setOnClickListener(this);
		((Button) findViewById(R.id.home_btn_button_11))
				.setOnClickListener(this);
		vipTimerView = ((TextView) findViewById(R.id.home_vip_timer));
		vipExpireView = ((TextView) findViewById(R.id.home_vip_expire));
		serverIdView = ((TextView) findViewById(R.id.sever_id_info));
		versionView = ((TextView) findViewById(R.id.version_info));
		// Fills the VIP, server and version texts as soon as the views are found.
		this.onLoadDone();
	}

	@Override
	public void onConfirm() {

	}

	@Override
	public void onLoadDone() {
		// Does nothing until a player is loaded. `cancelTimers` runs before either
		// `startCountDown` call.
		if (GameState.getPlayer() != null) {
			cancelTimers();
			KingdomLog.info("Vip Time: " + GameState.getPlayer().vipExpireTime);
			// update vip flash period
			if (GameState.getPlayer().vipFlashTime > 0) {
				// The player value is multiplied by 1000 before use, so 3600 becomes 3,600,000. A
				// countdown starts only when the value is positive, and the same holds for the
				// expiry below.
				startCountDown(vipTimerView,
						GameState.getPlayer().vipFlashTime * 1000L,
						getString(R.string.vip_flash_period_information)).start();
			}

			// update vip expiry countdown
			if (GameState.getPlayer().vipExpireTime > 0) {

				startCountDown(vipExpireView,
						GameState.getPlayer().vipExpireTime * 1000L,
						getString(R.string.vip_expired_information)).start();
			}

			// update server id information
			if (GameState.getPlayer().serverId != -1) {
				// A server id of -1 leaves the text as the layout set it.
				serverIdView.setText(String.format(
						getString(R.string.server_id_information),
						GameState.getPlayer().serverId));
			}
			// Stays "unknown" when the package lookup throws `NameNotFoundException`.
			String versionName = "unknown";
			try {
				versionName = this.getPackageManager().getPackageInfo(
						this.getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				KingdomLog.error("Could not get version.");
			}

			versionView.setText(String.format(
					getString(R.string.version_information), versionName));
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is `RESULT_OK`. Only request code 101 is handled, and results for 102, 104 and 105
		// fall to the default branch.
		if (resultCode == -1) {
			switch (requestCode) {
			default:
				break;
			case 101:
				// The extra defaults to -1, which sends nothing. Any other value goes out as
				// request 39, whose reply `ManagementRequestListener` handles.
				int i = data.getIntExtra("selectedcoinpay", -1);
				if (i != -1) {
					getProgressIndicator().show();
					new BuyVipTimeTask(requestHandler, 39)
							.execute(new Integer[] { i });
				}
				break;

			}
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		default:
			break;
		case R.id.home_btn_button_04:
			startActivity(new Intent(this, ServerpushServiceActivity.class));
			break;
		case R.id.home_btn_button_05:

			// Request code 101 pairs this launch with the branch in `onActivityResult`.
			startActivityForResult(new Intent(this, VIPTimeActivity.class), 101);
			break;
		case R.id.home_btn_button_02:
			if (GameState.getPlayer() != null) {
				// The confirm dialog shows the current coin count. Confirming runs
				// `ManagementBuy20Listener`, which sends request 40 for 20.
				this.showConfirmDialog(
						String.format(getString(R.string.hint_buy_coin),
								GameState.getPlayer().coins), new ManagementBuy20Listener(this));
			}
			break;
		case R.id.home_btn_button_01:
			startActivity(new Intent(this, FriendBlockActivity.class));
			break;
		case R.id.home_btn_button_03:
			if (GameState.getPlayer() != null) {
				this.showConfirmDialog(
						String.format(getString(R.string.hint_buy_coin_50),
								GameState.getPlayer().coins), new ManagementBuy50Listener(this));
			}
			break;
		case R.id.home_btn_button_07:
			startActivityForResult(new Intent(this, InviteFriendsActivity.class), 102);
			break;
		case R.id.home_btn_button_08:
			// Without a player there is no server id for the page address, so the click is
			// ignored. The same guard appears on buttons 09 and 10.
			if (GameState.getPlayer() == null) break;
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra(WebViewActivity.REQUEST_URL, String.format(
					"https://www.game.example/quicksupport/index.php?aut=%1$s&serverid=%2$d",
					LoginManager.getSessionKey(), GameState.getPlayer().serverId));
			intent.putExtra(WebViewActivity.WEB_TYPE, WebViewActivity.QUICK_SUPPORT);
			this.startActivityForResult(intent, 104);
			break;
		case R.id.home_btn_button_09:
			if (GameState.getPlayer() == null) break;
			Intent intent1 = new Intent(this, WebViewActivity.class);
			intent1.putExtra(WebViewActivity.REQUEST_URL, String.format(
					"https://www.passport.example/passport/login_user.php?username=%1$s&serverid=%2$d",
					encodeParam(GameState.getPlayer().name), GameState.getPlayer().serverId));
			intent1.putExtra(WebViewActivity.WEB_TYPE, WebViewActivity.RECHARGE_INTERFACE);
			this.startActivityForResult(intent1, 104);
			break;
		case R.id.home_btn_button_10:
			if (GameState.getPlayer() == null) break;
			Intent intent2 = new Intent(this, WebViewActivity.class);
			intent2.putExtra(WebViewActivity.REQUEST_URL, String.format(
					"https://www.passport.example/passport/login_user.php?username=%1$s&serverid=%2$d",
					encodeParam(GameState.getPlayer().name), GameState.getPlayer().serverId));
			intent2.putExtra(WebViewActivity.WEB_TYPE, WebViewActivity.COMMENTS_ABOUT_GAME);
			this.startActivityForResult(intent2, 104);
			break;
		case R.id.home_btn_button_11:
			this.startActivityForResult(new Intent(this,
					FaceBookConnectActivity.class), 105);
			KingdomLog.info("on click");
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout must be set before `initViews` looks up its views.
		super.setupLayout(savedInstanceState, R.layout.management_section);
		initViews();
		this.addHintView(this, 2131361821);
	}

	/**
	 * Encodes as UTF-8, so "Sir Ann" becomes "Sir+Ann". If encoding throws, the raw value is
	 * returned.
	 */
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	
}
