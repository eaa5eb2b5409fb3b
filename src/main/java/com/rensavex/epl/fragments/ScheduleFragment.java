/*
 * Shows a list of league matches filtered by a club spinner and a round spinner, and opens a
 * detail screen when a match is tapped. onCreateView fills both spinners. Their selection
 * listeners store the chosen club id and round id in fields and then call one of three loaders: by
 * round, by club, or by club and round. Each loader fetches JSON through ModelManager when the
 * network is available, or reads a cached response through DatabaseUtility otherwise, then parses
 * it into the shared GlobalValue.arrSchedule and rebuilds the list adapter over it. The two
 * listeners also move each other's selection so that "All" clubs with "All" rounds is never
 * loaded. checkMatchTime compares the tapped match's time with now to pick which screen opens.
 */
package com.rensavex.epl.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.rensavex.epl.R;
import com.rensavex.epl.activities.MatchDetailActivity;
import com.rensavex.epl.activities.MatchDetailNotPlayedActivity;
import com.rensavex.epl.adapters.ScheduleMatchsAdapter;
import com.rensavex.epl.adapters.SpinnerAdapter;
import com.rensavex.epl.configs.GlobalValue;
import com.rensavex.epl.configs.UIConfigs;
import com.rensavex.epl.database.DatabaseUtility;
import com.rensavex.epl.json.utils.ParserUtils;
import com.rensavex.epl.modelmanager.ModelManager;
import com.rensavex.epl.modelmanager.ModelManagerListener;
import com.rensavex.epl.network.NetworkUtility;
import com.rensavex.epl.objects.APIObj;
import com.rensavex.epl.objects.MatchObj;
import com.rensavex.epl.objects.RankClubsObj;
import com.rensavex.epl.utilities.DateTimeUtility;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class ScheduleFragment extends Fragment {

	private final static String TAG = "ScheduleFragment";

	/**
	 * Replaced by a new adapter on every load.
	 */
	private ScheduleMatchsAdapter mMatchsAdapter;
	/**
	 * Shared by both spinners, so it holds whichever spinner adapter was set last.
	 */
	private SpinnerAdapter mSpinAdapter;
	private ListView mLvMatchs;
	private Spinner mSpinTeams;
	private Spinner mSpinDuration;

	/**
	 * "0" stands for all clubs; the club listener sets it before any loader reads it.
	 */
	private String mClubId = "0";
	/**
	 * Round spinner position as a string; position N shows "Round N", so "0" is the "All" entry.
	 */
	private String mRoundId = "0";
	/**
	 * Round of the first match returned for round "0"; -1 means not yet known. The refresh action
	 * resets it to -1 so the next load by round looks it up again.
	 */
	private int mCurrentRound = -1;
	/**
	 * Spinner positions are kept in fields so a rebuilt view can restore them; -1 means nothing
	 * has been selected yet.
	 */
	private int mLastSelectedRound = -1;
	private int mLastSelectedClub = -1;

	/**
	 * Static so the static checkMatchTime can read the tapped match, which means it must be
	 * assigned before that call.
	 */
	public static MatchObj mMatchObj;

	/**
	 * Root of the inflated layout; initcontrols looks up its child views from it.
	 */
	private View view;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this, onCreateOptionsMenu is not called and the refresh action never appears.
		setHasOptionsMenu(true);
	}

	// =============================== override methods
	// ===============================

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(R.layout.fragment_schedule, container, false);

		// initcontrols must run first, because the spinner fields it assigns are used by initTeams
		// and initDurations, and its listeners have to be attached before the spinners get
		// adapters so the initial selections reach them.
		initcontrols();
		initTeams();
		initDurations();

		return view;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Removes items already in the menu, so only the entries from menu_refresh are shown.
		menu.clear();
		inflater.inflate(R.menu.menu_refresh, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_refresh:
			// With club "All" (position 0) the refresh reloads by round, and because mCurrentRound
			// is now -1 a connected device requests round "0" again and reselects the current
			// round. With a club chosen, round "All" reloads by club and any other round reloads
			// by club and round. A club position of -1, meaning nothing chosen yet, falls to the
			// later branches.
			mCurrentRound = -1;
			if (mLastSelectedClub == 0)
				initMatchesByRound();
			else if (mLastSelectedRound == 0)
				initMatchesByClub();
			else
				initMatchesByClubnRound();
			break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	// =============================== Init UI control ===============================

	private void initcontrols() {

		mLvMatchs = (ListView) view.findViewById(R.id.lv_matchs);
		mSpinTeams = (Spinner) view.findViewById(R.id.spin_teams);
		mSpinDuration = (Spinner) view.findViewById(R.id.spin_duration);

		mSpinTeams.setOnItemSelectedListener(onSpinClubItemSelected);
		mSpinDuration.setOnItemSelectedListener(onSpinRoundItemSelected);

		mLvMatchs.setOnItemClickListener(onListItemClick);
	}

	// handle layout for spinner teams
	private void initTeams() {
		Log.e(TAG, "initTeam() is called");

		ArrayList<String> mArrTeams = new ArrayList<String>();
		// Position 0 is "All"; the club names follow from arrRankClubs.
		mArrTeams.add("All");

		// arrRankClubs is a shared cache: the first build fetches and parses it here, and later
		// builds read it synchronously in the else branch.
		if (GlobalValue.arrRankClubs == null) {
			// get list rank clubs from server
			ModelManager.getClubs(getActivity(), true,
					new ModelManagerListener() {
						@Override
						public void onSuccess(Object object) {
							String json = (String) object;

							// parse json to object
							GlobalValue.arrRankClubs = ParserUtils
									.parserRankClubs(json);

							for (int i = 0; i < GlobalValue.arrRankClubs.size(); i++) {

								String clubName = GlobalValue.arrRankClubs.get(
										i).getmNameClubs();

								// Known club ids get a fixed short display name and all other
								// clubs keep the server name. onSpinClubItemSelected turns these
								// names back into ids, so both mappings must change together.
								if (GlobalValue.arrRankClubs.get(i).getmId()
										.equals(UIConfigs.ID_TEAM_ARSENAL))
									clubName = "Arsenal";
								else if (GlobalValue.arrRankClubs.get(i)
										.getmId().equals(UIConfigs.ID_TEAM_ASTOL_VILLA))
									clubName = "Aston Villa";
								else if (GlobalValue.arrRankClubs.get(i)
										.getmId().equals(UIConfigs.ID_TEAM_BURNLEY))
									clubName = "Burnley";
								else if (GlobalValue.arrRankClubs.get(i)
										.getmId().equals(UIConfigs.ID_TEAM_CHELSEA))
									clubName = "Chelsea";
								else if (GlobalValue.arrRankClubs.get(i)
										.getmId().equals(UIConfigs.ID_TEAM_CRYSTAL))
									clubName = "Crystal Palace";
								else if (GlobalValue.arrRankClubs.get(i)
										.getmId().equals(UIConfigs.ID_TEAM_EVERTON))
									clubName = "Everton";
								else if (GlobalValue.arrRankClubs.get(i)
										.getmId().equals(UIConfigs.ID_TEAM_HULL_CITY))
									clubName = "Hull";
								else if (GlobalValue.arrRankClubs.get(i)
										.getmId().equals(UIConfigs.ID_TEAM_LEICESTER))
									clubName = "Leicester";
								else if (GlobalValue.arrRankClubs.get(i)
										.getmId().equals(UIConfigs.ID_TEAM_LIVERPOOL))
									clubName = "Liverpool";
								else if (GlobalValue.arrRankClubs.get(i)
										.getmId().equals(UIConfigs.ID_TEAM_MAN_CITY))
									clubName = "Man City";
								else if (GlobalValue.arrRankClubs.get(i)
										.getmId().equals(UIConfigs.ID_TEAM_MAN_UTD))
									clubName = "Man United";
								else if (GlobalValue.arrRankClubs.get(i)
										.getmId().equals(UIConfigs.ID_TEAM_NEWCASTLE))
									clubName = "Newcastle";
								else if (GlobalValue.arrRankClubs.get(i)
										.getmId().equals(UIConfigs.ID_TEAM_QPR))
									clubName = "QPR";
								else if (GlobalValue.arrRankClubs.get(i)
										.getmId().equals(UIConfigs.ID_TEAM_SOUTHAMPTON))
									clubName = "Southampton";
								else if (GlobalValue.arrRankClubs.get(i)
										.getmId().equals(UIConfigs.ID_TEAM_STOKE))
									clubName = "Stoke";
								else if (GlobalValue.arrRankClubs.get(i)
										.getmId().equals(UIConfigs.ID_TEAM_SUNDERLAND))
									clubName = "Sunderland";
								else if (GlobalValue.arrRankClubs.get(i)
										.getmId().equals(UIConfigs.ID_TEAM_SWANSEA))
									clubName = "Swansea";
								else if (GlobalValue.arrRankClubs.get(i)
										.getmId().equals(UIConfigs.ID_TEAM_TOTTENHAM))
									clubName = "Tottenham";
								else if (GlobalValue.arrRankClubs.get(i)
										.getmId().equals(UIConfigs.ID_TEAM_WEST_BROM))
									clubName = "West Brom";
								else if (GlobalValue.arrRankClubs.get(i)
										.getmId().equals(UIConfigs.ID_TEAM_WEST_HAM))
									clubName = "West Ham";

								mArrTeams.add(clubName);
							}

							// Position 0 is taken to mean "All" everywhere else, so only the
							// clubs after it are sorted.
							Collections.sort(mArrTeams.subList(1, mArrTeams.size()));

							// set data for spin teams
							mSpinAdapter = new SpinnerAdapter(getActivity(),
									mArrTeams, -1);
							mSpinTeams.setAdapter(mSpinAdapter);
							// mLastSelectedClub is a position in the sorted list, so restoring it
							// selects the same club as long as the club list has not changed.
							if (mLastSelectedClub > -1)
								mSpinTeams.setSelection(mLastSelectedClub);
						}

						@Override
						public void onError() {

						}
					});
		} else if (GlobalValue.arrRankClubs != null) {

			for (int i = 0; i < GlobalValue.arrRankClubs.size(); i++) {

				String clubName = GlobalValue.arrRankClubs.get(i)
						.getmNameClubs();

				// Uses the same id-to-name mapping as the server branch, and must also stay in
				// step with the reverse mapping in onSpinClubItemSelected.
				if (GlobalValue.arrRankClubs.get(i).getmId().equals(UIConfigs.ID_TEAM_ARSENAL))
					clubName = "Arsenal";
				else if (GlobalValue.arrRankClubs.get(i).getmId().equals(UIConfigs.ID_TEAM_ASTOL_VILLA))
					clubName = "Aston Villa";
				else if (GlobalValue.arrRankClubs.get(i).getmId().equals(UIConfigs.ID_TEAM_BURNLEY))
					clubName = "Burnley";
				else if (GlobalValue.arrRankClubs.get(i).getmId().equals(UIConfigs.ID_TEAM_CHELSEA))
					clubName = "Chelsea";
				else if (GlobalValue.arrRankClubs.get(i).getmId().equals(UIConfigs.ID_TEAM_CRYSTAL))
					clubName = "Crystal Palace";
				else if (GlobalValue.arrRankClubs.get(i).getmId().equals(UIConfigs.ID_TEAM_EVERTON))
					clubName = "Everton";
				else if (GlobalValue.arrRankClubs.get(i).getmId().equals(UIConfigs.ID_TEAM_HULL_CITY))
					clubName = "Hull";
				else if (GlobalValue.arrRankClubs.get(i).getmId().equals(UIConfigs.ID_TEAM_LEICESTER))
					clubName = "Leicester";
				else if (GlobalValue.arrRankClubs.get(i).getmId().equals(UIConfigs.ID_TEAM_LIVERPOOL))
					clubName = "Liverpool";
				else if (GlobalValue.arrRankClubs.get(i).getmId().equals(UIConfigs.ID_TEAM_MAN_CITY))
					clubName = "Man City";
				else if (GlobalValue.arrRankClubs.get(i).getmId().equals(UIConfigs.ID_TEAM_MAN_UTD))
					clubName = "Man United";
				else if (GlobalValue.arrRankClubs.get(i).getmId().equals(UIConfigs.ID_TEAM_NEWCASTLE))
					clubName = "Newcastle";
				else if (GlobalValue.arrRankClubs.get(i).getmId().equals(UIConfigs.ID_TEAM_QPR))
					clubName = "QPR";
				else if (GlobalValue.arrRankClubs.get(i).getmId().equals(UIConfigs.ID_TEAM_SOUTHAMPTON))
					clubName = "Southampton";
				else if (GlobalValue.arrRankClubs.get(i).getmId().equals(UIConfigs.ID_TEAM_STOKE))
					clubName = "Stoke";
				else if (GlobalValue.arrRankClubs.get(i).getmId().equals(UIConfigs.ID_TEAM_SUNDERLAND))
					clubName = "Sunderland";
				else if (GlobalValue.arrRankClubs.get(i).getmId().equals(UIConfigs.ID_TEAM_SWANSEA))
					clubName = "Swansea";
				else if (GlobalValue.arrRankClubs.get(i).getmId().equals(UIConfigs.ID_TEAM_TOTTENHAM))
					clubName = "Tottenham";
				else if (GlobalValue.arrRankClubs.get(i).getmId().equals(UIConfigs.ID_TEAM_WEST_BROM))
					clubName = "West Brom";
				else if (GlobalValue.arrRankClubs.get(i).getmId().equals(UIConfigs.ID_TEAM_WEST_HAM))
					clubName = "West Ham";

				mArrTeams.add(clubName);
			}

			// Sorted the same way as in the server branch, so a saved position names the same club
			// whichever branch built the list.
			Collections.sort(mArrTeams.subList(1, mArrTeams.size()));

			// set data for spin teams
			mSpinAdapter = new SpinnerAdapter(getActivity(), mArrTeams, -1);
			mSpinTeams.setAdapter(mSpinAdapter);
			if (mLastSelectedClub > -1)
				mSpinTeams.setSelection(mLastSelectedClub);
		}
	}

	// handle layout for spinner duration
	private void initDurations() {
		Log.e(TAG, "initDuration() is called");

		ArrayList<String> mArrDuration = new ArrayList<String>();
		mArrDuration.add("All");
		// Position i shows "Round i" for 1 to 38, which is what lets the round listener use the
		// position itself as the round id.
		for (int i = 1; i <= 38; i++) {
			mArrDuration.add("Round " + i);
		}

		// set data for spin duration
		mSpinAdapter = new SpinnerAdapter(getActivity(), mArrDuration,
				mCurrentRound);
		mSpinDuration.setAdapter(mSpinAdapter);
		// A round the user chose wins over the current round, which in turn wins over round 1. For
		// example, the first build with nothing known selects position 1, "Round 1", while a later
		// rebuild after the current round is found still keeps the user's last round if there is
		// one.
		if (mLastSelectedRound > -1)
			mSpinDuration.setSelection(mLastSelectedRound);
		else if (mCurrentRound > -1) {
			mSpinDuration.setSelection(mCurrentRound);
		} else {
			mSpinDuration.setSelection(1);
		}
	}

	// ============================ INIT DATA ============================

	// init list matches
	private void initMatchesByRound() {
		Log.e(TAG, "initMatchByRound() is Called");

		// Network availability alone picks the source, so an offline device never calls
		// ModelManager here.
		if (NetworkUtility.getInstance(getActivity()).isNetworkAvailable())
			getMatchesByRoundFromAPI();
		else
			getMatchesByRoundFromDB();
	}

	private void getMatchesByRoundFromDB() {
		// The cache key is the request address with the round id appended, so round "7" looks up
		// the address ending in "7". With no cached entry for that key, the list keeps what it
		// already showed.
		APIObj apiInfos = DatabaseUtility.getResuftFromApi(getActivity(),
				"http://203.0.113.10/league-eng/league/index.php/api/showMatchListByRound"
						+ mRoundId);

		Log.e(TAG, "apiinfoaaa " + apiInfos);

		if (apiInfos != null) {
			String json = apiInfos.getmResult();

			GlobalValue.arrSchedule = ParserUtils.parserSchedule(json);

			setDataForListView();
		}
	}

	private void getMatchesByRoundFromAPI() {

		// -1 means the current round is still unknown, so this branch is taken on the first load
		// and after a refresh.
		if (mCurrentRound == -1) {
			ModelManager.getMatchesByRound(getActivity(), "0", true,
					new ModelManagerListener() {
						@Override
						public void onSuccess(Object object) {
							String json = (String) object;
							GlobalValue.arrSchedule = ParserUtils
									.parserSchedule(json);

							setDataForListView();

							// With no round chosen yet, round "0" is requested and the round of
							// the first returned match becomes the current round. An empty result
							// leaves the current round unknown.
							if (GlobalValue.arrSchedule.isEmpty())
								return;
							// getmRound must hold an integer string, because Integer.valueOf
							// throws otherwise.
							mCurrentRound = Integer
									.valueOf(GlobalValue.arrSchedule.get(0)
											.getmRound());
							// initDurations restores mLastSelectedRound first, so the explicit
							// selection after it is what moves the spinner to the current round.
							// When that changes the position, the round listener loads again, this
							// time through the other branch because mCurrentRound is no longer -1.
							initDurations();
							mSpinDuration.setSelection(mCurrentRound);
						}

						@Override
						public void onError() {

						}
					});
		} else {
			// mRoundId was set by the round listener before this call.
			ModelManager.getMatchesByRound(getActivity(), mRoundId, true,
					new ModelManagerListener() {
						@Override
						public void onSuccess(Object object) {
							String json = (String) object;
							GlobalValue.arrSchedule = ParserUtils
									.parserSchedule(json);

							setDataForListView();
						}

						@Override
						public void onError() {

						}
					});
		}
	}

	// init list matches by club
	private void initMatchesByClub() {
		Log.e(TAG, "initMatchByClub() is Called");

		if (NetworkUtility.getInstance(getActivity()).isNetworkAvailable())
			getMatchesByClubFromAPI();
		else
			getMatchesByClubFromDB();
	}

	private void getMatchesByClubFromDB() {
		// Same cache lookup as by round, but keyed by the club id; a missing entry leaves the list
		// unchanged.
		APIObj apiInfos = DatabaseUtility.getResuftFromApi(getActivity(),
				"http://203.0.113.10/league-eng/league/index.php/api/showMatchListByClub"
						+ mClubId);

		Log.e(TAG, "apiinfoaaa " + apiInfos);

		if (apiInfos != null) {
			String json = apiInfos.getmResult();

			GlobalValue.arrSchedule = ParserUtils.parserSchedule(json);

			setDataForListView();
		}
	}

	private void getMatchesByClubFromAPI() {
		// mClubId was set by the club listener before this call.
		ModelManager.getMatchesByClub(getActivity(), mClubId, true,
				new ModelManagerListener() {
					@Override
					public void onSuccess(Object object) {
						String json = (String) object;
						GlobalValue.arrSchedule = ParserUtils
								.parserSchedule(json);

						setDataForListView();
					}

					@Override
					public void onError() {

					}
				});
	}

	// init list matches by club and round
	private void initMatchesByClubnRound() {
		Log.e(TAG, "initMatchByClubnRound() is Called");

		if (NetworkUtility.getInstance(getActivity()).isNetworkAvailable())
			getMatchesByClubnRoundFromAPI();
		else
			getMatchesByClubnRoundFromDB();
	}

	private void getMatchesByClubnRoundFromDB() {
		// Club id and round id are appended with "_" between them, as ModelManager stores them.
		APIObj apiInfos = DatabaseUtility.getResuftFromApi(getActivity(),
				"http://203.0.113.10/league-eng/league/index.php/api/showMatchListByClubAndRound"
						+ mClubId + "_" + mRoundId);

		Log.e(TAG, "apiinfoaaa " + apiInfos);

		if (apiInfos != null) {
			String json = apiInfos.getmResult();

			GlobalValue.arrSchedule = ParserUtils.parserSchedule(json);

			setDataForListView();

		} else {
			// Of the three offline paths, only this one tells the user when there is no cached
			// entry.
			Toast.makeText(getActivity(), "Have no data offline",
					Toast.LENGTH_SHORT).show();
		}
	}

	private void getMatchesByClubnRoundFromAPI() {
		ModelManager.getMatchesByClubAndRound(getActivity(), mClubId, mRoundId,
				true, new ModelManagerListener() {
					@Override
					public void onSuccess(Object object) {
						String json = (String) object;

						GlobalValue.arrSchedule = ParserUtils
								.parserSchedule(json);

						setDataForListView();
					}

					@Override
					public void onError() {

					}
				});
	}

	// =========================== HANDLE DATA FOR LISTVIEW
	// ===========================

	private void setDataForListView() {
		// Each load builds a new adapter over the current arrSchedule, so list positions index
		// arrSchedule directly. Every loader assigns arrSchedule before calling this.
		mMatchsAdapter = new ScheduleMatchsAdapter(getActivity(),
				GlobalValue.arrSchedule);
		mLvMatchs.setAdapter(mMatchsAdapter);
	}

	// ================================= LISTENER
	// =================================

	AdapterView.OnItemClickListener onListItemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// The position is valid for arrSchedule because the adapter on screen was built over
			// that same list.
			mMatchObj = GlobalValue.arrSchedule.get(position);

			// mMatchObj must be set before checkMatchTime reads it. The detail screen gets the
			// match through its static currentMatch field, not through the Intent.
			MatchDetailActivity.currentMatch = mMatchObj;
			// A minute difference of 0 or more opens the detail screen; a negative one opens the
			// not-played screen.
			if (checkMatchTime() >= 0)
				startActivity(new Intent(getActivity(), MatchDetailActivity.class));
			else
				startActivity(new Intent(getActivity(),
						MatchDetailNotPlayedActivity.class));
		}
	};

	AdapterView.OnItemSelectedListener onSpinClubItemSelected = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// Saved so that refresh and a rebuilt view can use it. arrRankClubs is already
			// assigned at this point, because the spinner only gets its items after initTeams
			// fills that list.
			mLastSelectedClub = mSpinTeams.getSelectedItemPosition();

			// The name-to-id mapping here must stay the reverse of the id-to-name mapping in
			// initTeams. A club shown under a name not listed here is found by its server name.
			if (GlobalValue.arrRankClubs.size() > 0) {
				if (mSpinTeams.getSelectedItem().toString()
						.equalsIgnoreCase("Arsenal"))
					mClubId = UIConfigs.ID_TEAM_ARSENAL;
				else if (mSpinTeams.getSelectedItem().toString()
						.equalsIgnoreCase("Aston Villa"))
					mClubId = UIConfigs.ID_TEAM_ASTOL_VILLA;
				else if (mSpinTeams.getSelectedItem().toString()
						.equalsIgnoreCase("Burnley"))
					mClubId = UIConfigs.ID_TEAM_BURNLEY;
				else if (mSpinTeams.getSelectedItem().toString()
						.equalsIgnoreCase("Chelsea"))
					mClubId = UIConfigs.ID_TEAM_CHELSEA;
				else if (mSpinTeams.getSelectedItem().toString()
						.equalsIgnoreCase("Crystal Palace"))
					mClubId = UIConfigs.ID_TEAM_CRYSTAL;
				else if (mSpinTeams.getSelectedItem().toString()
						.equalsIgnoreCase("Everton"))
					mClubId = UIConfigs.ID_TEAM_EVERTON;
				else if (mSpinTeams.getSelectedItem().toString()
						.equalsIgnoreCase("Hull"))
					mClubId = UIConfigs.ID_TEAM_HULL_CITY;
				else if (mSpinTeams.getSelectedItem().toString()
						.equalsIgnoreCase("Leicester"))
					mClubId = UIConfigs.ID_TEAM_LEICESTER;
				else if (mSpinTeams.getSelectedItem().toString()
						.equalsIgnoreCase("Liverpool"))
					mClubId = UIConfigs.ID_TEAM_LIVERPOOL;
				else if (mSpinTeams.getSelectedItem().toString()
						.equalsIgnoreCase("Man City"))
					mClubId = UIConfigs.ID_TEAM_MAN_CITY;
				else if (mSpinTeams.getSelectedItem().toString()
						.equalsIgnoreCase("Man United"))
					mClubId = UIConfigs.ID_TEAM_MAN_UTD;
				else if (mSpinTeams.getSelectedItem().toString()
						.equalsIgnoreCase("Newcastle"))
					mClubId = UIConfigs.ID_TEAM_NEWCASTLE;
				else if (mSpinTeams.getSelectedItem().toString()
						.equalsIgnoreCase("QPR"))
					mClubId = UIConfigs.ID_TEAM_QPR;
				else if (mSpinTeams.getSelectedItem().toString()
						.equalsIgnoreCase("Southampton"))
					mClubId = UIConfigs.ID_TEAM_SOUTHAMPTON;
				else if (mSpinTeams.getSelectedItem().toString()
						.equalsIgnoreCase("Stoke"))
					mClubId = UIConfigs.ID_TEAM_STOKE;
				else if (mSpinTeams.getSelectedItem().toString()
						.equalsIgnoreCase("Sunderland"))
					mClubId = UIConfigs.ID_TEAM_SUNDERLAND;
				else if (mSpinTeams.getSelectedItem().toString()
						.equalsIgnoreCase("Swansea"))
					mClubId = UIConfigs.ID_TEAM_SWANSEA;
				else if (mSpinTeams.getSelectedItem().toString()
						.equalsIgnoreCase("Tottenham"))
					mClubId = UIConfigs.ID_TEAM_TOTTENHAM;
				else if (mSpinTeams.getSelectedItem().toString()
						.equalsIgnoreCase("West Brom"))
					mClubId = UIConfigs.ID_TEAM_WEST_BROM;
				else if (mSpinTeams.getSelectedItem().toString()
						.equalsIgnoreCase("West Ham"))
					mClubId = UIConfigs.ID_TEAM_WEST_HAM;
				else {
					// If two clubs share a name, the later one overwrites the earlier; if none
					// matches, mClubId keeps its previous value. "All" at position 0 also reaches
					// this loop, but mClubId is reset to "0" just below.
					for (RankClubsObj club : GlobalValue.arrRankClubs) {
						if (club.getmNameClubs().equalsIgnoreCase(mSpinTeams.getSelectedItem().toString()))
							mClubId = club.getmId();
					}
				}
			}

			// if choose all team then get all matches and find it by round
			if (mSpinTeams.getSelectedItemPosition() == 0) {
				mClubId = "0";

				// With "All" rounds, loading is left to the round listener, reached by changing
				// the round selection; while the current round is unknown, loading by round finds
				// it again.
				if (mSpinDuration.getSelectedItemPosition() == 0 && mCurrentRound > -1)
					mSpinDuration.setSelection(mCurrentRound);
				else
					initMatchesByRound();
			} else {
				// With a club chosen, round "All" loads all of that club's matches, and any other
				// round loads only that round's match.
				if (mSpinDuration.getSelectedItemPosition() == 0)
					initMatchesByClub();
				else
					initMatchesByClubnRound();
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	AdapterView.OnItemSelectedListener onSpinRoundItemSelected = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// The position doubles as the round id: position 5, "Round 5", gives mRoundId "5", and
			// position 0 gives "0".
			mLastSelectedRound = mSpinDuration.getSelectedItemPosition();
			mRoundId = mSpinDuration.getSelectedItemPosition() + "";

			// if all rounds are chosen then matches are listed by club,
			// selecting the first club when all teams are chosen
			if (mSpinDuration.getSelectedItemPosition() == 0) {
				// Moving the club spinner to position 1, the first club in sorted order, hands
				// control to the club listener, which with round "All" loads by club. Because of
				// this, "All" clubs and "All" rounds are never loaded together.
				if (mSpinTeams.getSelectedItemPosition() == 0)
					mSpinTeams.setSelection(1);
				else
					initMatchesByClub();
			} else {
				// if a round is chosen then get matches of that round,
				// limited to the chosen club unless all teams are chosen
				if (mSpinTeams.getSelectedItemPosition() == 0)
					initMatchesByRound();
				else
					initMatchesByClubnRound();
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	};

	// ======================== OTHER ================================

	/**
	 * Check if match was played or not.
	 * 
	 * @return minutes from match time to current time.
	 */
	@SuppressWarnings("deprecation")
	public static long checkMatchTime() {
		// get current time
		Calendar cal = Calendar.getInstance();

		// Formatting to minutes drops the seconds, so both times compared are whole minutes.
		String strCurrentTime = DateTimeUtility.formatDate(cal.getTime(),
				"yyyy-MM-dd HH:mm");

		// getmTime must have the form "yyyy-MM-dd HH:mm" with a space between date and time,
		// because without a space substring(0, -1) throws. Any further ":" part, such as seconds,
		// is ignored.
		String strMatchTime = mMatchObj.getmTime();

		// retrieve date and time parts for current time
		String[] arrCurrentDate = strCurrentTime
				.substring(0, strCurrentTime.indexOf(" ")).trim().split("-");
		// The substring starting at the space still contains that space, and trim removes it
		// before the split.
		String[] arrCurrentTime = strCurrentTime
				.substring(strCurrentTime.indexOf(" ")).trim().split(":");

		// retrieve date and time parts for match time
		String[] arrMatchDate = strMatchTime
				.substring(0, strMatchTime.indexOf(" ")).trim().split("-");
		String[] arrMatchTime = strMatchTime
				.substring(strMatchTime.indexOf(" ")).trim().split(":");

		// get timestamp of currentTime
		int currentYear = Integer.valueOf(arrCurrentDate[0]) - 1900;
		int currentMonth = Integer.valueOf(arrCurrentDate[1]) - 1;
		int currentDate = Integer.valueOf(arrCurrentDate[2]);
		int currentHour = Integer.valueOf(arrCurrentTime[0]);
		int currentMinute = Integer.valueOf(arrCurrentTime[1]);

		// get timestamp of matchTime
		int matchYear = Integer.valueOf(arrMatchDate[0]) - 1900;
		int matchMonth = Integer.valueOf(arrMatchDate[1]) - 1;
		int matchDate = Integer.valueOf(arrMatchDate[2]);
		int matchHour = Integer.valueOf(arrMatchTime[0]);
		int matchMinute = Integer.valueOf(arrMatchTime[1]);

		// Both Dates are built in the device's default time zone, so the match time string is read
		// as local time.
		Date currentTime = new Date(currentYear, currentMonth, currentDate,
				currentHour, currentMinute);
		Date matchTime = new Date(matchYear, matchMonth, matchDate, matchHour,
				matchMinute);

		// check time
		return DateTimeUtility
				.getDateDiff(currentTime, matchTime, TimeUnit.MINUTES);
	}
}
