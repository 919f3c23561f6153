package com.melrolio.kingdom.contributor.api.result;

import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.model.AttackData;

/**
 * A battle reply (210, 211): data is the shared battle record the handler filled.
 */
public class AttackResult extends Response {
	public AttackData data;
}
