/*
 * Carries an image and a link for sharing as two strings, set only through setters; being
 * Serializable, it can be put into a Bundle or Intent.
 */
package com.belrelia.gk.dto;

import java.io.Serializable;

public class Sharable implements Serializable {
	private String share_image;

	private String share_url;

	public String getShare_image() {
		return share_image;
	}

	public String getShare_url() {
		return share_url;
	}

	public void setShare_image(String share_image) {
		this.share_image = share_image;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	@Override
	public String toString() {
		// Nulls print as the word null.
		return "ClassPojo [share_image = " + share_image + ", share_url = "
				+ share_url + "]";
	}
}
