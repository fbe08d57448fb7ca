package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK point of interest (com.baidu.location.Poi), written from this app's calls.
 * The stand-in finds no points of interest (BDLocation.getPoiList() is null), so none is ever made.
 */
public class Poi {

	private final String id;

	private final String name;

	private final double rank;

	Poi(String id, String name, double rank) {
		this.id = id;
		this.name = name;
		this.rank = rank;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public double getRank() {
		return rank;
	}
}
