package com.melrolio.kingdom.grid;

/** A cell of a grid: column x, row y. */
public class GridPosition {
	public int x, y;
}
