package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.net.response.Response;

import java.util.Iterator;

class ScoreHandler implements ResponseHandler {

	@Override
	public void fillData(Iterator valueSequence, Response feedback,
			Object... args) {
		ContributorApi.bestRankOne = Integer.valueOf((String) valueSequence.next());
		ContributorApi.bestRankTwo = Integer.valueOf((String) valueSequence.next());
		ContributorApi.bestRankThree = Integer.valueOf((String) valueSequence.next());
		ContributorApi.scoresLoaded = true;
	}

	@Override
	public void describeError(Iterator valueSequence, Response feedback,
			Object... args) {
		ContributorApi.bestRankOne = -100;
		ContributorApi.bestRankTwo = -100;
		ContributorApi.bestRankThree = -100;

		if (valueSequence.hasNext()) {
			final int errorCode = Integer.valueOf((String) valueSequence.next());
			switch (errorCode) {
			// session is no longer valid
			case 2000:
				ContributorApi.sessionActive = false;
				break;
			}
		}
	}

}
