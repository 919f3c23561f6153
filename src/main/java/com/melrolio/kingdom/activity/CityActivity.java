/*
 * Runs the main city screen of the game. onCreate inflates the layout, binds the resource counters
 * to ResourceTicker and starts the kingdom-info load. The first onKingdomInfoLoaded starts the
 * chat, building, tech and signal requests. handleSignal then keeps polling the server: each
 * signal can open a maintenance notice, set GameState reload bits, or start a task, and
 * loadFlagged turns those bits into loads. Clicks open the other game screens with request codes.
 * A pending purchase stored in SharedPreferences is resubmitted, and offer-wall coins are handed
 * to rewardHandler.
 */
package com.melrolio.kingdom.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.melverio.api.offerwall.OfferWall;
import com.melverio.api.offerwall.Reward;
import com.melverio.api.offerwall.RewardCallback;
import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.task.DefenseRequestTask;
import com.melrolio.kingdom.task.PreferencesLoginTask;
import com.melrolio.kingdom.task.LoadTaskQueueTask;
import com.melrolio.kingdom.task.TechLoadTask;
import com.melrolio.kingdom.task.VoidCacheTask;
import com.melrolio.kingdom.task.SignalQueryTask;
import com.melrolio.kingdom.task.PublishFeedTask;
import com.melrolio.kingdom.task.ProgressCountTask;
import com.melrolio.kingdom.task.LoadCityInfoTask;
import com.melrolio.kingdom.task.LoadKingdomInfoTask;
import com.melrolio.kingdom.remote.task.LoginTask;
import com.melrolio.kingdom.task.chat.ChatQueryTask;
import com.melrolio.kingdom.task.BuildingsTask;
import com.melrolio.kingdom.task.gift.ItemIdTask;
import com.melrolio.kingdom.task.gift.VoidSecretGiftTask;
import com.melrolio.kingdom.task.server.ContextTask;
import com.melrolio.kingdom.activity.action.ActionsListActivity;
import com.melrolio.kingdom.activity.alliance.AllianceActivity;
import com.melrolio.kingdom.activity.chat.ChatMainActivity;
import com.melrolio.kingdom.activity.cities.CitiesActivty;
import com.melrolio.kingdom.activity.facebook.FacebookLoginHelper;
import com.melrolio.kingdom.activity.general.GeneralActivity;
import com.melrolio.kingdom.activity.kingdomtask.KingdomTaskListActivity;
import com.melrolio.kingdom.activity.letter.LettersListActivity;
import com.melrolio.kingdom.activity.maincity.CityBgLayout;
import com.melrolio.kingdom.activity.maincity.CityLayout;
import com.melrolio.kingdom.activity.maincity.CityMissionItem;
import com.melrolio.kingdom.activity.management.WebViewActivity;
import com.melrolio.kingdom.activity.map.MapActivity;
import com.melrolio.kingdom.activity.rank.RankActivity;
import com.melrolio.kingdom.activity.shop.ShopListActivty;
import com.melrolio.kingdom.activity.treasure.TreasureActivity;
import com.melrolio.kingdom.contributor.ChatService;
import com.melrolio.kingdom.contributor.ContributorService;
import com.melrolio.kingdom.contributor.BuildingService;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.LoginManager;
import com.melrolio.kingdom.contributor.TreasureHelper;
import com.melrolio.kingdom.contributor.CityHelper;
import com.melrolio.kingdom.contributor.TechManager;
import com.melrolio.kingdom.contributor.ResourceTicker;
import com.melrolio.kingdom.contributor.api.result.ReportResult;
import com.melrolio.kingdom.contributor.api.response.DetailResponse;
import com.melrolio.kingdom.contributor.model.response.ArmyInfoResponse;
import com.melrolio.kingdom.contributor.remote.api.ProgressCallback;
import com.melrolio.kingdom.contributor.model.response.FeedPublishResult;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.contributor.remote.model.ResultListener;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.model.BuildTask;
import com.melrolio.kingdom.model.CityItem;
import com.melrolio.kingdom.model.KingdomEvent;
import com.melrolio.kingdom.provider.ChatMessage;
import com.melrolio.kingdom.util.StringUtils;
import com.melrolio.kingdom.views.ActivityStatus;
import com.melrolio.kingdom.views.MelrolioHintRelativeLayout;
import com.melrolio.kingdom.views.MelrolioTipRelativeLayout;
import com.melrolio.kingdom.views.ProgressHost;

import java.util.List;

/**
 * Acts as the click listener for its own buttons, as the offer wall's reward callback and as the
 * host of the progress indicator. Results of its background tasks come back through the callback
 * fields below.
 */
public class CityActivity extends KingdomActivty implements View.OnClickListener, RewardCallback, ProgressHost {
    /**
     * Set in both onCreate and initViews. syncSecretGift and updateResourceTexts use it to read
     * the default SharedPreferences and to start ContextTask.
     */
    public static Context currentContext;
    /**
     * Set by signal code 998. Static so it outlives this instance; onStart reads it to start or
     * stop the pulse on the same view that handleSignal highlights.
     */
    public static boolean hasAnnouncement = false;
    public static boolean isVisible = false;

