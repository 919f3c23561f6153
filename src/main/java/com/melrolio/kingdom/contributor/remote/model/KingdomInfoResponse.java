package com.melrolio.kingdom.contributor.remote.model;

import com.melrolio.kingdom.contributor.net.response.Response;

/**
 * The kingdom info reply (GameState.loadKingdomInfo).
 */
public class KingdomInfoResponse extends Response {
}
