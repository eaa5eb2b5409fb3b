/*
 * Tests the top scorers tab (item 2) and the news tab (item 3). The helper open selects a tab and
 * waits until the shared list holds that tab's data, and rows flattens the first rows' texts. Each
 * test then relaunches with no active network and expects the same text from the cache.
 */
package com.rensavex.epl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;

import com.rensavex.epl.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopScoresNewsTest {

	@Before
	public void setUp() throws Exception {
		LeagueServer.start();
		Launcher.newProcess();
	}

	/** Opens the tab and waits for its list. */
	private static ListView open(MainActivity main, int tab) {
		main.getSupportActionBar().setSelectedNavigationItem(tab);
		// The tabs reuse R.id.lv_list, so a list whose first item is a RankClubsObj is still the
		// standings table and the wait goes on.
		Launcher.waitFor(() -> {
			ListView list = (ListView) main.findViewById(R.id.lv_list);
			return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0
					&& !(list.getAdapter().getItem(0) instanceof com.rensavex.epl.objects.RankClubsObj);
		});
		return (ListView) main.findViewById(R.id.lv_list);
	}

	/**
	 * Renders only the first count rows; count must not exceed the adapter's size.
	 */
	private static String rows(ListView list, int count) {
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < count; i++) {
			rows.append(Launcher.texts(list.getAdapter().getView(i, null, list))).append('\n');
		}
		return rows.toString();
	}

	@Test
	public void topScorersListsTheGoalsMostFirstAndOfflineFromTheCache() {
		ListView scorers = open(Launcher.launch().get(), 2);
		String top = rows(scorers, 3);
		// Ordered by goals, most first; Liverpool's and Man City's scorers both have 4.
		assertEquals("J. Carter Arsenal 5 goals \nD. Hollis Liverpool 4 goals \nR. Okafor Man City 4 goals \n", top);

		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
				.setActiveNetworkInfo(null);
		assertEquals(top, rows(open(Launcher.launch().get(), 2), 3));
	}

	@Test
	public void newsListsTheItemsAndATapOpensTheItemsAddress() {
		MainActivity main = Launcher.launch().get();
		ListView news = open(main, 3);
		assertEquals(4, news.getAdapter().getCount());
		String first = rows(news, 1);
		// The date and time are matched by pattern, not fixed text, so only their shape is
		// checked.
		assertTrue(first, first.matches("QPR and Stoke under way Live coverage from Loftus Road\\. "
				+ "J\\. Whitby, \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d \n"));

		// Row 1 opens the item's own address, ending in /2.
		shadowOf(news).performItemClick(1);
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://news.example.com/league/2", view.getDataString());

		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
				.setActiveNetworkInfo(null);
		assertEquals(first, rows(open(Launcher.launch().get(), 3), 1));
	}
}
