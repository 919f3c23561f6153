/*
 * Sets the user message on a group response. fillData, the success path, casts the response to
 * GroupRecord and sets one fixed string without reading any tokens. describeError casts the same
 * way and gives codes 2620 to 2624 their own strings. Both entry points go through the typed
 * helpers, so a response that is not a GroupRecord fails with ClassCastException.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.contributor.protocol.response.GroupRecord;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class ActionDescriber implements ResponseHandler {

	public void setDefaultDescription(Iterator it, GroupRecord resp, Object... objects) {
		resp.message = Kingdom.instance.getString(2131034973);
	}

	@Override
	public void fillData(Iterator it, Response resp, Object... objects) {
		setDefaultDescription(it, (GroupRecord)resp, objects);
	}
	
	public void describeGroupCode(Iterator it, GroupRecord resp, Object... objects) {
		switch (resp.code) {
		case 2620:
			resp.message = Kingdom.instance.getString(2131034974);
			break;
		case 2621:
			resp.message = Kingdom.instance.getString(2131034976);
			break;
		case 2622:
			resp.message = Kingdom.instance.getString(2131034977);
			break;
		case 2623:
			resp.message = Kingdom.instance.getString(2131034975);
			break;
		case 2624:
			resp.message = Kingdom.instance.getString(2131035046);
			break;
		// Any code outside 2620–2624 gets the shared message that RequestHelper builds from the
		// number.
		default:
			resp.message = RequestHelper.buildErrorMessage(resp.code);
			break;
		}
	}
	
	@Override
	public void describeError(Iterator it, Response resp, Object... objects) {
		describeGroupCode(it, (GroupRecord)resp, objects);
	}
	
}
