/*
 * Robolectric tests of the settings tab. Each test starts the league server replacement, resets
 * the app's static state and stores a registration id, then launches through the splash and
 * selects navigation item 4. It then clicks the settings widgets and checks three things: the
 * values saved in FruitySharedPreferences, the "Get Notification" log replies from the server, and
 * the intents that were started.
 */
package com.rensavex.epl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;

import com.rensavex.epl.activities.MainActivity;
import com.rensavex.epl.configs.FruitySharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Built in setUp over the application context and read after clicks to see what the settings
	 * screen saved.
	 */
	private FruitySharedPreferences mPrefs;

	@Before
	public void setUp() throws Exception {
		LeagueServer.start();
		Launcher.newProcess();
		mPrefs = new FruitySharedPreferences(RuntimeEnvironment.getApplication());
		// Preset so that the registration requests carry "settings-device" as their gcmId, which
		// the notification test expects.
		mPrefs.putStringValue("registrationId", "settings-device");
	}

	/** Launches the app, waits for the table, then opens SETTINGS. */
	private static MainActivity openSettings() {
		MainActivity main = Launcher.launch().get();
		// The first tab's list must have an adapter before item 4 is selected; R.id.jdf is the
		// view that marks the settings screen as shown.
		Launcher.waitFor(() -> ((ListView) main.findViewById(R.id.lv_list)).getAdapter() != null);
		main.getSupportActionBar().setSelectedNavigationItem(4);
		Launcher.waitFor(() -> main.findViewById(R.id.jdf) != null);
		return main;
	}

	/** Waits for the server's reply to the latest notification registration. */
	private static String registered(int count) {
		// Each registration reply adds one log entry under this tag, so count n waits for the nth
		// reply and returns its message; count must be at least 1, since 0 would read index -1.
		Launcher.waitFor(() -> ShadowLog.getLogsForTag("Get Notification").size() == count);
		return ShadowLog.getLogsForTag("Get Notification").get(count - 1).msg;
	}

	@Test
	public void autoRefreshAndItsMinutesAreStored() {
		MainActivity main = openSettings();
		SeekBar minutes = (SeekBar) main.findViewById(R.id.skbar_minute_refresh);
		// Position 4 is saved as progressValue 5 and labelled "5 minutes", so the stored value is
		// one more than the bar position.
		minutes.setProgress(4);
		CheckBox autoRefresh = (CheckBox) main.findViewById(R.id.chk_auto_refresh);
		autoRefresh.performClick();
		assertTrue(mPrefs.getBooleanValue("autoRefresh"));
		assertEquals(5, mPrefs.getIntValue("progressValue"));
		assertEquals("Auto refresh after 5 minutes", mPrefs.getStringValue("textMinuteRefresh"));
		assertEquals(View.VISIBLE, minutes.getVisibility());

		// A second click unchecks the box: autoRefresh turns false and the minutes bar is hidden.
		autoRefresh.performClick();
		assertEquals(false, mPrefs.getBooleanValue("autoRefresh"));
		assertEquals(View.GONE, minutes.getVisibility());
	}

	@Test
	public void notificationBoxAndFavouritesRegisterWithTheServer() {
		MainActivity main = openSettings();
		main.findViewById(R.id.chk_getNotification).performClick();
		// No favourites have been picked yet, so the first registration sends an empty clubs
		// string.
		assertTrue(registered(1).contains("\"gcmId\": \"settings-device\", \"status\": \"1\", \"clubs\": \"\""));
		View favourites = main.findViewById(R.id.lbl_fav_teams);
		assertEquals(View.VISIBLE, favourites.getVisibility());

		favourites.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ViewGroup clubs = (ViewGroup) dialog.findViewById(R.id.ll_fav_teams);
		// The dialog has 20 club rows; rows 0 and 1 stay checked and rows 2 to 19 are cleared, so
		// favTeams becomes "9,15,", with each id followed by a comma.
		assertEquals(20, clubs.getChildCount());
		for (int i = 2; i < 20; i++) {
			((CheckBox) ((ViewGroup) clubs.getChildAt(i)).getChildAt(0)).setChecked(false);
		}
		dialog.findViewById(R.id.btn_ok).performClick();
		// Runs the work posted by the OK click before the preferences and the log are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("9,15,", mPrefs.getStringValue("favTeams"));
		assertTrue(registered(2).contains("\"status\": \"1\", \"clubs\": \"9,15,\""));

		// Unchecking re-registers with status 0 but keeps the stored clubs, and it hides the
		// favourites label.
		main.findViewById(R.id.chk_getNotification).performClick();
		assertTrue(registered(3).contains("\"status\": \"0\", \"clubs\": \"9,15,\""));
		assertEquals(View.GONE, favourites.getVisibility());
	}

	@Test
	public void afterARestartTheBoxShowsTheStoredChoiceAndItsLabel() {
		// Stored before launch, so the screen reads it when it is built.
		mPrefs.putBooleanValue("getNotification", true);
		MainActivity main = openSettings();
		assertTrue(((CheckBox) main.findViewById(R.id.chk_getNotification)).isChecked());
		assertEquals(View.VISIBLE, main.findViewById(R.id.lbl_fav_teams).getVisibility());
	}

	@Test
	public void moreGamesButtonOpensItsStorePage() {
		MainActivity main = openSettings();
		main.findViewById(R.id.jdf).performClick();
		assertEquals("market://details?id=com.rensavex.soccergame",
				shadowOf(main).getNextStartedActivity().getDataString());
	}
}
