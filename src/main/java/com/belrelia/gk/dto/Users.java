/*
 * Holds one user's data in public fields with no getters; the empty constructor leaves strings
 * null and score 0.
 */
package com.belrelia.gk.dto;

public class Users {
	public String id;

	public String name;

	public int score;

	public String level;

	public String image;

	public String email;

	public Users() {

	}

	/**
	 * id comes last in the argument list, after email.
	 */
	public Users(String name, int score, String level, String image, String email, String id) {
		this.name = name;
		this.score = score;
		this.level = level;
		this.image = image;
		this.email = email;
		this.id = id;
	}
}
