package com.melrolio.kingdom.standin;

/**
 * Stand-in game server (not the real one): answers for buildings, upgrades, troops and training, factories, the city wall, techs and news.
 */
class BuildingAnswers {

	static void register(StandInServer server) {
	}
}
