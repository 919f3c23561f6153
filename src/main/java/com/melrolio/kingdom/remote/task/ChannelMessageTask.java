package com.melrolio.kingdom.remote.task;

import com.melrolio.kingdom.contributor.ChatService;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;

/**
 * Sends a chat message: input[0] is the text, and for PRIVATE input[1] is the receiver. World goes
 * out as 802, alliance as 804 and private as 806.
 */
public class ChannelMessageTask extends ContributorTask {

    private final ChatChannel channel;

    public ChannelMessageTask(ResultListener listener, int slot, ChatChannel channel) {
        super(listener, slot);
        this.channel = channel;
    }

    protected Response fetch(Object... input) {
        switch (channel) {
            case WORLD:
                return ChatService.sendWorldMessage((String) input[0]);
            case ALLIANCE:
                return ChatService.sendAllianceMessage((String) input[0]);
            default:
                return ChatService.sendPrivateMessage((String) input[1], (String) input[0]);
        }
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
