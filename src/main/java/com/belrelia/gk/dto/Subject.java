/*
 * Holds one record of ten strings and a question count. It is filled either through the
 * ten-argument constructor or through the empty constructor followed by the setters, and it is
 * read back only through getters.
 */
package com.belrelia.gk.dto;

public class Subject {
	private String id;

	private String bq;

	private String samuha;

	private String tq;

	private String name;

	private String sewa;

	private String s_link;

	private String p_id;

	private String pq;

	/**
	 * The constructor does not take this count, so it stays 0 until setNum_of_question is called.
	 */
	private int num_of_question;

	/**
	 * pos is stored as text, not as a number.
	 */
	private String pos;

	/**
	 * Leaves every string null and the count 0, for callers that fill the fields through setters.
	 */
	public Subject() {

	}

	/**
	 * Arguments follow the field order, and all ten are strings, so swapping two of them still
	 * compiles; callers must keep this exact order.
	 */
	public Subject(String id, String bq, String samuha, String tq, String name, String sewa, String s_link, String p_id, String pq, String pos) {
		this.id = id;
		this.bq = bq;
		this.samuha = samuha;
		this.tq = tq;
		this.name = name;
		this.sewa = sewa;
		this.s_link = s_link;
		this.p_id = p_id;
		this.pq = pq;
		this.pos = pos;
	}

	public String getBq() {
		return bq;
	}

	public String getName() {
		return name;
	}

	public int getNum_of_question() {
		return num_of_question;
	}

	public String getP_id() {
		return p_id;
	}

	public String getPos() {
		return pos;
	}

	public String getPq() {
		return pq;
	}

	public String getS_link() {
		return s_link;
	}

	public String getSamuha() {
		return samuha;
	}

	public String getSewa() {
		return sewa;
	}

	public String getTq() {
		return tq;
	}

	public String getId() {
		return id;
	}

	public void setBq(String bq) {
		this.bq = bq;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNum_of_question(int num_of_question) {
		this.num_of_question = num_of_question;
	}

	public void setP_id(String p_id) {
		this.p_id = p_id;
	}

	public void setPos(String pos) {
		this.pos = pos;
	}

	public void setPq(String pq) {
		this.pq = pq;
	}

	public void setS_link(String s_link) {
		this.s_link = s_link;
	}

	public void setSamuha(String samuha) {
		this.samuha = samuha;
	}

	public void setSewa(String sewa) {
		this.sewa = sewa;
	}

	public void setTq(String tq) {
		this.tq = tq;
	}

	public void setId(String id) {
		this.id = id;
	}
}
