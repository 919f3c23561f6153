/*
 * Merges chat messages from a reply into ChatService's message lists and advances its last-seen
 * indexes. The reply holds three channel blocks in order. Each block is a count followed by ten
 * tokens per message. Messages are sorted into lists by their type, skipping blacklisted senders
 * and entries the list already contains. After each block, the channel's highest index can raise
 * the matching last index, which is never lowered here.
 */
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
        // For the index update below, channels 0, 1 and 2 map to world, alliance and private.
        // ChatMessage receives channel + 1.
        for (int channel = 0; channel < 3; channel++) {
            final int messageCount = Integer.valueOf((String) valueSequence
                    .next());
            // -100 is the floor. It is also the fallback for an unparseable index and the value
            // ScoreHandler resets to. An empty block leaves highestIndex at -100, so the stored
            // index changes only if it was lower than that.
            int highestIndex = -100;
            for (int i = 0; i < messageCount; i++) {
                final String sendTime = (String) valueSequence.next();
                final String userName = (String) valueSequence.next();
                final String msg = (String) valueSequence.next();
                // Token order for each message is time, user name, text, index, user id, then five
                // numeric fields. Each numeric field falls back to -100 or -1 if it does not
                // parse.
                final int index = StringUtils.parseInt(
                        (String) valueSequence.next(), -100);
                final String userId = (String) valueSequence.next();
                final int userType = StringUtils.parseInt(
                        (String) valueSequence.next(), -1);

                final int userType2 = StringUtils.parseInt(
                        (String) valueSequence.next(), -1);
                final int pvpRank = StringUtils.parseInt(
                        (String) valueSequence.next(), -1);

                final int pvpRank2 = StringUtils.parseInt(
                        (String) valueSequence.next(), -1);
                final int honor = StringUtils.parseInt(
                        (String) valueSequence.next(), -1);

                ChatMessage cm = new ChatMessage(channel + 1, sendTime,
                        userName, userId, msg, index,
                        userType, userType2, pvpRank, pvpRank2,
                        honor);

                // Tracked before the blacklist check, so a blacklisted sender's message still
                // advances the channel's index even though it is not stored.
                if (highestIndex < index) {
                    highestIndex = index;
                }

                if (FriendList.getBlacklistNames().contains(userName)) {
                    continue;
                }

                // A message whose type is not 1, 2 or 3 is dropped but still counted in
                // highestIndex.
                if (cm.type == 1) {
                    synchronized (ChatService.worldMessages) {
                        if (!ChatService.worldMessages.contains(cm)) {
                            ChatService.worldMessages.add(cm);
                        }

                    }
                } else if (cm.type == 2) {
                    synchronized (ChatService.allianceMessages) {
                        if (!ChatService.allianceMessages.contains(cm)) {
                            ChatService.allianceMessages.add(cm);
                        }

                    }
                } else if (cm.type == 3) {
                    synchronized (ChatService.privateMessages) {
                        if (!ChatService.privateMessages.contains(cm)) {
                            ChatService.privateMessages.add(cm);
                        }

                    }
                }
            }

            if (channel == 0) {
                // Example: indexes 5, 9 and 7 give highestIndex 9. A lastWorldIndex of 4 becomes
                // 9, while 12 stays 12.
                if (ChatService.lastWorldIndex < highestIndex) {
                    ChatService.lastWorldIndex = highestIndex;
                }
            } else if (channel == 1) {
                if (ChatService.lastAllianceIndex < highestIndex) {
                    ChatService.lastAllianceIndex = highestIndex;
                }
            } else if (channel == 2) {
                if (ChatService.lastPrivateIndex < highestIndex) {
                    ChatService.lastPrivateIndex = highestIndex;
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
