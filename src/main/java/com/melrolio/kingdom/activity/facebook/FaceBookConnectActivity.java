/*
 * Builds the Facebook screen: setupViews looks up the layout's views, creates the session and
 * request objects, restores saved login data and attaches click and registry listeners. The enable
 * and disable listeners flip GameState.facebookBound and call savePreference, which writes it
 * under a key made from the kingdom id and server id. LoginViewListener and LogoutViewListener
 * reach statusText and loggedInHint through the registry, while the login button keeps its own
 * listener there. onDestroy takes both view listeners and the button's listener out of the
 * registry again.
 */
package com.melrolio.kingdom.activity.facebook;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.KingdomActivty;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.log.KingdomLog;

/**
 * Screen for linking the account to Facebook and switching game sharing on or off. The switch
 * lives in GameState.facebookBound and is stored separately for each kingdom.
 */
public class FaceBookConnectActivity extends KingdomActivty {
	static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	/**
	 * Permission names handed to the login button, which passes them on when its click listener
	 * calls session.a to log in.
	 */
	private static final String[] permissions = {"publish_stream", "read_stream", "offline_access"};
    private LoginButton loginButton;

    private Button enableButton;
    private Button disableButton;
    private Button actionButton;

	private TextView titleText;
	
    /**
     * These views are package-visible so the listener classes in this package can write to them
     * directly.
     */
    TextView loggedInHint;
    TextView statusText;
    TextView sharingStatusText;
    
    
    private com.b.a.f session;
    /**
     * Package-visible so LoginViewListener can request the "me" object with it once login
     * succeeds.
     */
    com.b.a.a_2 facebookRequest;

    /**
     * The listener fields are built during construction with this, before any view exists. Their
     * view calls only run when they are invoked, which happens after setupViews has assigned the
     * views.
     */
    private View.OnClickListener enableListener = new EnableSharingListener(this);

	private View.OnClickListener disableListener = new DisableSharingListener(this);
    
    private View.OnClickListener actionListener = new ActionButtonClickListener(this);

    private LoginListener loginViewListener = new LoginViewListener(this);

    private LogoutListener logoutViewListener = new LogoutViewListener(this);

	private SharedPreferences preferences;
	private String prefKey;
	private Context context=null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook);
        context=this;        
        setupViews();
    }
    
    private void setupViews() {
        if (APP_ID == null) {
        	KingdomLog.warn("Facebook Applicaton ID must be specified before running this example: see Example.java");
        }
        
    	loginButton = (LoginButton) findViewById(R.id.login_button);
        statusText = (TextView) findViewById(R.id.status_text);

        enableButton =(Button) findViewById(R.id.enable_button);
        disableButton =(Button) findViewById(R.id.disable_button);
        actionButton =(Button) findViewById(R.id.action_button);
        
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("FaceBook");
        loggedInHint= (TextView) findViewById(R.id.logged_in_hint);
        sharingStatusText = (TextView) findViewById(R.id.sharing_status);
        
        // The request object wraps this same session. syncFacebook runs before
        // loginButton.initialize and the session.a() check below, so both of them see the state it
        // leaves.
        session = new com.b.a.f();
        facebookRequest = new com.b.a.a_2(session);
        FacebookLoginHelper.syncFacebook(session, this);

    	
        FacebookSessionRegistry.addLoginListener(loginViewListener);
        FacebookSessionRegistry.addLogoutListener(logoutViewListener);
        loginButton.initialize(session, permissions);
        
        loggedInHint.setVisibility(session.a()? View.VISIBLE : View.INVISIBLE);
        enableButton.setText(getString(R.string.sharing_status_enabled));
        disableButton.setText(getString(R.string.sharing_status_disabled));
        actionButton.setText(getString(R.string.action_button));
        enableButton.setOnClickListener(enableListener);
        disableButton.setOnClickListener(disableListener);
        actionButton.setOnClickListener(actionListener);

        
        if (GameState.getKingdom() != null) {
        	// Key is the kingdom id, then server, then a suffix. For example, kingdom 1000 on server 3
        	// gives "10003_facebook", the key the city and ContributorService read back.
        	prefKey = String.valueOf(GameState.getKingdom().id) + GameState.getKingdom().serverId + "_facebook";
        }
        else {
        	// finish() only asks for the activity to close, so the rest of setupViews still runs,
        	// and prefKey stays null.
        	KingdomLog.error("KingdomUtil.getKingdom() should not be null.");
        	finish(); //Finish this activity
        }
        // savePreference checks for this assignment, so it writes only after this line has run.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);      
        // The text comes from the in-memory flag; the stored preference is not read back here.
        if (GameState.facebookBound) sharingStatusText.setText(getString(R.string.sharing_status_enabled)); 
        else sharingStatusText.setText(getString(R.string.sharing_status_disabled));
    }
    
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The registry outlives this screen, so its listeners and the button's leave it here.
        FacebookSessionRegistry.removeListener(loginViewListener);
        FacebookSessionRegistry.removeListener(logoutViewListener);
        // Takes out the button's own state listener, which was registered in initialize.
        loginButton.release();
    }

	/**
	 * Stores the current GameState.facebookBound under prefKey. Does nothing until setupViews has
	 * assigned preferences, and commit() writes synchronously.
	 */
	final void savePreference() {       
        if (preferences != null) {
        	SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean(prefKey, GameState.facebookBound);
			editor.commit();
        }
    }
}
