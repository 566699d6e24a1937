/*
 * Holds a name and an identification string, both read-only and defaulting to empty.
 */
package com.gardalor.wisdommanage.bean;

public class DealUser {

	private String name="";
	private String identification="";

	public String getName() {
		return name;
	}
	
	public String getIdentification() {
		return identification;
	}

}
