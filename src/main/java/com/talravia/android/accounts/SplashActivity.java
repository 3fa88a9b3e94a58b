/*
 * Shows a four-page swipeable guide with one dot indicator per page and sends the user onward from
 * its last page. onCreate inflates the pages and dots, then installs GuidePagerAdapter and
 * PageChangeListener. Selecting a page highlights its dot, and selecting index 3 wires the
 * enter-app and enter-login buttons. Both buttons set "isInStalled" in the "hnlc_config"
 * preferences. Enter-app opens MainActivity and finishes, while enter-login starts LoginActivity
 * for result 201, and onActivityResult opens MainActivity only when that login returns RESULT_OK.
 */
package com.talravia.android.accounts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.talravia.android.R;
import com.talravia.android.ui.MainActivity;
import com.talravia.android.ui.base.BasePermissionRequiredActivity;

import java.util.ArrayList;

public class SplashActivity extends BasePermissionRequiredActivity {
    private ViewGroup splashView;
    private ViewPager guideViewPager;
    private ArrayList<View> guidePageViews;
    private ViewGroup pointGroup;
    private ImageView[] pointImages;
    /**
     * Holds only the most recently created dot; the dots themselves are read through pointImages.
     */
    private ImageView pointImage;

    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return guidePageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity works because instantiateItem returns the page View itself as the key
            // object.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        /**
         * Pages are prebuilt views kept in guidePageViews, so removing one only detaches it, and
         * instantiateItem later re-adds the same instance.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(guidePageViews.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(guidePageViews.get(position));
            return guidePageViews.get(position);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            // Returning null saves nothing, and restoreState ignores its input, so the adapter
            // keeps no state of its own across recreation.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(View container) {
        }
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Exactly one dot gets the selected drawable. pointImages has one entry per page, so
            // the page position indexes it directly.
            for (int i = 0; i < pointImages.length; i++) {
                pointImages[i].setBackgroundResource(i == position ? R.drawable.point_select : R.drawable.point_normal);
            }
            // Index 3 is the fourth and last guide page. Its buttons get listeners only once it is
            // selected, and each selection installs fresh listener instances.
            if (3 == position) {
                guidePageViews.get(position).findViewById(R.id.iv_enter_app).setOnClickListener(EnterAppClickListener.create(this));
                guidePageViews.get(position).findViewById(R.id.iv_enter_login).setOnClickListener(EnterLoginClickListener.create(this));
            }
        }

        void enterLogin(View view) {
            // apply writes in the background, but the in-memory value is visible at once, before
            // the next screen starts.
            getSharedPreferences("hnlc_config", MODE_PRIVATE).edit().putBoolean("isInStalled", true).apply();
            Intent loginIntent = new Intent(SplashActivity.this, LoginActivity.class);
            // The splash stays open behind login and closes only through onActivityResult on a
            // successful result.
            SplashActivity.this.startActivityForResult(loginIntent, 201);
        }

        void enterApp(View view) {
            getSharedPreferences("hnlc_config", MODE_PRIVATE).edit().putBoolean("isInStalled", true).apply();
            Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
            SplashActivity.this.startActivity(mainIntent);
            SplashActivity.this.finish();
        }
    }


    @Override
    protected boolean shouldCheckLogin() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result, such as a cancelled login, leaves the guide showing so the user can
        // choose again.
        if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            Intent i = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(i);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called before setContentView, which Android requires for window features to take effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = getLayoutInflater();
        guidePageViews = new ArrayList<View>();
        guidePageViews.add(inflater.inflate(
                R.layout.guide_page_item01, null));
        guidePageViews.add(inflater.inflate(
                R.layout.guide_page_item02, null));
        guidePageViews.add(inflater.inflate(
                R.layout.guide_page_item03, null));

        View view = inflater.inflate(R.layout.guide_page_item04, null);
        // A logged-in user sees only the enter-app button on the last page, because GONE also
        // removes the login button from the layout.
        if (AccountHelper.isLoggedIn(this)) {
            view.findViewById(R.id.iv_enter_login).setVisibility(View.GONE);
        }
        guidePageViews.add(view);

        // Sized from the page list so that dot indices and page indices match one to one.
        pointImages = new ImageView[guidePageViews.size()];
        splashView = (ViewGroup) inflater.inflate(R.layout.layout_splash, null);
        pointGroup = (ViewGroup) splashView.findViewById(R.id.viewGroup);
        guideViewPager = (ViewPager) splashView.findViewById(R.id.guidePages);
        for (int i = 0; i < guidePageViews.size(); i++) {
            pointImage = new ImageView(this);
            // Dots are 20 by 20 pixels with 20 pixels of horizontal padding. The first dot starts
            // selected because the pager opens at page 0.
            pointImage.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
            pointImage.setPadding(20, 0, 20, 0);
            pointImages[i] = pointImage;
            if (i == 0) {
                pointImages[i].setBackgroundResource(R.drawable.point_select);
            } else {
                pointImages[i].setBackgroundResource(R.drawable.point_normal);
            }
            pointGroup.addView(pointImages[i]);
        }
        setContentView(splashView);
        guideViewPager.setAdapter(new GuidePagerAdapter());
        // onPageSelected fires only when the page changes, so page 0 never gets that callback at
        // startup, which is why the dots are set up above.
        guideViewPager.setOnPageChangeListener(new PageChangeListener());
    }
}
