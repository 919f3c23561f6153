/*
 * Turns the status value of a send reply into a user message and a result code. The receiver and
 * an alliance flag, passed by the caller, choose between two success texts.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class ResultHandler implements ResponseHandler {

	@Override
	public void fillData(Iterator iter, Response r, Object... values) {
		// values must hold the receiver and the flag. The flag is true only when its text is
		// "true", ignoring case.
		String receiver = String.valueOf(values[0]);
		boolean toAlliance = Boolean.parseBoolean(String.valueOf(values[1]));
		int status = Integer.valueOf((String) iter.next());
		switch (status){
		case 2:
			r.message = Kingdom.instance.getString(R.string.error_email_invalid);
			break;
		case 1:
			r.message = toAlliance ? String.format(Kingdom.instance.getString(R.string.error_verification_data_sent), receiver) : String.format(Kingdom.instance.getString(R.string.error_mail_validation_sent), receiver); 
			break;
		case 0:
			r.message = Kingdom.instance.getString(R.string.error_wait_for_network_connection);
			break;
		case 99:
			r.message = Kingdom.instance.getString(R.string.error_verified_done);
			break;
		default:
			r.message = Kingdom.instance.getString(R.string.error_bad_captcha);
			break;
		}
		// Status 1 becomes code 0, and every other status is kept as is. For example, 2 gives code
		// 2 with the invalid-email message, and 1 gives code 0 with a success text.
		r.code = status == 1 ? 0 : status;
	}

	@Override
	public void describeError(Iterator iter, Response r, Object... values) {
		r.message = RequestHelper.buildErrorMessage(r.code);
	}

}