    /**
     * One shared instance, passed to PublishFeedTask, PreferencesLoginTask and
     * FacebookLoginHelper.syncFacebook.
     */
    private static final com.b.a.f networkParams = new com.b.a.f();

    private TextView foodText;
    private TextView ironText;
    private TextView woodText;
    private TextView stoneText;
    private TextView populationText;
    private TextView moneyText;
    private TextView prestigeText;
    private TextView kingdomNameText;
    /**
     * Stays false until the first onKingdomInfoLoaded has started the startup requests. Until then
     * updateResourceTexts only writes the texts and skips its extra work.
     */
    private boolean initialized = false;
    CityLayout missionLayout;
    /**
     * When true, the next onResume shows the welcome dialog and then resets it, so the dialog
     * appears once per setting.
     */
    boolean pendingMaintenance = false;
    SharedPreferences preferences = null;
    /**
     * Milliseconds until the maintenance start, measured when the signal arrived. onStart shows
     * this same value again and does not recompute it.
     */
    private long maintainStartDelay = 0;
    /**
     * Milliseconds until the maintenance end, measured when the signal arrived. onStart re-shows
     * it unchanged.
     */
    private long maintainEndDelay = 0;
    int counter = 0;
    /**
     * While true, every onStart shows the immediate maintenance notice again.
     */
    private boolean endMaintainPending = false;
    /**
     * While true, every onStart shows the countdown maintenance dialog again.
     */
    boolean startMaintainPending = false;
    /**
     * When true, checkMaintainWindow no longer opens the countdown dialog. The immediate notice is
     * not affected.
     */
    boolean isMaintainBlocked = false;


    /**
     * Built in initViews, so setHighlight only has an animation to start once initViews has run.
     */
    private Animation pulseAnimation = null;

    /**
     * These static hint views are created in onCreate and rearranged by refreshHintLayout.
     */
    static ImageView hintImage = null;
    static CityLayout cityLayout = null;
    static CityBgLayout cityBgLayout = null;
    static MelrolioTipRelativeLayout tipLayout = null;
    static MelrolioHintRelativeLayout hintLayout = null;
    /**
     * When true, onResume adds CityHelper.getPendingMission to the mission list.
     */
    boolean needsRefresh = false;

    static RelativeLayout topLeftLayout = null;
    static RelativeLayout topRightLayout = null;
    static RelativeLayout bottomLayout = null;
    /**
     * Created by startRewardTimer. getRewardFinished posts to it, so the timer has to have started
     * before any reward arrives.
     */
    Handler rewardHandler = null;
    Runnable rewardRunnable = null;

    /**
     * Taken from hintImage's background in refreshHintLayout. The cast there requires that
     * background to be an AnimationDrawable.
     */
    public static AnimationDrawable hintAnimation = null;

    /**
     * Receives the result of the purchase retry that retryPendingPurchase starts
     * (DefenseRequestTask, code 85).
     */
    public ResultListener purchaseCallback = new PurchaseCallback(this);

    /**
     * Receives the kingdom, city and task-queue loads started by onCreate and loadFlagged.
     */
    public RequestCallback cityDataCallback = new CityDataCallback(this, this, this);

    /**
     * Receives the ProgressCountTask result that loadCityData starts (code 512).
     */
    public ResultListener offerCallback = new CityActivityHandler(this);

    /**
     * Shared by most background tasks here. Each task passes its own integer code, such as 7, 80
     * or 146, so the listener can tell the results apart.
     */
    public ProgressCallback taskCallback = new CityNetworkListener(this, this);

    /**
     * Given to missionLayout in initViews. handleSignal also posts message 2097154 to it 10
     * seconds after the last pending signal.
     */
    Handler countDownHandler = new CityTimerHandler(this);

    /**
     * Read once, when the instance is created, so later changes to Kingdom.scale do not reach it.
     */
    float screenScale = Kingdom.scale;

	/**
	 * onCreate assigns it to the static MelrolioTipRelativeLayout.handler, so tip layouts post
	 * their messages here.
	 */
	public Handler uiHandler = new CityTipHandler(this);

	/**
	 * refreshHintLayout attaches it to hintImage's view tree each time it rebuilds the hint.
	 */
	private ViewTreeObserver.OnPreDrawListener preDrawListener = new CityPreDrawListener(this);

	/**
	 * Registered in onCreate for the com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_CITY
	 * broadcast.
	 */
	private BroadcastReceiver cityReceiver = new CityReceiver(this);

