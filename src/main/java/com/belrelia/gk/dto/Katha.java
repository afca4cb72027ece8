package com.belrelia.gk.dto;

/**
 * A riddle (gau khane katha) with its answer.
 */
public class Katha {
	private String id;

	private String question;

	private String answer;

	public Katha(String id, String question, String answer) {
		this.id = id;
		this.question = question;
		this.answer = answer;
	}

	public String getId() {
		return id;
	}

	public String getQuestion() {
		return question;
	}

	public String getAnswer() {
		return answer;
	}
}
