package com.melrolio.kingdom.contributor.remote.model;

import com.melrolio.kingdom.contributor.net.response.Response;

/**
 * Receives a task's reply on the main thread, with the slot the task was started for; a null
 * reply means the request failed.
 */
public interface ResultListener {
	void onResult(Response r, int slot);
}