    /**
     * Must run after setContentView, because every findViewById below looks in the inflated city
     * layout. Besides binding the views, it registers this activity as the click listener and
     * builds the pulse animation.
     */
    private void initViews() {
        currentContext = this;
        foodText = (TextView)findViewById(2131362017);
        woodText = (TextView)findViewById(2131362018);
        stoneText = (TextView)findViewById(2131362019);
        ironText = (TextView)findViewById(2131362020);
        populationText = (TextView)findViewById(2131362021);
        moneyText = (TextView)findViewById(2131362022);
        prestigeText = (TextView)findViewById(2131362023);
        kingdomNameText = (TextView)findViewById(2131362015);

        // Views are bound before the ticker is scheduled. The ticker is cancelled in onPause,
        // onStop and onDestroy, and scheduled again in onStart and onResume.
        ResourceTicker.getInstance().bindViews(foodText, woodText, stoneText, ironText, populationText, moneyText, prestigeText, kingdomNameText);
        ResourceTicker.getInstance().schedule();


        // Same view id that onCreate later stores in the static cityLayout, so the two fields
        // refer to one view.
        missionLayout = (CityLayout)findViewById(2131362024);

        missionLayout.setCountDownHandler(countDownHandler);

        ((TableLayout)findViewById(2131362016)).setOnClickListener(this);
        ((LinearLayout)findViewById(2131362048)).setOnClickListener(this);
        ((LinearLayout)findViewById(2131362042)).setOnClickListener(this);
        ((LinearLayout)findViewById(2131362026)).setOnClickListener(this);
        ((LinearLayout)findViewById(2131362047)).setOnClickListener(this);
        ((LinearLayout)findViewById(2131362035)).setOnClickListener(this);
        ((LinearLayout)findViewById(2131362033)).setOnClickListener(this);
        ((LinearLayout)findViewById(2131362028)).setOnClickListener(this);
        ((LinearLayout)findViewById(2131362030)).setOnClickListener(this);
        ((LinearLayout)findViewById(2131362050)).setOnClickListener(this);
        ((LinearLayout)findViewById(2131362045)).setOnClickListener(this);
        ((LinearLayout)findViewById(2131362039)).setOnClickListener(this);
        ((LinearLayout)findViewById(2131362037)).setOnClickListener(this);
        ((Button)findViewById(2131362049)).setOnClickListener(this);
        ((Button)findViewById(2131362044)).setOnClickListener(this);
        ((Button)findViewById(2131362027)).setOnClickListener(this);
        ((Button)findViewById(2131361806)).setOnClickListener(this);
        ((Button)findViewById(2131362036)).setOnClickListener(this);
        ((Button)findViewById(2131362034)).setOnClickListener(this);
        ((Button)findViewById(2131362029)).setOnClickListener(this);
        ((Button)findViewById(2131362032)).setOnClickListener(this);
        ((Button)findViewById(2131362051)).setOnClickListener(this);
        ((Button)findViewById(2131362046)).setOnClickListener(this);
        ((Button)findViewById(2131362041)).setOnClickListener(this);
        ((Button)findViewById(2131362038)).setOnClickListener(this);

        // Scales each highlighted view from 80% to 100% of its size around its own centre.
        pulseAnimation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f,
                android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f);

        pulseAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        // One 500 ms pulse that restarts endlessly, until setHighlight(view, false) calls
        // clearAnimation.
        pulseAnimation.setDuration(500);
        pulseAnimation.setStartOffset(0);
        pulseAnimation.setRepeatMode(Animation.RESTART);
        pulseAnimation.setRepeatCount(Animation.INFINITE);

    }

    /**
     * Converts a mission type code into reload bits or a task. The bits only take effect at the
     * next loadFlagged, which runs from onResume and after each signal. Example: 7 is 1+2+4, so it
     * marks the kingdom, the city and the task queue; 5 is 1+4. Unknown codes are only logged.
     */
    void handleMissionType(int type) {
        if (type == 10001) {
            GameState.setFlag(7);
        } else if (type == 10002) {
            GameState.setFlag(4);
            // The task queue is also flagged, and this load has no callback, so its result is not
            // delivered here.
            new LoadTaskQueueTask(null, 33).execute(new Void[0]);
        } else if (type == 10003) {
            GameState.setFlag(4);
            // The progress indicator is shown here and not dismissed by this method.
            getProgressIndicator().show();
            new TechLoadTask(null, 37).execute(new Void[0]);
        } else if (type == 10004) {
            GameState.setFlag(5);
        } else if (type == 10005) {
            // Only marks the reloads while the activity is in the RUN state; in any other state
            // the type is ignored.
            if (getStatus() == ActivityStatus.RUN) {
                GameState.setFlag(7);
            }
        } else if (type == 10006) {
            // Requests item ids for the current kingdom. The result arrives on taskCallback under
            // code 119.
            new ItemIdTask(taskCallback, 119).execute(ContributorService.getClientSettings().getInfo().kingdomId);
        } else {
            KingdomLog.logWarn(CityActivity.class.getSimpleName(), "Not found such mission type.");
        }
    }

    /**
     * Fills the countdown message with the formatted time left until the start, then shows it with
     * MaintainDialogListener as the button handler.
     */
    private void showMaintainDialog(final long time) {

        KingdomLog.error("required maintain in " + time);
        String message = String.format(getString(2131035082), StringUtils.formatDuration(time));
        showMessageDialog(message, new MaintainDialogListener(this));

    }


    // Only reacts to a maintenance window that starts within two hours (or began up to ten minutes ago) and lasts at most five hours.
    private void checkMaintainWindow(long startTime, long endTime) {
        // Uses the server clock, the same one the window bounds come from, so the device clock
        // does not matter.
        long currentTime = GameState.getServerTime();

        // Proceeds only if the end is after the start, now is not past the end, the window lasts
        // at most five hours, and the start is at most ten minutes ahead or already past. The last
        // test comes from now >= start - 10 min. Example with now = 0: start at 8 min and end at
        // 68 min passes; start at 15 min returns here.
        if (!(endTime > startTime && currentTime <= endTime && currentTime >= (startTime - 10 * 60 * 1000) && (startTime - currentTime) <= 2 * 60 * 60 * 1000 && (endTime - startTime) <= 5 * 60 * 60 * 1000)) {
            return;
        }

        // A countdown dialog appears only when the start is more than one minute (60,000 ms) away
        // and isMaintainBlocked is false (its OK sets it). From one minute before the start,
        // including 30 seconds before it, the immediate notice is shown with the time left until
        // the end (endTime - currentTime).
        if (currentTime < (startTime - 60 * 1000) && !this.isMaintainBlocked) {
            // Example: a start 8 minutes ahead gives maintainStartDelay = 480,000 ms, which the
            // dialog shows as its countdown. The flag makes onStart show it again.
            this.startMaintainPending = true;
            this.maintainStartDelay = (startTime - currentTime);
            showMaintainDialog(this.maintainStartDelay);
        } else if (currentTime >= (startTime - 60 * 1000)) {
            // Example: 30 seconds before a start whose end is one hour later, maintainEndDelay is
            // 3,630,000 ms. The flag makes onStart show the notice again.
            this.endMaintainPending = true;
            this.maintainEndDelay = (endTime - currentTime);
            showImmediateMaintain(this.maintainEndDelay);
        }

    }


    /**
     * Removes every MelrolioHintRelativeLayout child of the given layout, first taking out the
     * ImageView children inside it. The loops keep the child count read at entry while removing
     * views. Indexes past the shrunken end give null from getChildAt, and the null check skips
     * them. A null layout does nothing.
     */
    void clearHintViews(RelativeLayout layout) {
        if (layout != null) {
            int count = layout.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = layout.getChildAt(i);

                if (view != null) {
                    if (view instanceof MelrolioHintRelativeLayout) {
                        MelrolioHintRelativeLayout hintLayout = (MelrolioHintRelativeLayout) view;
                        int childCount = hintLayout.getChildCount();
                        for (int j = 0; j < childCount; j++) {
                            View childView = hintLayout.getChildAt(j);
                            if (childView != null && childView instanceof ImageView) {
                                hintLayout.removeViewAt(j);
                            }
                        }
                        layout.removeView(view);
                    }
                }
            }

        }
    }

    /**
     * Only writes the achievement data to the log; nothing on screen changes.
     */
    void showAchievement(ReportResult data) {
        KingdomLog.logInfo("AchievementList", data.getData().toString());
    }

    void showAchievement(String data) {
        KingdomLog.logInfo("AchievementList", data);
    }

    void onProgressCount(FeedPublishResult result) {
        int num = result.count;
    }

    void onTaskCount(FeedPublishResult tc) {
        int num = tc.count;
    }


    /**
     * Handles one server signal. Every signal is first checked for a maintenance window. The code
     * then sets a reload bit (202 kingdom, 203 city, 222 bit 32, 248 task queue) or does the work
     * itself. Polling continues at once while more signals are pending, otherwise after 10
     * seconds.
     */
    void handleSignal(DetailResponse response) {
        KingdomLog.logInfo("Signa", "current signal:" + response.getCode());

        checkMaintainWindow(response.getStartTime(), response.getEndTime());
        int code = response.getCode();
        switch (code) {
            case 202:
                GameState.setFlag(1);
                break;
            case 203:
                GameState.setFlag(2);
                break;
            case 222:
                GameState.setFlag(32);
                break;
            case 248:
                KingdomLog.info("get city task executing.");
                GameState.setFlag(4);
                break;
            case 255:
                // The result arrives on taskCallback under code 145.
                new VoidCacheTask(taskCallback, 145).execute(new Void[0]);
                break;

            case 998:
                // Stored statically so onStart keeps the highlight when the screen comes back.
                hasAnnouncement = true;
                View view = findViewById(2131362051);
                setHighlight(view, true);
                break;
            case 1000:
                // Shows the server's announcement text in the mission layout.
                missionLayout.setAnnounceMsg(response.getMessage());
                break;

            default:
                break;
        }

        if (response.getPendingCount() == 0) {
            KingdomLog.logInfo("Signa", "No more signal");
            // Nothing queued: a message to countDownHandler after 10,000 ms continues the polling.
            countDownHandler.sendEmptyMessageDelayed(2097154, 10 * 1000);
        } else {
            KingdomLog.logInfo("Signa", "Several signal more ");
            // More signals are queued, so the next one is fetched at once. The argument is 0 here;
            // the first query, in onKingdomInfoLoaded, passes 1.
            new SignalQueryTask(taskCallback, 7).execute(new Integer[] { 0 });
        }
        // Runs last, so bits set by this signal start their loads in the same pass.
        loadFlagged();
    }

    /**
     * Starts the loads that signals and other screens asked for through GameState's reload bits:
     * 1 kingdom info, 2 current city, 4 task queue, 32 world state.
     */
    void loadFlagged() {
        // Each load is skipped while its GameState loading flag is set, so repeated signals do not
        // start a second load of the same data. Bits 1, 2 and 4 are not cleared here. Bit 32 is
        // cleared before BuildingsTask starts, so one setting gives one building load. Example:
        // flags = 7 with nothing loading and a current city starts the kingdom, city and
        // task-queue loads.
        int flags = GameState.getFlags();
        if ((flags & 1) != 0 && !GameState.isLoadingKingdomInfo) {
            new LoadKingdomInfoTask(cityDataCallback, 1).execute(new Void[0]);
        }
        if ((flags & 2) != 0 && !GameState.isLoadingCityInfo && GameState.getCity() != null) {
            // The city load also needs a current city; with none, bit 2 is left set.
            new LoadCityInfoTask(cityDataCallback, 2).execute(new CityItem[] { GameState.getCity() });
        }
        if ((flags & 4) != 0 && !GameState.isLoadingTaskInfo) {
            new LoadTaskQueueTask(cityDataCallback, 4).execute(new Void[0]);
        }
        if ((flags & 32) != 0) {
            GameState.clearFlags(32);
            new BuildingsTask(taskCallback, 80).execute(new Void[0]);
        }
    }

    /**
     * Passes networkParams first, then the message, icon url, reason and explanation. The result
     * arrives on taskCallback under code 146.
     */
    private void submitReport(String message, String url, String reason, String explain) {
        new PublishFeedTask(taskCallback, 146).execute(networkParams, message, url, reason, explain);
    }


    /**
     * Turns a game event into a feed post whose text depends on the event type. Unlisted types
     * post nothing. Every path returns true.
     */
    boolean onEvent(ArmyInfoResponse eventMessage) {

        if (networkParams != null) {
            KingdomEvent event = eventMessage.event;
            String url = new String();
            String feedMsg = new String();
            switch (event.type) {
                case 100:

                    // An event without text is not posted.
                    if (event.message != null) {
                        feedMsg = event.message;
                        submitReport(feedMsg, url, "Crown Quest", null);
                    }
                    break;

                case 2:
                    // Both branches use the same format string; only the positive-count branch
                    // passes the count as an extra argument.
                    if (event.count > 0) {
                        feedMsg = String.format(getString(2131034791), TreasureHelper.getTreasureName(event.treasureId), event.count);
                    } else {
                        feedMsg = String.format(getString(2131034791), TreasureHelper.getTreasureName(event.treasureId));
                    }
                    submitReport(feedMsg, url, "Harvest treasure", null);
                    break;
                case 1:
                    // Only this event type sends an icon url; every other type sends an empty url.
                    url = "http://www.studio.example/fbicons/general.jpg";

                    // The post text is whatever ContributorService.getErrorText returns for the
                    // event id.
                    feedMsg = ContributorService.getErrorText(event.id);
                    submitReport(feedMsg, url, "General title upgraded", null);
                    break;

                case 3:
                    // Posts with an empty message, so only the reason string tells the server what
                    // happened.
                    submitReport(feedMsg, url, "Win the battle", null);
                    break;
                default:
                    break;
            }

        }

        return true;
    }

    /**
     * Uses its own message string and ImmediateMaintainListener. The time passed in is the time
     * left until the maintenance ends.
     */
    private void showImmediateMaintain(long time) {
        KingdomLog.error("required maintain now");
        String message = String.format(getString(2131035083), StringUtils.formatDuration(time));

        showMessageDialog(message, new ImmediateMaintainListener(this));

    }

    /**
     * Deletes the stored pending-purchase record only when the stored transaction id equals the
     * given token. The marker key depends on the kingdom, e.g. kingdom 42 gives
     * "42_google_paypallog". The other three keys are shared by all kingdoms. commit writes the
     * change synchronously.
     */
    void clearPurchaseRecord(String token) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (preferences != null && preferences.contains(String.valueOf(GameState.getKingdom().id) + "_google_paypallog")) {
            String transactionId = preferences.getString("PURCHASE_TRACTION_ID", null);
            if (transactionId != null && (transactionId.compareTo(token) == 0)) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.remove(String.valueOf(GameState.getKingdom().id) + "_google_paypallog");
                editor.remove("PURCHASE_PRODUCT_ID");
                editor.remove("PURCHASE_TRACTION_ID");
                editor.remove("PURCHASE_QUAILITY");
                editor.commit();
            }
        }
    }

    /**
     * Each call starts a new CityRefreshThread; nothing here stops it.
     */
    final void startBackgroundTask() {
        new CityRefreshThread(this).start();
    }

    /**
     * Each call replaces both fields with a new handler and runnable, set to run 2,000 ms later.
     * onDestroy can only cancel the runnable held at that moment. This runs from
     * updateResourceTexts on every refresh after initialization.
     */
    private void startRewardTimer() {

        rewardHandler = new CityRewardHandler(this);
        rewardRunnable = new CityRewardRunnable(this);

        rewardHandler.postDelayed(rewardRunnable, 2000);
    }

    /**
     * Resubmits a purchase recorded for this kingdom. It needs a transaction id, a product id and
     * a stored quantity above 0; a missing quantity reads as 0 and skips the retry. The progress
     * indicator stays up while the request runs, and the result arrives on purchaseCallback under
     * code 85.
     */
    private void retryPendingPurchase() {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (preferences != null && preferences.contains(String.valueOf(GameState.getKingdom().id) + "_google_paypallog")) {
            String transactionId = preferences.getString("PURCHASE_TRACTION_ID", null);

            String productId = preferences.getString("PURCHASE_PRODUCT_ID", null);

            int quailty = preferences.getInt("PURCHASE_QUAILITY", 0);

            if (transactionId != null && productId != null && quailty > 0) {
                getProgressIndicator().show();
                new DefenseRequestTask(purchaseCallback, 85).execute(productId, transactionId, null);
            }
        }
    }

    private void loadCityData() {
        // Despite the method's name, this only starts ProgressCountTask, whose result arrives on
        // offerCallback under code 512.
        new ProgressCountTask(offerCallback, 512).execute();
    }

    /*package*/ final void showWelcomeDialog() {
        // Bit 5 is 1+4, marking the kingdom info and the task queue for the next loadFlagged. The
        // building load has no callback.
        GameState.setFlag(5);
        new BuildingsTask(null, 80).execute(new Void[0]);
        showMessageDialog(getString(2131034636), new WelcomeDialogListener(this));
    }

    /*package*/ final void syncSecretGift() {
        // The kingdom id and server id are stored in the client settings before needGetGift is
        // checked, because that check reads the settings.
        ContributorService.getClientSettings().setKingdomInfo(GameState.getKingdom().id, String.valueOf(GameState.getKingdom().serverId));
        KingdomLog.info("GameUtil.getSecretGiftManager().needGetGift():" + ContributorService.getClientSettings().needGetGift());
        if (ContributorService.getClientSettings().needGetGift()) {
            new VoidSecretGiftTask(taskCallback, 118).execute();
        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(currentContext);
        // Always runs, whether or not a gift was due. The result arrives on taskCallback under
        // code 149.
        new PreferencesLoginTask(taskCallback, 149).execute(preferences, networkParams);
    }

    @Override
    protected void onError(Intent data) {
        getProgressIndicator().dismiss();
        showMessageDialog(getString(2131034338), new ErrorDialogListener(this));
    }

    /**
     * True starts the endless pulse built in initViews; false stops any animation on the view.
     */
    public void setHighlight(View view, boolean highlight) {
        if (highlight) {
            view.startAnimation(pulseAnimation);
        } else {
            view.clearAnimation();
        }
    }

    /**
     * Works only when the tip layout's hint flag is "Y". It takes the old hint views off the
     * right-hand layout, resets hintImage to the animation background and hooks the pre-draw
     * listener. The image is added back into hintLayout, and hintLayout is added back last in
     * mainLayout so it is drawn above the other children. Each view is removed before it is
     * re-added because a view may have only one parent.
     */
    public void refreshHintLayout(RelativeLayout mainLayout, RelativeLayout rightLayout) {

        boolean hintLayoutRefresh = "Y".equals(tipLayout.getHintFlag());

        if (hintLayoutRefresh) {
            if (rightLayout != null) {
                clearHintViews(rightLayout);
                rightLayout.removeView(hintLayout);
            }

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            hintLayout.setLayoutParams(params);

            // Clearing the background first makes the next call load a fresh drawable from the
            // resource.
            hintImage.setBackgroundDrawable(null);
            hintImage.setBackgroundResource(2130968591);

            hintImage.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
            hintAnimation = (AnimationDrawable) hintImage.getBackground();
            hintLayout.removeView(hintImage);
            hintLayout.addView(hintImage);

            mainLayout.removeView(hintLayout);
            mainLayout.addView(hintLayout);
        }
    }

    @Override
    protected void onKingdomInfoLoaded() {

        updateResourceTexts();

        if (!initialized) {

            // GameState.welcomed is shared across the process, so the task queue is marked for
            // loading only once.
            if (!GameState.welcomed) {
                GameState.setFlag(4);
                GameState.welcomed = true;
            }

            if (ChatService.getSessionId() != null) {
                showAchievement(ChatService.getSessionId());
            }

            // Without an active chat session it logs in (code 96); otherwise it queries chat (code
            // 100).
            if (!ChatService.isSessionActive()) {
                new LoginTask(taskCallback, 96).execute();
            } else {
                new ChatQueryTask(taskCallback, 100).execute();
            }
            // The building list is loaded here only if BuildingService has not been initialized.
            if (!BuildingService.isInitialized()) {
                new BuildingsTask(taskCallback, 80).execute(new Void[0]);
            }
            new TechLoadTask(taskCallback, 37).execute(new Void[0]);
            // First signal query, with argument 1; handleSignal keeps the polling going from here.
            new SignalQueryTask(taskCallback, 7).execute(new Integer[] { 1 });
            // Has no callback, so its result is not handled here.
            new ProgressCountTask(null, 147).execute();

            initialized = true;
        }

    }

    @Override
    protected void onCityInfoLoaded() {

    }

    @Override
    protected void onTaskQueueLoaded() {
        // The mission list is rebuilt from the task queue that has just loaded.
        refreshMissionList();
    }

    /**
     * Needs a current city and kingdom in GameState. Each number gets a leading space. Money is
     * cast to long, so 1234.9 shows as " 1234". After initialization the method also syncs context
     * and Facebook, reloads the social toggles, retries a stored purchase, reloads the progress
     * count, restarts the reward timer and asks the offer wall for rewards.
     */
    public void updateResourceTexts() {
        foodText.setText(" " + GameState.getCity().food);
        woodText.setText(" " + GameState.getCity().wood);
        stoneText.setText(" " + GameState.getCity().stone);
        ironText.setText(" " + GameState.getCity().iron);
        populationText.setText(" " + GameState.getCity().population);

        moneyText.setText(" " + (long) GameState.getKingdom().displayTotalMoney);
        prestigeText.setText(" " + GameState.getKingdom().prestige);
        KingdomLog.info("(long) KingdomUtil.getKingdom().DisplayTotalMoney:" + (long) GameState.getKingdom().displayTotalMoney);
        kingdomNameText.setText(GameState.getCity().name);


        if (initialized) {

            if (currentContext != null) {
                new ContextTask(taskCallback, 259).execute(currentContext);
            }

            FacebookLoginHelper.syncFacebook(networkParams, this);

            preferences = PreferenceManager.getDefaultSharedPreferences(currentContext);

            // Keys join the kingdom id and the server id directly, e.g. id 42 on server 3 gives
            // "423_facebook".
            String fbkey = String.valueOf(GameState.getKingdom().id) + GameState.getKingdom().serverId + "_facebook";
            String twkey = String.valueOf(GameState.getKingdom().id) + GameState.getKingdom().serverId + "_twitter";
            if (preferences != null) {
                // When nothing is stored, Facebook defaults to enabled and Twitter to disabled.
                GameState.facebookEnabled = preferences.getBoolean(fbkey, true);

                GameState.twitterEnabled = preferences.getBoolean(twkey, false);
            }


            retryPendingPurchase();

            loadCityData();

            startRewardTimer();

            // The offer wall reports its result through getRewardFinished on this activity.
            OfferWall.getInstance(this).getAdReward(this, GameState.getKingdom().id);
        }

    }


    /**
     * Rebuilds the whole mission list. The secret-gift mission comes first when that gift is
     * enabled and still due. Then each pending task is shown that has not finished by server time,
     * where type-63 tasks also need TechManager to be ready.
     */
    public void refreshMissionList() {
        synchronized (missionLayout) {
            if (missionLayout != null) {
                missionLayout.clearMissions();

                if (ContributorService.getClientSettings().isSecretGiftEnabled() && ContributorService.getClientSettings().needGetGift()) {
                    KingdomLog.info(" need to add secrect gift mission");
                    CityMissionItem missionItem = ContributorService.getClientSettings().getSecretGiftMission();
                    if (missionItem != null) {
                        missionLayout.addMission(missionItem);
                    }
                } else {
                    KingdomLog.info("don't need to add secrect gift mission");
                }

                if (GameState.getPendingTasks() != null) {
                    for (BuildTask task : GameState.getPendingTasks()) {

                        if (TechManager.isReady() || task.type != 63) {
                            // finishTime is in seconds and the server time in milliseconds.
                            // Example: finishTime 5000 gives 5,000,000, so at server time
                            // 4,999,000 the task is still listed.
                            if (task.finishTime * 1000L > GameState.getServerTime()) {
                                CityMissionItem item = new CityMissionItem(task);
                                missionLayout.addMission(item);

                            }
                        }
                    }
                }
            }
        }
    }

    /** Runs on the offer wall's thread: the coins earned go to the city's thread. */
    @Override
    public void getRewardFinished(List list) {
        // Example: two rewards of 30 and 20 coins send one message with what = 2 and arg1 = 50.
        int coins = 0;
        for (Object reward : list) {
            coins += ((Reward) reward).getRewardCoin();
        }
        rewardHandler.obtainMessage(2, coins, 0).sendToTarget();
    }

    @Override
    public void onClick(View view) {
        // Each destination has two ids, a layout and a button, that open the same screen. Request
        // codes let the result be told apart later; 513 and 518 are each shared by two screens.
        int id = view.getId();
        Intent intent = null;
        switch (id) {
            // The table of resource counters opens the resource screen.
            case 2131362016:
                intent = new Intent(this, ResourceActivity.class);
                startActivityForResult(intent, 516);
                break;

            case 2131362026:
            case 2131362027:
                intent = new Intent(this, ChatMainActivity.class);
                startActivityForResult(intent, 513);
                break;

            case 2131362048:
            case 2131362049:
                intent = new Intent(this, TreasureActivity.class);
                startActivityForResult(intent, 511);
                break;

            case 2131362042:
            case 2131362044:
                intent = new Intent(this, MapActivity.class);
                startActivityForResult(intent, 512);
                break;

            case 2131362035:
            case 2131362036:
                intent = new Intent(this, RankActivity.class);
                startActivityForResult(intent, 514);
                break;

            // These two ids open ActionsListActivity with 513, the same request code as the chat
            // screen.
            case 2131361806:

            case 2131362047:

                intent = new Intent(this, ActionsListActivity.class);

                startActivityForResult(intent, 513);
                break;

            case 2131362039:
            case 2131362041:
                intent = new Intent(this, GeneralActivity.class);
                startActivityForResult(intent, 520);
                break;

            case 2131362045:
            case 2131362046:
                intent = new Intent(this, CitiesActivty.class);
                startActivityForResult(intent, 519);

                break;

            case 2131362037:
            case 2131362038:
                intent = new Intent(this, ShopListActivty.class);
                startActivityForResult(intent, 521);
                break;

            case 2131362028:
            case 2131362029:
                intent = new Intent(this, AllianceActivity.class);
                startActivityForResult(intent, 517);
                break;
            case 2131362030:
            case 2131362032:
                intent = new Intent(this, KingdomTaskListActivity.class);
                startActivityForResult(intent, 518);
                break;
            // Letters share request code 518 with the kingdom task list.
            case 2131362050:
            case 2131362051:
                intent = new Intent(this, LettersListActivity.class);
                startActivityForResult(intent, 518);
                break;


            // Opens a fixed web page in WebViewActivity with WebType 4. It uses startActivity, so
            // no result comes back.
            case 2131362033:
            case 2131362034:
                intent = new Intent(this, WebViewActivity.class);
                String url = String.format("http://www.studio.example/mobile/index.htm");
                intent.putExtra("URL", url);
                int WebType = 4;
                intent.putExtra("WebType", WebType);

                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters. The layout is set before initViews looks up its views. The receiver is
        // registered before any broadcast is expected. The tip layout is added to cityLayout only
        // when its hint flag is "Y". Finally the progress indicator is shown and the kingdom-info
        // load starts, with its result going to cityDataCallback.
        super.onCreate(savedInstanceState);
        CityHelper.init(this);
        setContentView(Kingdom.getLayoutId("city_main", true));

        currentContext = this;

        IntentFilter intentFilter = new IntentFilter("com.melrolio.kingdom.intent.action.INTENT_ACTION_ON_CITY");
        registerReceiver(cityReceiver, intentFilter);

        initViews();

        // Static: the most recently created activity receives all tip messages.
        MelrolioTipRelativeLayout.handler = uiHandler;
        hintImage = new ImageView(this);
        tipLayout = new MelrolioTipRelativeLayout(this);
        hintLayout = new MelrolioHintRelativeLayout(this);
        cityLayout = (CityLayout) findViewById(2131362024);
        cityBgLayout = (CityBgLayout) findViewById(2131362010);

        boolean hintLayoutRefresh = "Y".equals(tipLayout.getHintFlag());

        if (hintLayoutRefresh) {
            cityLayout.addView(tipLayout);
        }

        topLeftLayout = (RelativeLayout) findViewById(2131362043);
        topRightLayout = (RelativeLayout) findViewById(2131362031);
        bottomLayout = (RelativeLayout) findViewById(2131362040);

        getProgressIndicator().show();
        new LoadKingdomInfoTask(cityDataCallback, 1).execute(new Void[0]);

        // Shows the startup message while the first load runs.
        showMessage(getString(2131034121));
    }

    @Override
    public void onDestroy() {
        // Stops the reward runnable and the ticker, then deletes chat messages from the provider
        // with no selection.
        if (rewardHandler != null && rewardRunnable != null) {
            rewardHandler.removeCallbacks(rewardRunnable);
        }

        ResourceTicker.getInstance().cancel();

        getContentResolver().delete(ChatMessage.CONTENT_URI, null, null);

        super.onDestroy();

        // Kills the app's own process after super.onDestroy, so static fields here and in
        // GameState do not carry over to a new start.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onPause() {

        super.onPause();
        // The ticker stops whenever the screen is not in the foreground; onResume and onStart
        // schedule it again.
        ResourceTicker.getInstance().cancel();
    }

    @Override
    public void onResume() {
        // loadFlagged runs last, so bits set while another screen was open, for example by
        // handleMissionType, start their loads as soon as the city screen returns.
        super.onResume();
        ResourceTicker.getInstance().schedule();

        if (pendingMaintenance) {
            showWelcomeDialog();
            pendingMaintenance = false;
        }

        if (needsRefresh) {
            missionLayout.addMission(CityHelper.getPendingMission());
        }
        loadFlagged();
    }

    @Override
    public void onStart() {
        // Rebuilds the missions, restarts the ticker and the city name, and applies or clears the
        // announcement pulse. It then re-shows any maintenance notice still flagged, using the
        // delay stored when the signal arrived.
        super.onStart();
        refreshMissionList();
        ResourceTicker.getInstance().schedule();

        if (GameState.getCity() != null) {
            kingdomNameText.setText(GameState.getCity().name);
        }


        if (hasAnnouncement) {
            View view = findViewById(2131362051);
            setHighlight(view, true);
        } else {
            View view = findViewById(2131362051);
            setHighlight(view, false);
        }

        if (startMaintainPending) {
            showMaintainDialog(this.maintainStartDelay);
        }

        if (endMaintainPending) {
            showImmediateMaintain(this.maintainEndDelay);
        }
    }

    @Override
    public void onStop() {

        // Cancelling again here also covers a stop that onPause already handled; cancel is called
        // twice in that case.
        super.onStop();
        ResourceTicker.getInstance().cancel();
    }
}
