/*
 * Handles the reply to an account bind. A success copies the returned name, and an optional uid
 * and expiry, into the shared session and puts a confirmation message on the response. A failure
 * maps the reply code to a message.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class BindHandler implements ResponseHandler {
	
	@Override
	public void fillData(Iterator iter, Response r, Object... values) {
		// The name is read without a hasNext check, unlike the fields after it, so a success reply
		// with no values throws NoSuchElementException.
		LoginManager.session.getAccount().setName((String) iter.next());
		if( iter.hasNext() ) LoginManager.session.getAccount().setUid((String) iter.next());
		if ( iter.hasNext() ) {
			String expiry = (String) iter.next();
			LoginManager.session.setExpiry(Long.valueOf(expiry));
		}
		r.message = Kingdom.instance.getString(R.string.error_bind_result);
	}

	@Override
	public void describeError(Iterator iter, Response r, Object... values) {
		switch(r.code) {
		case 1000:
			r.message = Kingdom.instance.getString(R.string.error_registered);
			break;
		case 1001:
			r.message = Kingdom.instance.getString(R.string.error_validate_user_locked);
			break;
		default:
			r.message = RequestHelper.buildErrorMessage(r.code);
		}
	}
}
