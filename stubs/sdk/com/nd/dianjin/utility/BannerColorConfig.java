/* Stand-in for the DianJin offers SDK (an ad service): the colours of an OfferBanner. */
package com.nd.dianjin.utility;

public class BannerColorConfig {
	private int backgroundColor;
	private int detailColor;
	private int nameColor;
	private int rewardColor;

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	public void setDetailColor(int color) {
		detailColor = color;
	}

	public void setNameColor(int color) {
		nameColor = color;
	}

	public void setRewardColor(int color) {
		rewardColor = color;
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public int[] getTextColors() {
		return new int[] { nameColor, detailColor, rewardColor };
	}
}
