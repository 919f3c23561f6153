package com.melrolio.kingdom.task;

import com.melrolio.kingdom.contributor.LetterService;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.contributor.net.response.Response;

public class VerifyRequestTask extends ContributorTask {

    public VerifyRequestTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected Response fetch(Object... input){
        // Expects a Boolean, then three Strings; a wrong type or fewer than four elements throws
        // before sendLetter runs.
        return LetterService.sendLetter((Boolean) input[0], (String) input[1], (String) input[2], (String) input[3]);
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
