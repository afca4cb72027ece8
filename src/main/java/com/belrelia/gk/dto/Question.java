package com.belrelia.gk.dto;

/**
 * One multiple-choice question. Every field is a string; correct_answer is "1" to "4", the number
 * of the right option. The field names are the columns of the questions tables.
 */
public class Question {
	private String id;

	private String question;

	private String option1;

	private String option2;

	private String option3;

	private String option4;

	private String correct_answer;

	private String subject_id;

	private String set_id;

	private String modified;

	public Question(String id, String question, String option1, String option2, String option3, String option4,
					String correct_answer, String subject_id, String set_id, String modified) {
		this.id = id;
		this.question = question;
		this.option1 = option1;
		this.option2 = option2;
		this.option3 = option3;
		this.option4 = option4;
		this.correct_answer = correct_answer;
		this.subject_id = subject_id;
		this.set_id = set_id;
		this.modified = modified;
	}

	public String getId() {
		return id;
	}

	public String getQuestion() {
		return question;
	}

	public String getOption1() {
		return option1;
	}

	public String getOption2() {
		return option2;
	}

	public String getOption3() {
		return option3;
	}

	public String getOption4() {
		return option4;
	}

	public String getCorrect_answer() {
		return correct_answer;
	}

	public String getSubject_id() {
		return subject_id;
	}

	public void setSet_id(String set_id) {
		this.set_id = set_id;
	}
}
