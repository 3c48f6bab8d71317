/*
 * Mall service record with id, name, logo, period, price rows, an optional promotion and a trial.
 * Equality and hash both come from id alone.
 */
package com.caldario.epaper.modules.me.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A service sold in the mall; equal when the ids are equal.
 */
public class Service implements Serializable {
	private int id;
	private String name;
	private String logo;
	private String area;
	/**
	 * ServiceRecyclerAdapter shows the period label only when this is non-null and non-empty.
	 */
	private String period;
	/**
	 * ServiceRecyclerAdapter hides the free badge when sign is 1 and shows it for any other value.
	 */
	private int sign;
	private boolean ispromo;
	private int buycount;
	private Promotion promotion;
	private List<Price> price;
	private Trial trial;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public String getLogo() {
		return logo;
	}

	public String getArea() {
		return area;
	}

	public String getPeriod() {
		return period;
	}

	public int getSign() {
		return sign;
	}

	public boolean ispromo() {
		return ispromo;
	}

	public int getBuycount() {
		return buycount;
	}

	public Promotion getPromotion() {
		return promotion;
	}

	public List<Price> getPrice() {
		return price;
	}

	public Trial getTrial() {
		return trial;
	}

	/**
	 * Compares ids only, so a probe Service built with setId matches any parsed service with that
	 * id.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof Service && ((Service) o).id == id;
	}

	/**
	 * The int id itself is the hash; it agrees with equals.
	 */
	@Override
	public int hashCode() {
		return id;
	}

	/** A running promotion: its end time (yyyy-MM-dd HH:mm:ss) and price rows. */
	public static class Promotion implements Serializable {
		private String endTime;
		private List<ProPrice> price;

		public String getEndTime() {
			return endTime;
		}

		public List<ProPrice> getPrice() {
			return price;
		}
	}
}
