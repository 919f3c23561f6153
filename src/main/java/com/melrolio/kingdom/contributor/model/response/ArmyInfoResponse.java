package com.melrolio.kingdom.contributor.model.response;

import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.model.KingdomEvent;

/**
 * The kingdom event reply (255): the event the server has for the player, if any.
 */
public class ArmyInfoResponse extends Response {
	public final KingdomEvent event = new KingdomEvent();
}
