/*
 * Robolectric tests that start the app's activities and check launch behaviour. They cover the
 * splash registration and hand-off, the main screen's tabs, banner and analytics screen views, the
 * exit and rating dialogs, push notifications and the tracking preference. Before every test,
 * setUp calls LeagueServer.start and Launcher.newProcess. Results are read through log tags, shown
 * dialogs and started intents. The helpers logs, dialog and click turn Robolectric shadows into
 * plain strings and button presses, so the assertions compare text.
 */
package com.rensavex.epl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.rensavex.epl.activities.MainActivity;
import com.rensavex.epl.activities.SplashActivity;
import com.rensavex.epl.configs.FruitySharedPreferences;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/**
	 * The application context, which the tests use for preferences, strings and system services.
	 */
	private Context mApp;

	@Before
	public void setUp() throws Exception {
		LeagueServer.start();
		Launcher.newProcess();
		mApp = RuntimeEnvironment.getApplication();
	}

	/**
	 * Joins every message logged under the tag, one per line. An empty result means nothing was
	 * logged under that tag, and occurrences of a name can be counted by splitting on it.
	 */
	private static String logs(String tag) {
		StringBuilder logs = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			logs.append(item.msg).append('\n');
		}
		return logs.toString();
	}

	/** The shown dialog with that message or title; the loading dialogs are passed over. */
	private static AlertDialog dialog(String text) {
		List<Dialog> dialogs = ShadowAlertDialog.getShownDialogs();
		// Walks backwards from the most recently shown dialog, so when two dialogs match, the
		// newest one wins. Message and title are joined with a space, so a title such as "Rate
		// <app name>" is found by searching "Rate". The method returns null when nothing matches.
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			if (dialogs.get(i) instanceof AlertDialog && !(dialogs.get(i) instanceof ProgressDialog)) {
				ShadowAlertDialog shown = shadowOf((AlertDialog) dialogs.get(i));
				if ((shown.getMessage() + " " + shown.getTitle()).contains(text)) {
					return (AlertDialog) dialogs.get(i);
				}
			}
		}
		return null;
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idles the main looper after the click so the button's handler, and anything it posts
		// such as finishing or starting an activity, has run before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void splashRegistersThenPostsTheStoredIdAndOpensMainAfterItsDelay() {
		SplashActivity splash = Launcher.startSplash();
		FruitySharedPreferences prefs = new FruitySharedPreferences(mApp);
		// Registration is asynchronous, so the test waits until the id lands in preferences. The
		// empty log then shows that the first launch did not post the id to the server.
		Launcher.waitFor(() -> !prefs.getStringValue("registrationId").isEmpty());
		assertEquals("", logs("Response GCM ID"));

		// At 1400 ms no activity has started yet. After 100 ms more (1500 ms in total),
		// MainActivity is started with the slide-in animation and the splash is finishing, which
		// pins the delay between those two bounds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(R.anim.slide_in_left, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());
		assertTrue(splash.isFinishing());

		// A second launch, with an id now stored, posts it, and the logged reply carries that same
		// id as gcmId.
		Launcher.startSplash();
		Launcher.waitFor(() -> !logs("Response GCM ID").isEmpty());
		assertTrue(logs("Response GCM ID").contains("\"gcmId\": \"" + prefs.getStringValue("registrationId") + "\""));
	}

	@Test
	public void mainShowsFiveTabsOneBannerAndAScreenViewPerResume() {
		// installPlayServices lets the availability check pass, so the banner and analytics get
		// set up. The test without it expects the error dialog instead.
		Launcher.installPlayServices();
		ActivityController<MainActivity> controller = Launcher.launch();
		MainActivity main = controller.get();
		ActionBar actionBar = main.getSupportActionBar();
		StringBuilder tabs = new StringBuilder();
		// Each tab text is followed by a comma, so the expected string ends with one.
		for (int i = 0; i < actionBar.getTabCount(); i++) {
			tabs.append(actionBar.getTabAt(i).getText()).append(',');
		}
		assertEquals("TABLE,SCHEDULES,TOP SCORERS,NEWS,SETTINGS,", tabs.toString());
		assertEquals(mApp.getString(R.string.app_name), actionBar.getTitle());
		// The title starts as the app name and then follows the selected tab; index 3 is NEWS.
		actionBar.setSelectedNavigationItem(3);
		assertEquals("NEWS", actionBar.getTitle());

		LinearLayout admob = (LinearLayout) main.findViewById(R.id.ll_admob);
		assertEquals(1, admob.getChildCount());
		assertTrue(admob.getChildAt(0) instanceof AdView);
		// Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one equals
		// the number of times the class name appears in the analytics log. That gives one screen
		// view after launch.
		assertEquals(1, logs("GAV3").split(MainActivity.class.getName(), -1).length - 1);

		// A full pause-to-resume cycle adds a second screen view but no second banner, so the
		// banner is added once per activity while a screen view is sent per resume.
		controller.pause().stop().restart().start().resume();
		assertEquals(1, admob.getChildCount());
		assertEquals(2, logs("GAV3").split(MainActivity.class.getName(), -1).length - 1);
	}

	@Test
	public void recreatedMainShowsOneFragmentPerTab() {
		ActivityController<MainActivity> controller = Launcher.launch();
		// Waits for the first tab's list to get an adapter, then selects tabs 1 to 4 in turn,
		// idling after each so that every tab's fragment is created before recreation.
		Launcher.waitFor(() -> ((ListView) controller.get().findViewById(R.id.lv_list)).getAdapter() != null);
		for (int i = 1; i < 5; i++) {
			controller.get().getSupportActionBar().setSelectedNavigationItem(i);
			shadowOf(Looper.getMainLooper()).idle();
		}
		controller.recreate();
		MainActivity main = controller.get();
		Launcher.waitFor(() -> main.findViewById(R.id.lv_list) != null);
		StringBuilder shown = new StringBuilder();
		for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
			// A star marks a fragment that is not detached. The expected string therefore says
			// Rank is the only attached fragment and the other four come back detached, each
			// listed once under its own tag.
			shown.append(fragment.getTag()).append(fragment.isDetached() ? " " : "* ");
		}
		assertEquals("Rank* Schedule Top_Score News Settings ", shown.toString());
	}

	@Test
	public void withoutPlayServicesTheErrorDialogShowsAndNoBanner() {
		// Without installPlayServices, the Play services error dialog appears and the ad container
		// stays empty.
		MainActivity main = Launcher.launch().get();
		assertNotNull(dialog("Google Play services"));
		assertEquals(0, ((LinearLayout) main.findViewById(R.id.ll_admob)).getChildCount());
	}

	@Test
	public void backAsksAndOnlyOkFinishes() {
		Launcher.installPlayServices();
		MainActivity main = Launcher.launch().get();
		main.onBackPressed();
		// The negative button leaves the activity running. A second back press asks again, and
		// only the positive button makes it finish.
		click(dialog("Do you want to exit?"), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(main.isFinishing());
		main.onBackPressed();
		click(dialog("Do you want to exit?"), DialogInterface.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}

	@Test
	public void ratingDialogComesOnceLaunchesAndDaysPassTheirThresholds() {
		Launcher.installPlayServices();
		// Seven launches right after install show no rating dialog.
		for (int i = 0; i < 7; i++) {
			Robolectric.buildActivity(MainActivity.class).setup();
		}
		assertNull(dialog("Rate"));

		// Moving the stored first-launch time back four days (4 × 24 × 3600 × 1000 = 345,600,000
		// ms) makes the next launch show the dialog. Its positive button opens the store page for
		// the given package id.
		mApp.getSharedPreferences("ratemyapp", Context.MODE_PRIVATE).edit()
				.putLong("date_firstlaunch", System.currentTimeMillis() - 4 * 24 * 3600 * 1000L).commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(dialog("Rate " + mApp.getString(R.string.app_name)), DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=fruity.pt.epl",
				shadowOf(main).getNextStartedActivity().getDataString());

		// One more launch does not show a new rating dialog: the newest dialog matching "Rate" is
		// still the same instance.
		AlertDialog rating = dialog("Rate");
		Robolectric.buildActivity(MainActivity.class).setup();
		assertSame(rating, dialog("Rate"));
	}

	@Test
	public void pushMessageGivesANotificationThatOpensSchedules() {
		// Sends a broadcast with the cloud-messaging receive action, the app's package as category
		// and a message extra. This yields exactly one notification, and that notification's
		// content intent, used to start MainActivity, selects the SCHEDULES tab.
		mApp.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
				.addCategory(mApp.getPackageName()).putExtra("message", "Kick-off in 10 minutes"));
		shadowOf(Looper.getMainLooper()).idle();
		List<Notification> notifications = shadowOf(mApp.getSystemService(NotificationManager.class))
				.getAllNotifications();
		assertEquals(1, notifications.size());
		Intent open = shadowOf(notifications.get(0).contentIntent).getSavedIntent();

		MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
		assertEquals("SCHEDULES", main.getSupportActionBar().getSelectedTab().getText());
	}

	@Test
	public void trackingPreferenceTurnsAnalyticsOffAndOn() {
		Launcher.installPlayServices();
		Runtime.getRuntime().gc();
		// Storing trackingPreference as true makes the analytics instance opt out, and a launch
		// then logs nothing under GAV3. The finally block stores false again, after which opt-out
		// is off, so the preference switches analytics both ways.
		PreferenceManager.getDefaultSharedPreferences(mApp).edit().putBoolean("trackingPreference", true).commit();
		try {
			assertTrue(MyGoogleAnalyticApplycation.getGaInstance().getAppOptOut());
			Robolectric.buildActivity(MainActivity.class).setup();
			assertEquals("", logs("GAV3"));
		} finally {
			PreferenceManager.getDefaultSharedPreferences(mApp).edit().putBoolean("trackingPreference", false).commit();
		}
		assertFalse(MyGoogleAnalyticApplycation.getGaInstance().getAppOptOut());
	}
}
