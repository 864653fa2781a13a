/* Stand-in for the DianJin offers SDK (an ad service): a plain banner in the configured colours; it has no offers. */
package com.nd.dianjin;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.dianjin.utility.BannerColorConfig;

public class OfferBanner extends LinearLayout {
	public enum AnimationType {
		ANIMATION_PUSHLEFT
	}

	public OfferBanner(Context context, int interval, AnimationType animationType, BannerColorConfig config) {
		super(context);
		setBackgroundColor(config.getBackgroundColor());
		String[] words = { "点金推广", "暂无推广", "奖励 0" };
		int[] colours = config.getTextColors();
		for (int i = 0; i < words.length; i++) {
			TextView text = new TextView(context);
			text.setText(words[i]);
			text.setTextColor(colours[i]);
			text.setPadding(8, 8, 8, 8);
			addView(text);
		}
	}
}
