package com.melrolio.kingdom.contributor.network.callback;

import java.util.ArrayList;

import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.data.MemberInfo;

/**
 * A reply listing alliance members: the count the server gives, the members read and, apart, the
 * applicants (role 0).
 */
public class ListResponse extends Response {
	public int totalMember;
	public final ArrayList<MemberInfo> members = new ArrayList<MemberInfo>();
	public final ArrayList<MemberInfo> applicants = new ArrayList<MemberInfo>();
}
