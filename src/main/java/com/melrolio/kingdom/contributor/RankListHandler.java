/*
 * Appends one RankScoreItem per ranking row to a RankListResponse's items, so the response passed
 * in must be of that type. The count, rank and score are parsed with StringUtils.parseInt, with 0
 * passed as the fallback.
 */
package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.activity.rank.RankScoreItem;
import com.melrolio.kingdom.contributor.net.protocol.RankListResponse;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.util.StringUtils;

import java.util.Iterator;

/**
 * One page of a ranking: count N, then N × (rank, name, score, extra).
 */
class RankListHandler implements ResponseHandler {
	@Override
	public void fillData(Iterator<String> it, Response response, Object... args) {
		int count = StringUtils.parseInt(it.next(), 0);
		// Each row takes four tokens. The fourth, extra, is read inside the constructor call and
		// kept as a string.
		for (int i = 0; i < count; i++) {
			int rank = StringUtils.parseInt(it.next(), 0);
			String name = it.next();
			int score = StringUtils.parseInt(it.next(), 0);
			((RankListResponse) response).getItems().add(new RankScoreItem(rank, name, score, it.next()));
		}
	}

	@Override
	public void describeError(Iterator<String> rawData, Response response, Object... args) {
		response.message = RequestHelper.buildErrorMessage(response.code);
	}
}
