// Stand-in for the app's banner-ad call: ads are not rebuilt here, so loadBannerAd only puts a
// plain "Ad" placeholder into the container.
package com.dorlavia.videoplayer.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AppConstants {

    private static final int BANNER_HEIGHT_DP = 50;

    public static void loadBannerAd(Activity activity, FrameLayout container) {
        if (activity == null || container == null) {
            return;
        }
        TextView placeholder = new TextView(activity);
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.LTGRAY);
        int height = (int) (BANNER_HEIGHT_DP * activity.getResources().getDisplayMetrics().density + 0.5f);
        container.removeAllViews();
        container.addView(placeholder, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }
}
