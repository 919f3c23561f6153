package com.melrolio.kingdom.contributor.network.callback;

import java.util.ArrayList;
import java.util.List;

import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.data.MemberInfo;

/**
 * A reply listing alliance members: the count the server gives and the members read.
 */
public class ListResponse extends Response {
	public int totalMember;
	public final List<MemberInfo> members = new ArrayList<MemberInfo>();
}
