/*
 * Holds a department id and name; getName returns deptName, both default to empty.
 */
package com.gardalor.wisdommanage.bean;

public class DeptBean {
	private String id="";
	private String deptName="";
	
	public String getId() {
		return id;
	}
	public String getName() {
		return deptName;
	}

}
