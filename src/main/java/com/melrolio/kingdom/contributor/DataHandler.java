package com.melrolio.kingdom.contributor;

import com.melrolio.kingdom.contributor.data.model.MapData;
import com.melrolio.kingdom.contributor.net.response.Response;
import com.melrolio.kingdom.data.Slot;

import java.util.Iterator;

/**
 * Reply 212: N · N × (type, id, fromX, fromY, toX, toY, 4 troop amounts, end time s), and a type
 * 99 slot then adds its war: war id, war type, level, target name, war end time (s).
 */
class DataHandler implements ResponseHandler {

	@Override
	public void fillData(Iterator<String> it, Response response, Object... args) {
		MapData data = (MapData) response;
		for (int n = KingdomInfoHandler.next(it); n > 0; n--) {
			Slot slot = new Slot();
			slot.type = KingdomInfoHandler.next(it);
			slot.fightId = it.next();
			slot.fromX = KingdomInfoHandler.next(it);
			slot.fromY = KingdomInfoHandler.next(it);
			slot.toX = KingdomInfoHandler.next(it);
			slot.toY = KingdomInfoHandler.next(it);
			KingdomInfoHandler.read(it, slot.amounts);
			slot.remainingSeconds = Long.valueOf(it.next());
			if (slot.type == 99) {
				Slot.WarInfo war = slot.new WarInfo();
				war.fightId = it.next();
				war.warType = KingdomInfoHandler.next(it);
				war.level = KingdomInfoHandler.next(it);
				war.targetName = it.next();
				war.endTime = Long.valueOf(it.next()) * 1000L;
				slot.warInfo = war;
			}
			data.slots.add(slot);
		}
	}

	@Override
	public void describeError(Iterator<String> it, Response response, Object... args) {
		response.message = RequestHelper.buildErrorMessage(response.code);
	}
}
