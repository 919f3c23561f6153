package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.provider.ChatMessage;
import com.melrolio.kingdom.util.StringUtils;

import java.util.Iterator;

class RankingHandler implements ResponseHandler {

	@Override
	public void fillData(Iterator valueSequence, Response feedback,
			Object... args) {
        Kingdom.instance.getContentResolver();
        for (int rankType = 0; rankType < 3; rankType++) {
            final int rankCount = Integer.valueOf((String) valueSequence
                    .next());
            int bestRank = -100;
            for (int i = 0; i < rankCount; i++) {
                final String userId = (String) valueSequence.next();
                final String userName = (String) valueSequence.next();
                final String rankMessage = (String) valueSequence.next();
                final int userLevel = StringUtils.parseInt(
                        (String) valueSequence.next(), -100);
                final String sendTime = (String) valueSequence.next();
                final int whichone = StringUtils.parseInt(
                        (String) valueSequence.next(), -1);

                final int userRank = StringUtils.parseInt(
                        (String) valueSequence.next(), -1);
                final int toUserRank = StringUtils.parseInt(
                        (String) valueSequence.next(), -1);

                final int pvpRename = StringUtils.parseInt(
                        (String) valueSequence.next(), -1);
                final int guildPosition = StringUtils.parseInt(
                        (String) valueSequence.next(), -1);

                ChatMessage cm = new ChatMessage(rankType + 1, userId,
                        userName, sendTime, rankMessage, userLevel,
                        whichone, userRank, toUserRank, pvpRename,
                        guildPosition);

                if (bestRank < userLevel) {
                    bestRank = userLevel;
                }

                if (FriendList.getBlacklistNames().contains(userName)) {
                    continue;
                }

                if (cm.type == 1) {
                    synchronized (ContributorApi.typeOneItems) {
                        if (!ContributorApi.typeOneItems.contains(cm)) {
                            ContributorApi.typeOneItems.add(cm);
                        }

                    }
                } else if (cm.type == 2) {
                    synchronized (ContributorApi.typeTwoItems) {
                        if (!ContributorApi.typeTwoItems.contains(cm)) {
                            ContributorApi.typeTwoItems.add(cm);
                        }

                    }
                } else if (cm.type == 3) {
                    synchronized (ContributorApi.typeThreeItems) {
                        if (!ContributorApi.typeThreeItems.contains(cm)) {
                            ContributorApi.typeThreeItems.add(cm);
                        }

                    }
                }
            }

            if (rankType == 0) {
                if (ContributorApi.bestRankOne < bestRank) {
                    ContributorApi.bestRankOne = bestRank;
                }
            } else if (rankType == 1) {
                if (ContributorApi.bestRankTwo < bestRank) {
                    ContributorApi.bestRankTwo = bestRank;
                }
            } else if (rankType == 2) {
                if (ContributorApi.bestRankThree < bestRank) {
                    ContributorApi.bestRankThree = bestRank;
                }
            }
        }
    }

	@Override
	public void describeError(Iterator valueSequence, Response feedback,
			Object... args) {
		// do nothing.
	}

}
