/*
 * One countdown entry for the city panel, holding a status label, an end time and a message type,
 * built either from a `BuildTask` or from explicit values. `applyTask` maps the task type to a
 * label and `messageType`. `updateCountdown`, run on each tick of `CityLayout.refreshMissions`,
 * writes "label: remaining" into the linked `CityMissionItemView`. Once the end time is reached it
 * marks the item inactive instead, after which `CityLayout` reports `messageType` and removes the
 * item.
 */
package com.melrolio.kingdom.activity.maincity;

import com.melrolio.kingdom.Kingdom;
import com.melrolio.kingdom.R;
import com.melrolio.kingdom.activity.building.tech.TechItem;
import com.melrolio.kingdom.contributor.GameState;
import com.melrolio.kingdom.contributor.TechManager;
import com.melrolio.kingdom.model.BuildTask;
import com.melrolio.kingdom.util.StringUtils;

public class CityMissionItem {

	private BuildTask buildTask;
	/**
	 * Stays empty for the no-argument constructor. `applyTask` first sets a fixed English label,
	 * which it then replaces for each type it recognises.
	 */
	private String statusText = "";
	private long endTime = 0L;
	private int messageType = 0;
	private CityMissionItemView itemView = null;
	/**
	 * Starts true and is only ever set to false, so a finished item never comes back.
	 */
	private boolean active = true;

	/**
	 * Leaves `endTime` at 0, so the first update ends the item whenever the server time is zero or
	 * more.
	 */
	public CityMissionItem() {
	}

	public CityMissionItem(BuildTask task) {
		applyTask(task);
	}

	public CityMissionItem(String statusText, long endTime, int messageType) {
		this.statusText = statusText;
		this.endTime = endTime;
		this.messageType = messageType;
	}

	/**
	 * Fills a three-argument resource format with the tech name, its level and level plus one. For
	 * example, level 3 gives 3 and 4. A null item gives an empty name with 0 and 0.
	 */
	private String formatTechText(TechItem techItem) {
		if (techItem != null) {
			String name = techItem.getName();
			int level = techItem.getLevel();
			int nextLevel = level + 1;
			Object[] args = new Object[3];
			args[0] = name;
			args[1] = Integer.valueOf(level);
			args[2] = Integer.valueOf(nextLevel);
			return String.format(Kingdom.context.getString(2131034687),
					args);
		}
		String text = String.format(Kingdom.context.getString(2131034687),
				new Object[] { "", Integer.valueOf(0), Integer.valueOf(0) });
		return text;
	}

	/**
	 * Wraps one name in a one-argument resource format, used by the building types.
	 */
	private String formatText(String str) {
		Object[] args = new Object[1];
		args[0] = str;
		return String.format(Kingdom.context.getString(2131034634), args);
	}

