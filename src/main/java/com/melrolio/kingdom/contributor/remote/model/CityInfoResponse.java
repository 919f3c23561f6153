package com.melrolio.kingdom.contributor.remote.model;

import com.melrolio.kingdom.contributor.net.response.Response;

/**
 * The current city's reply (GameState.loadCity).
 */
public class CityInfoResponse extends Response {
}
