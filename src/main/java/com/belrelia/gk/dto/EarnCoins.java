package com.belrelia.gk.dto;

/**
 * A way to earn coins: its name, a short description and a drawable resource id.
 */
public class EarnCoins {
	private String name;

	private String desc;

	private int image;

	public EarnCoins(String name, String desc, int image) {
		this.name = name;
		this.desc = desc;
		this.image = image;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	public int getImage() {
		return image;
	}
}
