/*
 * Holds one alliance mine in private fields behind setters, plus a copy constructor that takes an
 * independent snapshot of another instance.
 */
package com.melrolio.kingdom.data;

/** One alliance mine (reply 265): its owner, level, output and whether it is worked. */
public class MineInfo {
	private int id, level, output;
	private String name, owner;
	private boolean active;

	public MineInfo() {
	}

	/**
	 * Copies each field; Strings are immutable, so the copy shares no changeable state with other.
	 */
	public MineInfo(MineInfo other) {
		id = other.id;
		level = other.level;
		output = other.output;
		name = other.name;
		owner = other.owner;
		active = other.active;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getOutput() {
		return output;
	}

	public void setOutput(int output) {
		this.output = output;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