	private void applyTask(BuildTask task) {
		// `finishTime` is scaled by 1000 into the value compared with `GameState.getServerTime`.
		// For example, `finishTime` 1700 gives 1,700,000.
		this.endTime = (1000L * task.finishTime);
		this.statusText = "Building is upgrading:";
		this.buildTask = task;
		// Types 1, 2, 3, 5 and 11 to 44 use `messageType` 10001, and 7 and 8 use 10002. Types 51
		// to 54 use 10004, 57 to 61 and 160 use 10005, 63 uses 10003, and 990 to 992 use 10006.
		// Any other type keeps the default label and a `messageType` of 0.
		switch (task.type) {
		case 11:
		case 12:
		case 13:
		case 14:
			// The castle string is fetched with an empty format argument before being wrapped.
			this.statusText = formatText(Kingdom.context
					.getString(R.string.castle, ""));
			this.messageType = 10001;
			break;
		case 21:
		case 22:
		case 23:
		case 24:
			this.statusText = formatText(Kingdom.context
					.getString(R.string.building_shrine));
			this.messageType = 10001;
			break;
		case 31:
		case 32:
		case 33:
		case 34:
			this.statusText = formatText(Kingdom.context
					.getString(R.string.building_barrack));
			this.messageType = 10001;
			break;
		case 41:
		case 42:
		case 43:
		case 44:
			this.statusText = formatText(Kingdom.context
					.getString(R.string.building_stable));
			this.messageType = 10001;
			break;
		case 1:
			this.statusText = formatText(Kingdom.context
					.getString(R.string.building_city_hall));
			this.messageType = 10001;
			break;
		case 2:
			this.statusText = formatText(Kingdom.context
					.getString(R.string.building_warehouse));
			this.messageType = 10001;
			break;
		case 3:
			this.statusText = formatText(Kingdom.context
					.getString(R.string.building_granary));
			this.messageType = 10001;
			break;
		case 5:
			this.statusText = formatText(Kingdom.context
					.getString(R.string.building_school));
			this.messageType = 10001;
			break;
		case 7:
			this.statusText = formatText(Kingdom.context.getString(R.string.sawmill));
			this.messageType = 10002;
			break;
		case 8:
			this.statusText = formatText(Kingdom.context
					.getString(R.string.building_quarry));
			this.messageType = 10002;
			break;
		case 51:
			// Types 51 to 54, like every case from here down except 63, use the raw string without
			// `formatText`.
			this.statusText = Kingdom.context.getString(R.string.building_farm);
			this.messageType = 10004;
			break;
		case 52:
			this.statusText = Kingdom.context
					.getString(R.string.building_saw_level1);
			this.messageType = 10004;
			break;
		case 53:
			this.statusText = Kingdom.context
					.getString(R.string.building_quarry_level1);
			this.messageType = 10004;
			break;
		case 54:
			this.statusText = Kingdom.context
					.getString(R.string.building_iron_level1);
			this.messageType = 10004;
			break;
		case 57:
			this.statusText = Kingdom.context
					.getString(R.string.food);
			this.messageType = 10005;
			break;
		case 58:
			this.statusText = Kingdom.context
					.getString(R.string.wood);
			this.messageType = 10005;
			break;
		case 59:
		case 60:
			// `exchangeType` 1 to 4 each pick a label, and any other value falls back to the same
			// text as 1.
			if(this.buildTask.exchangeType==1){
				this.statusText = Kingdom.context
						.getString(R.string.exchange_from_food);
			}else if(this.buildTask.exchangeType==2){
				this.statusText = Kingdom.context
						.getString(R.string.exchange_from_coin);
			}else if(this.buildTask.exchangeType==3){
				this.statusText = Kingdom.context
						.getString(R.string.exchange_from_stone);
			}else if(this.buildTask.exchangeType==4){
				this.statusText = Kingdom.context
						.getString(2131034889);
			}else{
				this.statusText = Kingdom.context
						.getString(R.string.exchange_from_food);
			}
			this.messageType = 10005;
			break;
		case 61:
			this.statusText = Kingdom.context
					.getString(R.string.homestead);
			this.messageType = 10005;
			break;
		case 160:
			this.statusText = Kingdom.context
					.getString(R.string.outpost);
			this.messageType = 10005;
			break;
		case 63:
			// The tech is looked up by `targetId`. A null result yields the placeholder text from
			// `formatTechText`.
			this.statusText = formatTechText((TechItem) TechManager.getTechs()
					.get(this.buildTask.targetId));
			this.messageType = 10003;
			break;
		case 990:
			this.statusText = Kingdom.context.getString(R.string.attack_build);
			this.messageType = 10006;
			break;
		case 991:
			this.statusText = Kingdom.context.getString(R.string.transfering_from);
			this.messageType = 10006;
			break;
		case 992:
			this.statusText = Kingdom.context.getString(R.string.transfering_to);
			this.messageType = 10006;
			break;
		}
	}

	public long getEndTime() {
		return endTime;
	}

	public void setItemView(CityMissionItemView view) {
		this.itemView = view;
	}

	public int getMessageType() {
		return messageType;
	}

	public CityMissionItemView getItemView() {
		return itemView;
	}

	public void updateCountdown() {
		// The local `endTime` holds the time remaining and hides the field. With an end of
		// 1,700,000 and a server time of 1,699,990, it is 10. At 1,700,000 or later the item
		// becomes inactive.
		long endTime = getEndTime() - GameState.getServerTime();
		if (endTime <= 0) {
			this.active = false;
		} else {
			// `itemView` must be set by now, which `CityLayout.addMission` does before adding the
			// item.
			itemView.getTitleView().setText(String.format("%1$s: %2$s",
					statusText, StringUtils.formatDuration(endTime)));
		}
	}

	public boolean isActive() {
		return active;
	}
}
