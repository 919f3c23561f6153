/*
 * Handles the reply to a manual or device login. A success copies the returned name, and an
 * optional uid and expiry, into the shared session and records the name the caller passed as the
 * last login name. A failure maps the session's code to a login error message.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.api.response.SessionResponse;

import java.util.Iterator;

class ManualLoginHandler implements ResponseHandler {

	@Override
	public void fillData(Iterator iter, Response r, Object... values) {
		readManualSession(iter, (SessionResponse)r, values);
	}
	
	public void readManualSession(Iterator iter, SessionResponse r, Object... values) {
		// The name is required and is read without a hasNext check, while uid and expiry are each
		// optional.
		LoginManager.session.getAccount().setName((String) iter.next());
		if( iter.hasNext() ) LoginManager.session.getAccount().setUid((String) iter.next());
		if ( iter.hasNext() ) {
			String expiry = (String) iter.next();
			LoginManager.session.setExpiry(Long.valueOf(expiry));
		}
		// values[0] must be present. Both login and deviceLogin pass a name, and String.valueOf
		// turns a null into the text "null".
		LoginManager.lastLoginName = String.valueOf(values[0]);
	}

	@Override
	public void describeError(Iterator iter, Response r, Object... values) {
		describeError(iter, (SessionResponse)r, values);
	}
	
	public void describeError(Iterator iter, SessionResponse r, Object... values) {
		// Same code mapping as the auto-login handler, plus 1012. Any other code gets the generic
		// login error.
		switch(LoginManager.session.code) {
		case 1:
			LoginManager.session.message = Kingdom.instance.getString(R.string.error_offline);
			break;
		case 1000:
			LoginManager.session.message = Kingdom.instance.getString(R.string.error_validate_login_under_maintenance);
			break;
		case 1010:
			LoginManager.session.message = Kingdom.instance.getString(R.string.error_validate_login_wrong_username_or_password);
			break;
		case 1011:
			LoginManager.session.message = Kingdom.instance.getString(R.string.error_validate_login_user_locked);
			break;
		case 1012:
			LoginManager.session.message = Kingdom.instance.getString(R.string.error_username_not_exist);
			break;
		default:
			LoginManager.session.message = Kingdom.instance.getString(R.string.error_validate_login);
		}
		
	}

}
