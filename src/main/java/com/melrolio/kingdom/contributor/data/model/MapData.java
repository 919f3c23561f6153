package com.melrolio.kingdom.contributor.data.model;

import java.util.ArrayList;

import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.data.Slot;

/**
 * The troop action list (212): one slot per action under way.
 */
public class MapData extends Response {
	public final ArrayList<Slot> slots = new ArrayList<Slot>();
}
