package com.melrolio.kingdom.activity.facebook;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.melrolio.kingdom.R;

/**
 * Image button that shows login or logout art and reacts to taps. initialize must be called before
 * the button is used.
 */
public class LoginButton extends ImageButton {
	String[] permissions;
	com.b.a.f session;
	Handler handler;
	
	public LoginButton(Context context) {
		super(context);
	}
	
	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public LoginButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
     * Sets up the login button for the given session and permissions.
     */
	public void initialize(com.b.a.f session, String[] permissions) {
		this.session = session;
		this.permissions = permissions;
		// LogoutCallback posts through this handler, so initialize must run before any click.
		this.handler = new Handler();
		
        setBackgroundColor(Color.TRANSPARENT); //Set background to be transparent
        setAdjustViewBounds(true); //Keep the drawable's aspect ratio.

        int resourceId = session.a() ? R.drawable.logout_button_show : R.drawable.login_button_show;
        
        setImageResource(resourceId);
        drawableStateChanged();

    	// One listener handles both events: it swaps the image and saves or clears the stored
    	// session.
    	FacebookSessionRegistry.addLoginListener((LoginListener)stateListener);
        FacebookSessionRegistry.addLogoutListener((LogoutListener)stateListener);
		setOnClickListener(new LoginButtonClickListener(this));
	}
	
	/** Takes the listener that initialize registered out of the registry. */
	void release() {
		FacebookSessionRegistry.removeListener(stateListener);
	}

	/**
	 * The field initializer runs during construction, so this exists before initialize registers
	 * it.
	 */
	private LoginButtonStateListener stateListener = new LoginButtonStateListener(this);
	
	

}
