/*
 * Shows one treasure's stats and the actions allowed for it, then sends the chosen action to the
 * server. onCreate reads the id, quantity and takeoff flag from the launching Intent. setupViews
 * then shows either takeoff mode, with only the confirm button, or normal mode, where type ranges
 * and enhance state decide which action buttons appear. Equip (113), discard (144) and count (116)
 * requests all reply through responseHandler, a TreasureDetailsCallback whose dialog listeners
 * return RESULT_OK and finish. Enhancing goes through TreasureEnhanceActivity instead.
 */
package com.melrolio.kingdom.activity.treasure;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.building.MarketActivity;
import com.melrolio.kingdom.contributor.TreasureHelper;
import com.melrolio.kingdom.contributor.request.callback.RequestCallback;
import com.melrolio.kingdom.log.KingdomLog;
import com.melrolio.kingdom.provider.Treasure;
import com.melrolio.kingdom.task.treasure.DiscardTreasureTask;
import com.melrolio.kingdom.task.treasure.TreasureEquipTask;
import com.melrolio.kingdom.util.StringUtils;
import com.melrolio.kingdom.views.ActivityTemplate;

public class TreausureDetailsActivity extends ActivityTemplate implements View.OnClickListener {
    /**
     * Owned count, taken from the treasure_quantity extra. It is shown on screen and offered as
     * the default in the count dialog.
     */
    private int quantity;
    private Treasure treasure;
    /**
     * Set only from the treasure_takeoff extra. It selects the confirm-only layout and lets
     * getTypeIndex return a slot.
     */
    private boolean takeoff = false;
    private ImageView treasureImage;
    private TextView takeoffHint;
    private LinearLayout buttonsLayout;
    private Button enhanceButton;
    private Button upgradeButton;
    private Button discardButton;
    private Button buyButton;
    private LinearLayout extraLayout = null;
    private LinearLayout enhanceLayout = null;
    private TextView enhanceLevelText = null;
    private TextView enhanceCostText = null;
    /**
     * Read directly by TreasureDiscardListener and TreasureValueSubmitListener when they build
     * their requests.
     */
    int treasureId;
    /**
     * Built during field initialization, with this activity serving as the activity, the message
     * host and the progress host.
     */
    public RequestCallback responseHandler = new TreasureDetailsCallback(this, this, this);

    /**
     * Combines the label in black and the value in the STRONG_BLUE color through
     * StringUtils.colorHtml.
     */
    private void setColoredText(int textViewId, String label, String text) {
        ((TextView) findViewById(textViewId)).setText(StringUtils.colorHtml(label, Color.BLACK, text,
            getResources().getColor(R.color.STRONG_BLUE)));
    }
    
    /**
     * Maps a treasure kind (its base id) to the general's slot sent with equip requests: armor,
     * sword, horse, manual, ring. It returns -1 whenever takeoff is false or the kind has no slot.
     */
    private int getTypeIndex(int type){
        int idx = -1;
        if (takeoff){
            // Example with takeoff true: type 20 gives 0, type 10 gives 1, type 50 gives 3 and
            // type 80 gives -1.
            if (type >= 16 && type <= 30)
                idx = 0;
            else if (type >= 6 && type <= 15)
                idx = 1;
            else if (type >= 31 && type <= 45)
                idx = 2;
            else if (type >= 46 && type <= 60)
                idx = 3;
            else if (type >= 61 && type <= 75)
                idx = 4;
        }
        return idx;
    }

    private Treasure loadTreasure() {
        final Intent intent = getIntent();
        if (intent != null) {
            // Any id at or below 0, including the -1 default for a missing extra, yields null, and
            // onCreate then finishes.
            this.treasureId = intent.getIntExtra("treasure_id", -1);
            if (this.treasureId > 0) {
                this.quantity = intent.getIntExtra("treasure_quantity", 0);
                this.takeoff = intent.getBooleanExtra("treasure_takeoff", false);
                KingdomLog.logInfo("Kingdom","mTreasureTakeoff:"+takeoff);
                return TreasureHelper.getEnhancedTreasure(this.treasureId);
            }
        }
        return null;
    }

