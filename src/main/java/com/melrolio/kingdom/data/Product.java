package com.melrolio.kingdom.data;

import java.io.Serializable;

/** One product of the coin shop; it travels to the product screen inside an Intent. */
public class Product implements Serializable {
	private static final long serialVersionUID = 1L;

	public String productId;
	public String title, description;
	public double price;
}
