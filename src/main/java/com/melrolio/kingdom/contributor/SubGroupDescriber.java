/*
 * fillData casts the response to GroupRecord and sets one fixed message without reading tokens.
 * describeError casts the same way, maps codes 2690 to 2692 to their own strings and defers others
 * to RequestHelper.buildErrorMessage. A response that is not a GroupRecord throws
 * ClassCastException on either path.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.contributor.protocol.response.GroupRecord;
import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class SubGroupDescriber implements ResponseHandler {

	public void setDefaultDescription(Iterator it, GroupRecord resp, Object... objects) {
		resp.message = Kingdom.instance.getString(2131034966);
	}
	
	@Override
	public void fillData(Iterator it, Response resp, Object... objects) {
		setDefaultDescription(it, (GroupRecord)resp, objects);
	}

	public void describeGroupCode(Iterator it, GroupRecord resp, Object... objects) {
		switch (resp.code) {
		case 2690:
			resp.message = Kingdom.instance.getString(2131034968);
			break;
		case 2691:
			resp.message = Kingdom.instance.getString(2131034967);
			break;
		case 2692:
			resp.message = Kingdom.instance.getString(2131035008);
			break;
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
