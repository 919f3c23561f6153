/*
 * Carries one alliance list page; callers add entries straight into the final list, which starts
 * empty.
 */
package com.melrolio.kingdom.contributor.net.response;

import java.util.ArrayList;

import com.melrolio.kingdom.model.AllianceInfo;

/**
 * The alliance list page (235).
 */
public class ArmyResponse extends Response {
	public final ArrayList<AllianceInfo> alliances = new ArrayList<AllianceInfo>();
}
