/*
 * On a success reply, formats the player-reported tip with args[0] into the Response message
 * without reading any tokens. Error replies keep the message parseResponse set.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class ReportErrorHandler implements ResponseHandler {

	@Override
	public void fillData(Iterator valueSequence, Response feedback,
			Object... args) {
		feedback.message = String.format(Kingdom.instance.getString(R.string.tip_player_reported), String.valueOf(args[0]));

	}

	@Override
	public void describeError(Iterator valueSequence, Response feedback,
			Object... args) {
        //Do nothing here.
	}

}
