/*
 * Holds one question-and-answer record as four strings, filled together by the constructor or one
 * at a time by the setters, and printed as a single line by toString.
 */
package com.belrelia.gk.dto;

public class Gyan {
	private String id;

	private String long_answer;

	private String created;

	private String question;

	
	/**
	 * Stores each argument as given, with no checks, so any field may be null.
	 */
	public Gyan(String id, String long_answer, String created, String question){
		this.id=id;
		this.long_answer=long_answer;
		this.created=created;
		this.question=question;
	}
	
	public String getCreated ()
	{
		return created;
	}

	public String getId ()
	{
		return id;
	}

	public String getLong_answer ()
	{
		return long_answer;
	}

	public String getQuestion ()
	{
		return question;
	}

	public void setCreated (String created)
	{
		this.created = created;
	}

	public void setId (String id)
	{
		this.id = id;
	}

	public void setLong_answer (String long_answer)
	{
		this.long_answer = long_answer;
	}

	public void setQuestion (String question)
	{
		this.question = question;
	}

	@Override
	public String toString()
	{
		// A null field prints as the word null through string concatenation.
		return "ClassPojo [id = "+id+", long_answer = "+long_answer+", created = "+created+", question = "+question+"]";
	}
}
