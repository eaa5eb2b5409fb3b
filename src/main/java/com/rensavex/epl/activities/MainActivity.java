/*
 * Hosts the app's five action-bar tabs, each showing one fragment, and adds a banner ad and an
 * analytics screen view while Google Play services are available. onResume builds the tabs once
 * per activity instance, and each TabListener creates its fragment on first selection, then
 * attaches and detaches it as tabs change. Two static helpers, for banner ads and screen views,
 * are shared with other activities. Back presses go through a confirmation dialog before the
 * activity finishes.
 */
package com.rensavex.epl.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.rensavex.epl.MyGoogleAnalyticApplycation;
import com.rensavex.epl.R;
import com.rensavex.epl.RateMyApp;
import com.rensavex.epl.fragments.NewsFragment;
import com.rensavex.epl.fragments.RankFragment;
import com.rensavex.epl.fragments.ScheduleFragment;
import com.rensavex.epl.fragments.SettingsFragment;
import com.rensavex.epl.fragments.TopScoreFragment;

public class MainActivity extends ActionBarActivity {
    /**
     * Stays null until the first onResume builds the tabs; it doubles as the flag that tabs exist,
     * so they are added only once per instance.
     */
    private ActionBar mActionbar;
    private ActionBar.Tab mTab;
    private RateMyApp rmaTemp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        disableAppIcon();
        // hide title and home on large screens
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
        }
        //check enable rate
        rmaTemp = new RateMyApp(this);
		rmaTemp.app_launched();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes of the same instance skip this block, so tabs and the push-notification
        // jump happen only once.
        if (mActionbar == null) {
            initTabs();
            try {
                // getExtras is null when the launching intent carried no extras; the resulting
                // NullPointerException is caught and means no push flag.
                boolean isPushNotification = getIntent().getExtras().getBoolean("pushNotification");
                if (isPushNotification) {
                    // Selects the first tab and then index 1, SCHEDULES in initTabs order, so a
                    // launch from a notification lands on the schedule.
                    mActionbar.setSelectedNavigationItem(0);
                    mActionbar.setSelectedNavigationItem(1);
                }
            } catch (NullPointerException ex) {
                ex.toString();
            }

        }
        // Each resume sends another screen view; the banner is added only while ll_admob has none.
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            if (((LinearLayout) findViewById(R.id.ll_admob)).getChildCount() == 0)
                initBannerAdsOnActivity(MainActivity.this, R.id.ll_admob);
            initGoogleAnalytic(MainActivity.this);
        } else
            GooglePlayServicesUtil.getErrorDialog(GooglePlayServicesUtil.isGooglePlayServicesAvailable(this), this, 1).show();
    }

    /**
     * Builds a standard-size banner and requests an ad only when the target layout exists;
     * otherwise the AdView is created but never shown or loaded. onResume checks that the layout
     * is empty first, so it never adds a second banner.
     */
    public static void initBannerAdsOnActivity(Activity act, int layoutBannerAdsId) {
        AdView adView = new AdView(act);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        LinearLayout layout = (LinearLayout) act.findViewById(layoutBannerAdsId);
        if (layout != null) {
            layout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    /**
     * Sets the tracker's screen name to the activity's fully qualified class name, then sends an
     * app view under it. It relies on the tracker created in MyGoogleAnalyticApplycation.onCreate.
     */
    public static void initGoogleAnalytic(Activity act) {
        MyGoogleAnalyticApplycation.getGaTracker().set(Fields.SCREEN_NAME, act.getClass().getName());
        MyGoogleAnalyticApplycation.getGaTracker().send(MapBuilder.createAppView().build());
    }

    private void disableAppIcon() {
        getSupportActionBar().setHomeButtonEnabled(false);
    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly; alertExitApp asks first.
        alertExitApp();
    }

    public static class PlaceholderFragment extends Fragment {

        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_main, container, false);
            return rootView;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Cancel only dismisses the dialog; OK finishes this activity alone.
     */
    private void alertExitApp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Exit Application")
                .setMessage("Do you want to exit?")
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Owns one tab's fragment: created on first selection, then attached and detached as the tab
     * gains and loses focus, so one fragment instance lasts across tab switches.
     */
    private static class TabListener<T extends Fragment> implements ActionBar.TabListener {

        private Activity mActivity;
        /**
         * Must differ per tab, since the constructor finds a restored fragment by this tag.
         */
        private String mTag;
        private Class<T> mClz;
        private Fragment mFragment;

        public TabListener(Activity activity, String tag, Class<T> clz) {
            mActivity = activity;
            mTag = tag;
            mClz = clz;
            // After a recreation the framework has restored the fragment under this tag: it is
            // reused, and detached until its tab is selected.
            mFragment = ((ActionBarActivity) mActivity).getSupportFragmentManager().findFragmentByTag(mTag);
            if (mFragment != null && !mFragment.isDetached()) {
                ((ActionBarActivity) mActivity).getSupportFragmentManager().beginTransaction().detach(mFragment).commit();
            }
        }

        @Override
        public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {

        }

        @Override
        public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
            // First selection creates the fragment by class name, which needs a public no-argument
            // constructor, and adds it under mTag so a recreated activity can find it again.
            if (mFragment == null) {
                mFragment = Fragment.instantiate(mActivity, mClz.getName());
                ft.add(R.id.container_main, mFragment, mTag);
            } else {
                // Attaching rebuilds the views of a fragment kept from an earlier selection,
                // keeping its instance and fields.
                ft.attach(mFragment);
            }
            // The TABLE tab titles the bar with the app name, and every other tab uses its own
            // text; the match is case-sensitive against the text set in initTabs.
            if (tab.getText().toString().equals("TABLE"))
                ((ActionBarActivity) mActivity).getSupportActionBar().setTitle(R.string.app_name);
            else
                ((ActionBarActivity) mActivity).getSupportActionBar().setTitle(tab.getText());

            if (tab.getText().toString().equalsIgnoreCase("SETTINGS")) {

            }
        }

        @Override
        public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
            // Detach, not remove: the fragment stays in the manager under its tag, and the action
            // bar runs this unselect and the next tab's select in one transaction.
            if (mFragment != null) {
                ft.detach(mFragment);
            }
        }
    }

    /**
     * Tabs get indices 0 to 4 in the order added, which onResume relies on when it selects index
     * 1. Adding the first tab to an empty bar selects it, so TABLE's fragment is created here.
     */
    private void initTabs() {
        mActionbar = getSupportActionBar();
        mActionbar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        mTab = mActionbar.newTab().setText("TABLE")
                .setTabListener(new TabListener<>(this, "Rank", RankFragment.class));
        mActionbar.addTab(mTab);

        mTab = mActionbar.newTab().setText("SCHEDULES")
                .setTabListener(new TabListener<>(this, "Schedule", ScheduleFragment.class));
        mActionbar.addTab(mTab);

        mTab = mActionbar.newTab().setText("TOP SCORERS")
                .setTabListener(new TabListener<>(this, "Top_Score", TopScoreFragment.class));
        mActionbar.addTab(mTab);

        mTab = mActionbar.newTab().setText("NEWS")
                .setTabListener(new TabListener<>(this, "News", NewsFragment.class));
        mActionbar.addTab(mTab);

        mTab = mActionbar.newTab().setText("SETTINGS")
                .setTabListener(new TabListener<>(this, "Settings", SettingsFragment.class));
        mActionbar.addTab(mTab);

    }

}