    private void setupViews() {
        setTitleText(TreasureHelper.getTreasureName(treasure.type));
        KingdomLog.logInfo("Kingdom","Call setupview at Treasure detaill");
        treasureImage = (ImageView) findViewById(R.id.treasureImage);
        treasureImage.setImageResource(TreasureHelper.getSmallIconResId(treasure.type));
        KingdomLog.logInfo("Kingdom","type:"+treasure.type);
        setColoredText(R.id.treasure_quantity, getString(R.string.bag_quantity_colon), String.valueOf(quantity));
        // properties indices 0 to 3 are shown as force, intelligence, command and speed, each
        // prefixed with a plus sign.
        setColoredText(R.id.treasure_force, getString(R.string.common_force_colon), "+"+String.valueOf(treasure.properties[0]));
        setColoredText(R.id.treasure_intelgence, getString(R.string.common_intelligence_colon), "+"+String.valueOf(treasure.properties[1]));
        setColoredText(R.id.treasure_command, getString(R.string.common_command_colon), "+"+String.valueOf(treasure.properties[2]));
        setColoredText(R.id.treasure_speed, getString(R.string.common_speed_colon), "+"+String.valueOf(treasure.properties[3]));
        // The sell price goes through applyCumulativeBonus with the full treasureId, not the base
        // price alone.
        setColoredText(R.id.treasure_price, getString(R.string.treasure_sell_price_colon),
            String.valueOf(TreasureHelper.applyCumulativeBonus(treasure.price, treasureId)));
        
        this.buttonsLayout = (LinearLayout) findViewById(R.id.action_buttons_layout);
        this.takeoffHint = (TextView) findViewById(R.id.treasure_takeoff_hint);
        this.enhanceLayout = (LinearLayout) findViewById(R.id.treasure_enhance_field);
        this.enhanceLevelText = (TextView) findViewById(R.id.treasure_enhance_level);
        this.enhanceCostText = (TextView) findViewById(R.id.treasure_enhance_bonus);
        this.extraLayout = (LinearLayout) findViewById(R.id.treasure_extra_field);
        
        // In takeoff mode the action buttons are never looked up or wired, so their fields stay
        // null.
        if(takeoff){
            takeoffHint.setVisibility(View.VISIBLE);
            
            // Change buy button into 'ok'
            this.buttonsLayout.setVisibility(View.GONE);
            getConfirmButton().setVisibility(View.VISIBLE);
        }
        else {
            takeoffHint.setVisibility(View.GONE);
            this.buttonsLayout.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the confirm button's space in the layout.
            getConfirmButton().setVisibility(View.INVISIBLE);
        
	        this.enhanceButton = (Button) findViewById(R.id.treasure_enhance);
	        this.upgradeButton = (Button) findViewById(R.id.treasure_upgrade);
	        this.discardButton = (Button) findViewById(R.id.treasure_discard);
	        this.enhanceButton.setOnClickListener(this);
	        this.upgradeButton.setOnClickListener(this);
	        this.discardButton.setOnClickListener(this);
	        
	        Button commit = (Button) findViewById(R.id.treasure_commit);
	        commit.setOnClickListener(this);
	        
	        this.buyButton = (Button) findViewById(R.id.treasure_buy);
	        buyButton.setOnClickListener(this);
	
	        // Upgrade appears for types 6 to 75, the same ranges that getTypeIndex maps to slots.
	        if (treasure.type >= 6 && treasure.type <= 75) {
	            this.upgradeButton.setVisibility(View.VISIBLE);
	        } else {
	            this.upgradeButton.setVisibility(View.GONE);
	        }
	        this.discardButton.setVisibility(View.GONE);
	        // Types 97 and 98 override the upgrade rule and also show the extra field. Types 76 to
	        // 85 only gain the discard button.
	        if(treasure.type == 97 || 
                    treasure.type == 98){
	            this.discardButton.setVisibility(View.VISIBLE);
	            this.upgradeButton.setVisibility(View.GONE);
	            this.extraLayout.setVisibility(View.VISIBLE);
	        }else if(treasure.type >= 76 && treasure.type <= 85){
	            this.discardButton.setVisibility(View.VISIBLE);
	        }
	        
	        // Enhance stays available only while isEnhancedBelow20 holds for the full id.
	        if(TreasureHelper.isEnhancedBelow20(this.treasureId))
	            this.enhanceButton.setVisibility(View.VISIBLE);
	        else
	            this.enhanceButton.setVisibility(View.GONE);
	        if(TreasureHelper.isEnhanced(this.treasureId)){
	            this.enhanceLayout.setVisibility(View.VISIBLE);
	            this.enhanceLevelText.setText(String.format(getString(R.string.treasure_enhance_level), 
	                    TreasureHelper.getEnhanceLevelPart(this.treasureId)));
                int typeId = TreasureHelper.getBaseId(this.treasureId);
                if(typeId >= 6 && typeId <= 15){
                    // enhanceBonus is indexed by level minus one, so level 1 reads entry 0. Each
                    // type range picks its own format string, and a base id outside 6 to 75 leaves
                    // the bonus text unset.
                    this.enhanceCostText.setText(String.format(getString(R.string.treasure_enhance_sword),TreasureHelper.enhanceBonus[TreasureHelper.getEnhanceLevelPart(this.treasureId)-1]));
                }else if(typeId >= 16 && typeId <= 30){
                    this.enhanceCostText.setText(String.format(getString(R.string.treasure_enhance_armor),TreasureHelper.enhanceBonus[TreasureHelper.getEnhanceLevelPart(this.treasureId)-1]));
                }else if(typeId >= 31 && typeId <= 45){
                    this.enhanceCostText.setText(String.format(getString(R.string.treasure_enhance_horse),TreasureHelper.enhanceBonus[TreasureHelper.getEnhanceLevelPart(this.treasureId)-1]));
                }else if(typeId >= 46 && typeId <= 60){
                    this.enhanceCostText.setText(String.format(getString(R.string.treasure_enhance_hand),TreasureHelper.enhanceBonus[TreasureHelper.getEnhanceLevelPart(this.treasureId)-1]));
                }else if(typeId >= 61 && typeId <= 75){
                    this.enhanceCostText.setText(String.format(getString(R.string.treasure_enhance_ring),TreasureHelper.enhanceBonus[TreasureHelper.getEnhanceLevelPart(this.treasureId)-1]));
                }
                this.buyButton.setVisibility(View.GONE);
	        }else{
	            this.enhanceLayout.setVisibility(View.GONE);
	            this.buyButton.setVisibility(View.VISIBLE);
	        }
	        
	        // This check runs after the enhance branch, so types 96 to 98 hide buy even when that
	        // branch has just made it visible.
	        if(treasure.type == 96 || 
	                treasure.type == 97 ||
	                treasure.type == 98)
	            this.buyButton.setVisibility(View.GONE);
        }
        KingdomLog.info(treasure.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 703:
                // 703 is the code used when starting TreasureEnhanceActivity. A successful enhance
                // closes this screen too and passes RESULT_OK up.
                setResult(RESULT_OK);
                this.finish();
            }
        }
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.treasure_enhance:
            Intent intent = new Intent(this,TreasureEnhanceActivity.class);
            intent.putExtra("treasure_id", treasureId);
            this.startActivityForResult(intent, 703);
            break;
        case R.id.treasure_upgrade:{
            getProgressIndicator().show();
            new TreasureEquipTask(
                responseHandler, 
                113).execute(
                    new Integer[] { 1, treasureId, getTypeIndex(treasure.type)});
        }
            break;
        case R.id.treasure_discard:{
            // Types 97 and 98 ask for confirmation first and send the discard from
            // TreasureDiscardListener; other types send it at once.
            if(treasure.type == 97 ||
                    treasure.type == 98){
                String msg = "";
                if(treasure.type == 97)
                    msg = String.format(getString(2131034907), 5);
                else if(treasure.type == 98)
                    msg = String.format(getString(2131034908), 10);
                showConfirmDialog(msg,new TreasureDiscardListener(this));
            }else{
                getProgressIndicator().show();
                new DiscardTreasureTask(
                    responseHandler, 
                    144).execute(
                        new Integer[] { treasureId });
            }
        }
            break;
        case R.id.treasure_commit:{
            Intent valueIntent = new Intent();
            // The dialog and TreasureValueSubmitListener share valueIntent. The quantity goes in
            // as the default, and the listener later reads the value extra from it.
            valueIntent.putExtra("default", String.valueOf(quantity));
            showDialog(this, getString(R.string.factory_treasure_count_request_title), 
                    valueIntent, new TreasureValueSubmitListener(this, valueIntent));
        }
            break;
        case R.id.treasure_buy:
            // Buying leaves this screen: the market opens and this activity finishes without
            // setting a result.
            startActivity(new Intent(this, MarketActivity.class));
            this.finish();
            break;
        default:
            break;
            
        }
        // Every click, whether handled above or not, is also passed to ActivityTemplate.onClick.
        super.onClick(view);
        
    }

    @Override
    public void onConfirm() {
        // Sends the same equip request as the upgrade button but with 0 as the first value. In
        // takeoff mode getTypeIndex gives the slot for the treasure's kind.
        getProgressIndicator().show();
        
        new TreasureEquipTask(
                        this.responseHandler, 
                        113).execute(
                            new Integer[] { 0, treasureId, getTypeIndex(this.treasure.type)});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before setupViews looks up its views. setupViews also needs a
        // non-null treasure, hence the early finish.
        super.setupLayout(savedInstanceState,R.layout.treasure_details);
        treasure = loadTreasure();
        if (treasure != null) {
            setupViews();
        } else {
            finish();
        }
    }
}
