package com.melrolio.kingdom.contributor.net.response;

import java.util.ArrayList;
import java.util.List;

import com.melrolio.kingdom.model.AllianceInfo;

/**
 * The alliance list page (235).
 */
public class ArmyResponse extends Response {
	public final List<AllianceInfo> alliances = new ArrayList<AllianceInfo>();
}
