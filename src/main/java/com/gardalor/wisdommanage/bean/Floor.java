/*
 * Pairs a floor number with a label built once in the constructor; a negative number gets the 负
 * prefix, so -1 gives "负1层".
 */
package com.gardalor.wisdommanage.bean;

public class Floor {
	String floorName="";
	int floor;

	public Floor(int floor) {
		this.floor = floor;
		floorName=(floor<0?"负":"")+Math.abs(floor)+"层";
	}

	public int getFloor() {
		return floor;
	}

	public String getFloorName() {
		return floorName;
	}
}
