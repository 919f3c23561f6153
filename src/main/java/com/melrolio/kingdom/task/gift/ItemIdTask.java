/*
 * Claims a finished city mission's reward on the background call. The kingdom id arrives as text,
 * is turned into a number, and is passed to ContributorService.fetchAchievement.
 */
package com.melrolio.kingdom.task.gift;

import com.melrolio.kingdom.contributor.ContributorService;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.task.ContributorTask;
import com.melrolio.kingdom.util.StringUtils;

/**
 * Takes what a finished city mission brings (244): the kingdom id.
 */
public class ItemIdTask extends ContributorTask {

    public ItemIdTask(ResultListener listener, int slot) {
        super(listener, slot);
    }

    protected Response fetch(Object... input){
        // The argument must be a String, not an Integer, because it is cast before parsing;
        // StringUtils.parseInt also receives 0 as its second argument.
        return ContributorService.fetchAchievement(StringUtils.parseInt((String) input[0], 0));
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        return fetch(arg0);
    }
}
