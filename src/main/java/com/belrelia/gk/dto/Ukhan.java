package com.belrelia.gk.dto;

/**
 * A proverb (ukhan tukka); name holds its text.
 */
public class Ukhan {
	private String id;

	private String name;

	public Ukhan(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
