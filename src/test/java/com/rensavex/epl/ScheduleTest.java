/*
 * Robolectric tests of the SCHEDULES tab and the match screens. They cover round and club
 * filtering, a club added to the club list, an empty current round, opening played and unplayed
 * matches, offline use of the cache and the auto-refresh timer. The helpers launch MainActivity,
 * open the tab and keep the list and spinners in fields. waitForMatches renders the list as
 * "round:home-away" entries, so one string comparison checks a whole filter result. Most steps
 * wait for a new adapter, since each filter change replaces it.
 */
package com.rensavex.epl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.rensavex.epl.activities.MainActivity;
import com.rensavex.epl.activities.MatchDetailActivity;
import com.rensavex.epl.activities.MatchDetailNotPlayedActivity;
import com.rensavex.epl.configs.FruitySharedPreferences;
import com.rensavex.epl.configs.GlobalValue;
import com.rensavex.epl.database.DatabaseUtility;
import com.rensavex.epl.fragments.TimeLineFragment;
import com.rensavex.epl.objects.MatchObj;
import com.rensavex.epl.objects.RankClubsObj;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

	/**
	 * These fields are set by launchMain and openSchedulesTab and then read by the helpers, so
	 * openSchedulesTab must run after launchMain.
	 */
	private MainActivity mMain;
	private ListView mLvMatchs;
	private Spinner mSpinTeams, mSpinRounds;

	@Before
	public void setUp() throws Exception {
		LeagueServer.start();
		Launcher.newProcess();
	}

	/** Launches the app, waits for the table, then opens SCHEDULES. */
	private void openSchedules() {
		launchMain();
		openSchedulesTab();
	}

	private void launchMain() {
		mMain = Launcher.launch().get();
		// Waits for the table tab's list to fill at launch before any tab is switched.
		Launcher.waitFor(() -> ((ListView) mMain.findViewById(R.id.lv_list)).getAdapter() != null);
	}

	private void openSchedulesTab() {
		// Index 1 is SCHEDULES. The spinner and list ids are looked up only once the tab's list
		// view exists.
		mMain.getSupportActionBar().setSelectedNavigationItem(1);
		Launcher.waitFor(() -> mMain.findViewById(R.id.lv_matchs) != null);
		mLvMatchs = (ListView) mMain.findViewById(R.id.lv_matchs);
		mSpinTeams = (Spinner) mMain.findViewById(R.id.spin_teams);
		mSpinRounds = (Spinner) mMain.findViewById(R.id.spin_duration);
	}

	private void select(Spinner spinner, String item) {
		// Selects by item text. A missing item leaves the selection unchanged, and because the
		// loop continues after a hit, a duplicated text would end on the last one.
		for (int i = 0; i < spinner.getCount(); i++) {
			if (spinner.getItemAtPosition(i).equals(item)) {
				spinner.setSelection(i);
			}
		}
	}

	/** Waits until the list shows a new adapter, and gives its matches' rounds and clubs. */
	private String waitForMatches(Object oldAdapter) {
		// Passing the previous adapter makes the wait skip the old list, while null accepts any
		// adapter. Home and away are numeric ids here, so a row prints like "3:5-15", and an empty
		// list gives "".
		Launcher.waitFor(() -> mLvMatchs.getAdapter() != null && mLvMatchs.getAdapter() != oldAdapter);
		StringBuilder matches = new StringBuilder();
		for (int i = 0; i < mLvMatchs.getAdapter().getCount(); i++) {
			MatchObj match = (MatchObj) mLvMatchs.getAdapter().getItem(i);
			matches.append(match.getmRound()).append(':').append(match.getmHome()).append('-')
					.append(match.getmAway()).append(' ');
		}
		return matches.toString().trim();
	}

	private int position(String matchId) {
		for (int i = 0; i < mLvMatchs.getAdapter().getCount(); i++) {
			if (((MatchObj) mLvMatchs.getAdapter().getItem(i)).getmMatchId().equals(matchId)) {
				return i;
			}
		}
		// Failing with the id gives a clear message instead of an out-of-range index.
		throw new AssertionError("no match " + matchId);
	}

	private <T extends MatchDetailActivity> T openMatch(String matchId, Class<T> expected) {
		// Clicks the row, checks which activity the click started, then builds that activity from
		// the same intent so its screen can be inspected.
		shadowOf(mLvMatchs).performItemClick(position(matchId));
		Intent intent = shadowOf(mMain).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	private String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void showsCurrentRoundMarkedThenFiltersByClubRoundAndBoth() {
		openSchedules();
		// The rounds spinner lands on position 3 with ten matches, all of round 3 per the pattern.
		// The drop-down row at position 3 is bold and the one at position 2 is not, which marks
		// the current round.
		Launcher.waitFor(() -> mSpinRounds.getSelectedItemPosition() == 3
				&& mLvMatchs.getAdapter() != null && mLvMatchs.getAdapter().getCount() == 10);
		String current = waitForMatches(null);
		assertTrue(current, current.matches("(3:\\d+-\\d+ ){9}3:\\d+-\\d+"));
		TextView marked = (TextView) mSpinRounds.getAdapter().getDropDownView(3, null, mSpinRounds);
		TextView plain = (TextView) mSpinRounds.getAdapter().getDropDownView(2, null, mSpinRounds);
		assertEquals(Typeface.BOLD, marked.getTypeface().getStyle());
		assertTrue(plain.getTypeface() == null || plain.getTypeface().getStyle() == Typeface.NORMAL);
		// Match 127's row shows its score and "Live" on two lines, and shows the home club by name
		// rather than by id.
		assertEquals("1 - 1\nLive", text(mLvMatchs.getAdapter().getView(position("127"), null, mLvMatchs), R.id.lbl_score));
		assertEquals("QPR", text(mLvMatchs.getAdapter().getView(position("127"), null, mLvMatchs), R.id.lbl_home));

		// Filtering by one club gives its single round-3 match. With all rounds it gives four
		// matches over rounds 1 to 4, Round 2 narrows that to one, and clearing the club gives all
		// ten round-2 matches.
		select(mSpinTeams, "Chelsea");
		String chelsea = waitForMatches(mLvMatchs.getAdapter());
		assertEquals("3:5-15", chelsea);

		select(mSpinRounds, "All");
		String allRounds = waitForMatches(mLvMatchs.getAdapter());
		assertEquals("1:28-15 2:15-38 3:5-15 4:15-9", allRounds);

		select(mSpinRounds, "Round 2");
		assertEquals("2:15-38", waitForMatches(mLvMatchs.getAdapter()));

		select(mSpinTeams, "All");
		String round2 = waitForMatches(mLvMatchs.getAdapter());
		assertTrue(round2, round2.matches("(2:\\d+-\\d+ ){9}2:\\d+-\\d+"));

		Object before = mLvMatchs.getAdapter();
		// Refresh is checked only by the list getting a new adapter.
		shadowOf(mMain).clickMenuItem(R.id.action_refresh);
		waitForMatches(before);
	}

	@Test
	public void aClubOutsideTheNamedOnesListsItsOwnMatches() {
		launchMain();
		// A club with id 51 appended to GlobalValue.arrRankClubs before the tab opens shows up in
		// the teams spinner, and selecting it yields an empty list.
		GlobalValue.arrRankClubs.add(new RankClubsObj("51", "", "Brentford", "0", "0", "0", "0", "0", "0"));
		openSchedulesTab();
		Launcher.waitFor(() -> mSpinRounds.getSelectedItemPosition() == 3 && mLvMatchs.getAdapter() != null);
		select(mSpinTeams, "Chelsea");
		assertEquals("3:5-15", waitForMatches(mLvMatchs.getAdapter()));
		select(mSpinTeams, "Brentford");
		assertEquals("", waitForMatches(mLvMatchs.getAdapter()));
	}

	@Test
	public void anEmptyCurrentRoundLeavesAnEmptyList() throws Exception {
		// Port 0 lets the system choose a free port, which is read back through getAddress. The
		// server answers any path with a success envelope and empty data.
		HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		empty.createContext("/", exchange -> {
			byte[] body = "{\"status\": \"success\", \"data\": []}".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		empty.start();
		try {
			launchMain();
			// api.host is switched only after launchMain, so the table still loads from the league
			// server and just the schedule requests get the empty reply. The list is then empty
			// and the rounds spinner sits at position 1.
			System.setProperty("api.host", "127.0.0.1:" + empty.getAddress().getPort());
			openSchedulesTab();
			assertEquals("", waitForMatches(null));
			assertEquals(1, mSpinRounds.getSelectedItemPosition());
		} finally {
			empty.stop(0);
			LeagueServer.start();
		}
	}

	@Test
	public void playedMatchOpensTimelineAndFutureMatchTheNotPlayedOne() {
		openSchedules();
		Launcher.waitFor(() -> mLvMatchs.getAdapter() != null && mLvMatchs.getAdapter().getCount() == 10);

		// The played match opens MatchDetailActivity showing both clubs by name, the stadium
		// upper-cased, a "hh:mm, N'" time and a first event row with minute, player, type and
		// score. Refresh must replace the events adapter.
		MatchDetailActivity liveMatch = openMatch("127", MatchDetailActivity.class);
		View live = liveMatch.getWindow().getDecorView();
		ListView events = (ListView) live.findViewById(R.id.lv_events);
		Launcher.waitFor(() -> events.getAdapter() != null && text(live, R.id.lbl_scores_timeline).length() > 0);
		assertEquals("QPR", text(live, R.id.lbl_name_team1));
		assertEquals("Stoke", text(live, R.id.lbl_name_team2));
		assertEquals("LOFTUS ROAD", text(live, R.id.lbl_stadium_timeline));
		assertTrue(text(live, R.id.lbl_time_timeline), text(live, R.id.lbl_time_timeline).matches("\\d\\d:\\d\\d, \\d+'"));
		assertEquals("18' T. Kingsley (Goal) 1 - 0  ", Launcher.texts(events.getAdapter().getView(0, null, events)));
		Object before = events.getAdapter();
		shadowOf(liveMatch).clickMenuItem(R.id.action_refresh);
		Launcher.waitFor(() -> events.getAdapter() != before);

		// A future match opens the not-played screen with "? - ?", a visible no-events label and
		// the events list set to GONE.
		View notPlayed = openMatch("128", MatchDetailNotPlayedActivity.class).getWindow().getDecorView();
		Launcher.waitFor(() -> text(notPlayed, R.id.lbl_scores_timeline).length() > 0);
		assertEquals("? - ?", text(notPlayed, R.id.lbl_scores_timeline));
		Launcher.waitFor(() -> notPlayed.findViewById(R.id.lbl_events_no).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, notPlayed.findViewById(R.id.lv_events).getVisibility());
	}

	@Test
	public void offlineListsAndTimelineComeFromTheCache() {
		openSchedules();
		Launcher.waitFor(() -> mLvMatchs.getAdapter() != null && mLvMatchs.getAdapter().getCount() == 10);
		// The online pass caches match 127's events, using the same full-URL key the model tests
		// read, and the club filter's list, which the offline pass relies on.
		openMatch("127", MatchDetailActivity.class);
		Launcher.waitFor(() -> DatabaseUtility.getResuftFromApi(mMain,
						"http://203.0.113.10/league-eng/league/index.php/api/showEvents127") != null);
		select(mSpinTeams, "Chelsea");
		waitForMatches(mLvMatchs.getAdapter());

		ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		// With no active network, Round 3 still lists ten matches, the live screen shows "1 - 1"
		// with three events, and the cached club filter gives its one match. A club never fetched
		// brings the "Have no data offline" toast instead.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		openSchedules();
		select(mSpinRounds, "Round 3");
		assertEquals(10, waitForMatches(mLvMatchs.getAdapter()).split(" ").length);

		View live = openMatch("127", MatchDetailActivity.class).getWindow().getDecorView();
		assertEquals("1 - 1", text(live, R.id.lbl_scores_timeline));
		assertEquals(3, ((ListView) live.findViewById(R.id.lv_events)).getAdapter().getCount());

		select(mSpinTeams, "Chelsea");
		assertEquals("3:5-15", waitForMatches(mLvMatchs.getAdapter()));
		select(mSpinTeams, "Burnley");
		Launcher.waitFor(() -> "Have no data offline".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void storedAutoRefreshSchedulesTheLiveTimelineFromLaunch() throws Exception {
		FruitySharedPreferences prefs = new FruitySharedPreferences(RuntimeEnvironment.getApplication());
		// autoRefresh and progressValue are stored before launch, so the live screen reads them
		// when it opens.
		prefs.putBooleanValue("autoRefresh", true);
		prefs.putIntValue("progressValue", 1);
		openSchedules();
		Launcher.waitFor(() -> mLvMatchs.getAdapter() != null && mLvMatchs.getAdapter().getCount() == 10);

		// Reflection reads TimeLineFragment's private static timer; get(null) works because the
		// field is static.
		Field timer = TimeLineFragment.class.getDeclaredField("timer");
		timer.setAccessible(true);
		shadowOf(mLvMatchs).performItemClick(position("127"));
		ActivityController<MatchDetailActivity> live = Robolectric.buildActivity(MatchDetailActivity.class,
				shadowOf(mMain).getNextStartedActivity()).setup();
		// Opening live match 127 sets the timer, and pausing and stopping that activity clears it.
		// Opening match 121 afterwards leaves it null.
		assertNotNull(timer.get(null));
		live.pause().stop();
		assertNull(timer.get(null));

		openMatch("121", MatchDetailActivity.class);
		assertNull(timer.get(null));
	}
}
