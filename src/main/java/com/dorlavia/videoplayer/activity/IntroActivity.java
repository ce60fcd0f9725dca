/*
 * Runs a three-page intro in a full-screen ViewPager, with one inflated layout per page. The next
 * button moves one page forward and ends the intro on the last page, while skip ends it at once.
 * The page listener swaps the next icon and hides skip on the last page. Ending the intro stores
 * that the first launch is over in AppPrefs, opens AlbumActivity and finishes, so back does not
 * return to the intro.
 */
package com.dorlavia.videoplayer.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garvotec.basic.main.activity.AlbumActivity;
import com.dorlavia.videoplayer.R;

import unnamed.AppPrefs;
import unnamed.BaseActivity;

public class IntroActivity extends BaseActivity {

    public ViewPager viewPager;
    public int[] pageLayouts;
    public ImageView skipButton, nextButton;
    private AppPrefs prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or Android throws; this is why
        // it comes before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        prefs = new AppPrefs(this);

        setContentView(R.layout.content_main);
        viewPager = findViewById(R.id.viewPager);
        skipButton = findViewById(R.id.skipButton);
        nextButton = findViewById(R.id.nextButton);

        // The order of this array fixes the page order, and its length drives both getCount and
        // the last-page checks.
        pageLayouts = new int[]{
                R.layout.layout_intro_page1,
                R.layout.layout_intro_page2,
                R.layout.layout_intro_page3
        };

        IntroPagerAdapter pagerAdapter = new IntroPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageListener);

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishIntro();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the current index plus one. On the last page (index 2 of 3) this
                // gives 3, which is not below the length, so the intro ends instead of paging.
                int nextItem = getPositionAfter(1);

                if (nextItem < pageLayouts.length)
                    viewPager.setCurrentItem(nextItem);
                else
                    finishIntro();

            }
        });
    }

    ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // The last page shows the start icon and hides the skip button
            if (position == (pageLayouts.length - 1)) {
                nextButton.setBackground(getResources().getDrawable(R.drawable.ic_make_video));
                skipButton.setVisibility(View.GONE);
            } else {
                nextButton.setBackground(getResources().getDrawable(R.drawable.ic_forward));
                skipButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Nothing is clamped, so the result can fall outside 0..pageLayouts.length-1, and callers must
     * check it before using it as a page.
     */
    public int getPositionAfter(int jump) {
        return viewPager.getCurrentItem() + jump;
    }

    public void finishIntro() {
        // The preference is written before the next screen starts. Finishing afterwards removes
        // the intro from the task.
        prefs.setFirstLaunch(false);
        startActivity(new Intent(this, AlbumActivity.class));
        finish();
    }

    /**
     * Builds each page on demand from pageLayouts[position]. Each page view is itself the key
     * object that ViewPager tracks, which is what makes the identity check in isViewFromObject
     * correct.
     */
    public class IntroPagerAdapter extends PagerAdapter {

        private LayoutInflater inflater;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With attachToRoot false the inflater only sizes the view against the container.
            // ViewPager requires instantiateItem to add the view itself, which the next line does.
            View view = inflater.inflate(pageLayouts[position], container, false);
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return pageLayouts.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            // Removes exactly the view that instantiateItem returned for this position, so pages
            // scrolled far away drop out of the container.
            container.removeView(view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
