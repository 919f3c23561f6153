package com.melrolio.kingdom.model;

/**
 * The four resource factories. ordinal() indexes CityItem.produceEndTime and picks the factory
 * screen's structure ids ((ordinal + 1) * 10 + slot).
 */
public enum StructureType {
	WoodFactory, StoneFactory, IronFactory, FoodFactory
}
