package com.belrelia.gk.dto;

/**
 * A home card: its name, a drawable resource id and a colour resource id.
 */
public class Home {
	private String name;

	private int image;

	private int color;

	public Home(String name, int image, int color) {
		this.name = name;
		this.image = image;
		this.color = color;
	}

	public String getName() {
		return name;
	}

	public int getImage() {
		return image;
	}
}
