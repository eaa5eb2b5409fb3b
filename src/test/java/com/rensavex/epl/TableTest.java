/*
 * Tests the standings tab and the club detail screen against the league server replacement. Each
 * test launches through Launcher, waits for the table's adapter, renders each row with getView and
 * flattens its texts into one line. The lines are compared with the computed standings. A clicked
 * row's intent is replayed into a ClubDetailActivity, and a second launch with no network must
 * give the same rows.
 */
package com.rensavex.epl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rensavex.epl.activities.ClubDetailActivity;
import com.rensavex.epl.activities.MainActivity;
import com.rensavex.epl.configs.GlobalValue;
import com.rensavex.epl.objects.RankClubsObj;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TableTest {

	@Before
	public void setUp() throws Exception {
		LeagueServer.start();
		Launcher.newProcess();
	}

	/**
	 * The data loads in background tasks, which only run inside Launcher.waitFor, so the adapter
	 * appears only during that wait.
	 */
	private static ListView table(MainActivity main) {
		ListView table = (ListView) main.findViewById(R.id.lv_list);
		Launcher.waitFor(() -> table.getAdapter() != null);
		return table;
	}

	/**
	 * Each row is built anew with getView(i, null, table), so rows that are off screen are
	 * included too; the result has one line per row.
	 */
	private static String rows(ListView table) {
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < table.getAdapter().getCount(); i++) {
			rows.append(Launcher.texts(table.getAdapter().getView(i, null, table))).append('\n');
		}
		return rows.toString();
	}

	private static String text(ClubDetailActivity club, int id) {
		return ((TextView) club.findViewById(id)).getText().toString();
	}

	@Test
	public void tableListsTheComputedClubsAndARowOpensItsDetail() {
		MainActivity main = Launcher.launch().get();
		ListView table = table(main);
		String rows = rows(table);
		assertEquals(20, table.getAdapter().getCount());
		// The columns are name, played, won, drawn, lost, goal difference and points. For example,
		// Chelsea has 2 wins and 1 draw, which gives 2×3+1 = 7 points.
		assertTrue(rows, rows.startsWith("Arsenal 3 3 0 0 5 9 \nChelsea 3 2 1 0 4 7 \nLiverpool 3 2 1 0 3 7 \n"));
		// The adapter's items are the same objects held in GlobalValue.arrRankClubs.
		assertEquals(GlobalValue.arrRankClubs.get(19), table.getAdapter().getItem(19));

		// Row 1 is Chelsea. Robolectric only records the started intent, so the test builds the
		// detail activity from it.
		shadowOf(table).performItemClick(1);
		Intent intent = shadowOf(main).getNextStartedActivity();
		ClubDetailActivity club = Robolectric.buildActivity(ClubDetailActivity.class, intent).setup().get();
		assertEquals("Chelsea", club.getSupportActionBar().getTitle());
		assertEquals("3 2 1 0 4 7", text(club, R.id.lbl_value_played) + " " + text(club, R.id.lbl_value_win) + " "
				+ text(club, R.id.lbl_value_draw) + " " + text(club, R.id.lbl_value_lose) + " "
				+ text(club, R.id.lbl_value_goal_difference) + " " + text(club, R.id.lbl_value_point));
		assertEquals(R.drawable.logo_chelsea_large,
				shadowOf(((ImageView) club.findViewById(R.id.img_club_detail)).getDrawable()).getCreatedFromResId());
		assertTrue(text(club, R.id.lbl_club_info).contains("Stamford Bridge\n"));

		club.findViewById(R.id.btn_view_club_detail).performClick();
		assertEquals("http://www.premierleague.com/en-gb/clubs/profile.overview.html/chelsea",
				shadowOf(club).getNextStartedActivity().getDataString());
		// The home action finishes the activity.
		club.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertTrue(club.isFinishing());
	}

	@Test
	public void aClubDetailRestoredInANewProcessShowsItsClub() {
		MainActivity main = Launcher.launch().get();
		shadowOf(table(main)).performItemClick(1);
		Intent intent = shadowOf(main).getNextStartedActivity();
		// Clearing the static club imitates a new process, so the detail screen must rebuild
		// Chelsea from the intent alone.
		ClubDetailActivity.currentClub = null;
		ClubDetailActivity club = Robolectric.buildActivity(ClubDetailActivity.class, intent).setup().get();
		assertEquals("Chelsea", club.getSupportActionBar().getTitle());
		assertEquals("7", text(club, R.id.lbl_value_point));
	}

	@Test
	public void profileButtonToastsWhenNothingCanOpenIt() {
		// The club is set directly and no intent is given; checkActivities(true) makes a start
		// fail when nothing resolves the intent, so the button falls back to its toast.
		ClubDetailActivity.currentClub = new RankClubsObj("43", "", "West Ham", "0", "0", "0", "0", "0", "0");
		ClubDetailActivity club = Robolectric.buildActivity(ClubDetailActivity.class).setup().get();
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		club.findViewById(R.id.btn_view_club_detail).performClick();
		assertEquals("Page has been removed!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void offlineTheTableComesFromTheCache() {
		// launch() calls newProcess, which clears GlobalValue's lists, so with no active network
		// the second table can only come from the app's cache.
		String online = rows(table(Launcher.launch().get()));
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
				.setActiveNetworkInfo(null);
		assertEquals(online, rows(table(Launcher.launch().get())));
	}
}
