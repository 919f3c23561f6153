/*
 * Handles the server reply to a registration. On success it copies the returned account fields
 * into the shared login session, records the registered name and sets a confirmation message. On
 * failure it picks an error message from the reply code. LoginManager.register passes the session
 * itself as the response, so both methods act on one object.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.api.response.SessionResponse;

import java.util.Iterator;

class AccountHandler implements ResponseHandler {
	
	@Override
	public void fillData(Iterator iter, Response r, Object... values) {
		readAccount(iter, (SessionResponse)r, values);
	}
	
	/**
	 * Uid and expiry are read only if another value remains, so a short reply leaves those fields
	 * as they were. Expiry arrives as a decimal string and is parsed to a long.
	 */
	public void readAccount(Iterator iter, SessionResponse r, Object... values) {
		
		if (iter.hasNext() ) LoginManager.session.getAccount().setName((String) iter.next());
		if( iter.hasNext() ) LoginManager.session.getAccount().setUid((String) iter.next());
		if ( iter.hasNext() ) {
			String expiry = (String) iter.next();
			LoginManager.session.setExpiry(Long.valueOf(expiry));
		}
		// values[0] must be supplied. register passes the account name, which is also inserted
		// into the confirmation text.
		LoginManager.lastLoginName = String.valueOf(values[0]);
		LoginManager.session.message = Kingdom.instance.getString(R.string.hub_registered, LoginManager.lastLoginName);
	}
	
	@Override
	public void describeError(Iterator iter, Response r, Object... values) {
		describeError(iter, (SessionResponse)r, values);
	}
	
	public void describeError(Iterator iter, SessionResponse r, Object... values) {
		switch(LoginManager.session.code) {
		case 1000:
			LoginManager.session.message = Kingdom.instance.getString(R.string.error_registered);
			break;
		case 1001:
			LoginManager.session.message = Kingdom.instance.getString(R.string.error_validate_user_locked);
			break;
		default:
			r.message = RequestHelper.buildErrorMessage(r.code);
		}
	}

}
