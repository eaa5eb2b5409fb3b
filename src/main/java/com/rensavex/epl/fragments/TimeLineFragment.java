/*
 * Shows one match's header (club names and logos, stadium, date, time or status, score) above its
 * list of events. The match comes from MatchDetailActivity.currentMatch. Each onResume reloads
 * everything. Online, ModelManager fetches the fresh match detail and the events. Offline, the
 * header uses the stored match object and the events come from an API response cached by
 * DatabaseUtility. When "autoRefresh" is on and the match is active, a static Timer calls onResume
 * again every "progressValue" minutes until onStop cancels it. The refresh menu item reloads
 * through onResume as well.
 */
package com.rensavex.epl.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rensavex.epl.R;
import com.rensavex.epl.activities.MatchDetailActivity;
import com.rensavex.epl.adapters.EventAdapter;
import com.rensavex.epl.adapters.RankClubsAdapter;
import com.rensavex.epl.configs.FruitySharedPreferences;
import com.rensavex.epl.configs.GlobalValue;
import com.rensavex.epl.configs.JsonConfigs;
import com.rensavex.epl.configs.UIConfigs;
import com.rensavex.epl.database.DatabaseUtility;
import com.rensavex.epl.json.utils.ParserUtils;
import com.rensavex.epl.modelmanager.ModelManager;
import com.rensavex.epl.modelmanager.ModelManagerListener;
import com.rensavex.epl.network.NetworkUtility;
import com.rensavex.epl.objects.APIObj;
import com.rensavex.epl.objects.EventObject;
import com.rensavex.epl.objects.MatchObj;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class TimeLineFragment extends Fragment {

	private static final String TAG = "TimeLineFragment";
	private View view;
	private ListView mLvEvents;
	private TextView mLblEventsNo;
	private MatchObj mMatchObj,mMatchDetailObj;
	/**
	 * Static, and replaced by each load before a new adapter is built from it.
	 */
	private static ArrayList<EventObject> mArrEvent;
	private ImageView mLogoHome,mLogoAway;
	private TextView mLblScores,mLblHomeName,mLblAwayName,mLblDateTimeline,
	 mLblTimeTimeline,mLblStadium;
	private EventAdapter mEventAdapter;
	/**
	 * Null means nothing is scheduled; it is shared by all instances of this fragment.
	 */
	private static Timer timer;
	private String mMatchId;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (GlobalValue.prefs == null) {
			GlobalValue.prefs = new FruitySharedPreferences(getActivity());
		}
		// mMatchObj is the copy passed from the activity; mMatchDetailObj is set only by a
		// successful online fetch in getCurrentMatch.
		mMatchObj = MatchDetailActivity.currentMatch;
		mMatchId = MatchDetailActivity.currentMatch.getmMatchId();
		setHasOptionsMenu(true);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(R.layout.fragment_timeline, container,false);
		initControls();
		return view;
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Cleared first so that this screen shows only the refresh item.
		menu.clear();
		inflater.inflate(R.menu.menu_refresh, menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if(item.getItemId()==R.id.action_refresh){
			// Uses the same reload path; a running timer is not null, so no second timer is
			// started.
			onResume();
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		getCurrentMatch();
		initEvents();
		// A timer is created only on the first resume or after onStop has cleared it, so repeated
		// reloads never stack timers.
		if(timer==null){
			autoRefreshEvents(GlobalValue.prefs.getBooleanValue("autoRefresh"));
		 Log.e(TAG,GlobalValue.prefs.getIntValue("progressValue")+" xxxxxxxx");}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		if(timer!=null){
			timer.cancel();
			timer = null;
		}
		Log.e(TAG,"Time line is stopped");
	}
	
	private void initControls(){
		mLblEventsNo = (TextView)view.findViewById(R.id.lbl_events_no);
		mLvEvents = (ListView)view.findViewById(R.id.lv_events);
		mLogoHome = (ImageView)view.findViewById(R.id.img_homeclub_timeline);
		mLogoAway = (ImageView)view.findViewById(R.id.img_awayclub_timeline);
		mLblScores = (TextView)view.findViewById(R.id.lbl_scores_timeline);
		mLblHomeName = (TextView)view.findViewById(R.id.lbl_name_team1);
		// A TextView must be selected for marquee ellipsizing to scroll long text.
		mLblHomeName.setSelected(true);
		mLblAwayName = (TextView)view.findViewById(R.id.lbl_name_team2);
		mLblAwayName.setSelected(true);
		mLblStadium = (TextView)view.findViewById(R.id.lbl_stadium_timeline);
		mLblStadium.setSelected(true);
		mLblDateTimeline = (TextView)view.findViewById(R.id.lbl_date_timeline);
		mLblTimeTimeline = (TextView)view.findViewById(R.id.lbl_time_timeline);
	}
	
		/**
		 * Searches arrRankClubs in a straight line for the home id, then for the away id; if no
		 * club matches, that side's name and logo stay unchanged. The online branch reads
		 * mMatchDetailObj, so it is meant to be called from getCurrentMatch's success callback.
		 */
		private void initMatchData(){
		for(int i=0;i<GlobalValue.arrRankClubs.size();i++){
			if(mMatchObj.getmHome().equals(GlobalValue.arrRankClubs.get(i).getmId())){
				String homeId = GlobalValue.arrRankClubs.get(i).getmId();
				
				RankClubsAdapter.setClubsName(homeId, mLblHomeName);
				setLargeLogoClubs(homeId, mLogoHome);
				break;
			}
		}
		for(int i=0;i<GlobalValue.arrRankClubs.size();i++){
			if(mMatchObj.getmAway().equals(GlobalValue.arrRankClubs.get(i).getmId())){
				String awayId = GlobalValue.arrRankClubs.get(i).getmId();
				RankClubsAdapter.setClubsName(awayId, mLblAwayName);
				setLargeLogoClubs(awayId, mLogoAway);
				break;
			}
		}
		
		mLblStadium.setText(mMatchObj.getmStadium().toUpperCase(Locale.getDefault()));
		// The time string must contain a space; otherwise substring(0, -1) throws. For "x y z",
		// the date is "x" and the time is "y z".
		String date = mMatchObj.getmTime().substring(0, mMatchObj.getmTime().indexOf(" ")).trim();
		String time = mMatchObj.getmTime().substring(mMatchObj.getmTime().indexOf(" ")).trim();
		mLblDateTimeline.setText(date);
		if(NetworkUtility.getInstance(getActivity()).isNetworkAvailable()){
		// Status "1" shows the time with the live minute and "2" shows "Final". Any other status
		// shows the kick-off time.
		if(mMatchDetailObj.getmMatchStatus().equalsIgnoreCase(JsonConfigs.MATCH_STATUS_ACTIVE)){
			mLblTimeTimeline.setText(time+", "+mMatchDetailObj.getmMinute()+"'");
		}else if(mMatchDetailObj.getmMatchStatus().equalsIgnoreCase(JsonConfigs.MATCH_STATUS_FINISHED)){
			mLblTimeTimeline.setText("Final");
		}else{
			mLblTimeTimeline.setText(time);
		}
		// Online, whether to show "? - ?" and the score both come from the fresh detail.
		if(mMatchDetailObj.getmMatchStatus().equals(JsonConfigs.MATCH_STATUS_NOT_STARTED)){
			mLblScores.setText("? - ?");	
		}else{
			mLblScores.setText(mMatchDetailObj.getmHomeScore()+" - "+mMatchDetailObj.getmAwayScore());}
		}else{
			// Offline, an active match shows only the time, since the stored object carries no
			// fresh minute.
			if(mMatchObj.getmMatchStatus().equalsIgnoreCase(JsonConfigs.MATCH_STATUS_ACTIVE)){
				mLblTimeTimeline.setText(time);
			}else if(mMatchObj.getmMatchStatus().equalsIgnoreCase(JsonConfigs.MATCH_STATUS_FINISHED)){
				mLblTimeTimeline.setText("Final");
			
			}else{
				mLblTimeTimeline.setText(time);
			}
			if(mMatchObj.getmMatchStatus().equals(JsonConfigs.MATCH_STATUS_NOT_STARTED)){
				mLblScores.setText("? - ?");	
			}else{
				mLblScores.setText(mMatchObj.getmHomeScore()+" - "+mMatchObj.getmAwayScore());}
		}
	}

	/**
	 * The source is chosen by network availability at the moment of each reload.
	 */
	private void initEvents(){
		if(NetworkUtility.getInstance(getActivity()).isNetworkAvailable()){
			getEventsFromAPI();
		}else{
			getEventsFromDB();
		}
	}
	
	// Offline: events are read from the cached API response stored under the request URL
	private void getEventsFromDB(){
		// The cache key is the request URL with the match id appended directly; if nothing is
		// cached, the list is left as it was.
		APIObj apiInfos = DatabaseUtility.
		getResuftFromApi(getActivity(), "http://203.0.113.10/league-eng/league/index.php/api/showEvents" + mMatchObj.getmMatchId());
		Log.e("apiinfo", "apiinfoaaa "+apiInfos);
		if(apiInfos!=null){
			String json = apiInfos.getmResult();
			mArrEvent = ParserUtils.parserEvents(json);
			// An empty result hides the list and shows the "no events" label instead.
			if(mArrEvent.size()>0){
				mLvEvents.setVisibility(View.VISIBLE);
				mLblEventsNo.setVisibility(View.GONE);
			mEventAdapter = new EventAdapter(getActivity(), mArrEvent,mMatchObj);
				mLvEvents.setAdapter(mEventAdapter);
			}else{
				mLvEvents.setVisibility(View.GONE);
				mLblEventsNo.setVisibility(View.VISIBLE);
			}
		}
	}
	
	private void getEventsFromAPI(){
		ModelManager.getEventsByMatch(getActivity(), mMatchObj.getmMatchId(), true,
				new ModelManagerListener() {
					@Override
					public void onSuccess(Object object) {
					// The callback delivers the raw JSON string, which is parsed the same way as
					// the cached copy.
					String json = (String)object;
					mArrEvent = ParserUtils.parserEvents(json);
					if(mArrEvent.size()>0){
						mLvEvents.setVisibility(View.VISIBLE);
						mLblEventsNo.setVisibility(View.GONE);
					mEventAdapter = new EventAdapter(getActivity(), mArrEvent,mMatchObj);
						mLvEvents.setAdapter(mEventAdapter);
					}else{
						mLvEvents.setVisibility(View.GONE);
						mLblEventsNo.setVisibility(View.VISIBLE);
					}
				}
					
					@Override
					public void onError() {

					}
				});
	}
	
	private void autoRefreshEvents(boolean autoRefresh){
		// The status is taken from the object passed in, not from the fresh detail. For a stored
		// value of 5, both delay and period are 5*60*1000 = 300000 ms. A value of 0 or less makes
		// scheduleAtFixedRate throw IllegalArgumentException, which is logged; the timer is then
		// left non-null with no task.
		if(autoRefresh&&mMatchObj.getmMatchStatus().equalsIgnoreCase(JsonConfigs.MATCH_STATUS_ACTIVE)){
			timer = new Timer();
			 RefreshEvents refresh = new RefreshEvents();
			 try{
					timer.scheduleAtFixedRate(refresh, 
							GlobalValue.prefs.getIntValue("progressValue")*60*1000, 
							GlobalValue.prefs.getIntValue("progressValue")*60*1000);
				}catch(IllegalArgumentException e){
					Log.e("Error refresh", e.toString());
				}
		}
	}
	
	private void getCurrentMatch(){
		// Online, the header is filled only after the detail arrives, so it updates after onResume
		// returns.
		if(NetworkUtility.getInstance(getActivity()).isNetworkAvailable()){
			ModelManager.getMatchById(getActivity(), mMatchId, true, new ModelManagerListener() {
				
				@Override
				public void onSuccess(Object object) {
					String json = (String)object;
					mMatchDetailObj = ParserUtils.parserMatchDetail(json);
					initMatchData();
				}
				
				@Override
				public void onError() {
					
				}
			});
		}else{
			initMatchData();
		}
	}
	
	/**
	 * Maps a club id to its large logo, ignoring case; any id not listed gets the not-found image.
	 */
	public static void setLargeLogoClubs(String clubId,ImageView imgLogo){
		if(clubId.equalsIgnoreCase(UIConfigs.ID_TEAM_ARSENAL)){
			imgLogo.setImageResource(R.drawable.logo_arsenal_large);
		}else if(clubId.equalsIgnoreCase(UIConfigs.ID_TEAM_ASTOL_VILLA)){
			imgLogo.setImageResource(R.drawable.logo_astonvilla_large);
		}else if(clubId.equalsIgnoreCase(UIConfigs.ID_TEAM_BURNLEY)){
			imgLogo.setImageResource(R.drawable.logo_burnley_large);
		}else if(clubId.equalsIgnoreCase(UIConfigs.ID_TEAM_CHELSEA)){
			imgLogo.setImageResource(R.drawable.logo_chelsea_large);
		}else if(clubId.equalsIgnoreCase(UIConfigs.ID_TEAM_CRYSTAL)){
			imgLogo.setImageResource(R.drawable.logo_crystal_large);
		}else if(clubId.equalsIgnoreCase(UIConfigs.ID_TEAM_EVERTON)){
			imgLogo.setImageResource(R.drawable.logo_everton_large);
		}else if(clubId.equalsIgnoreCase(UIConfigs.ID_TEAM_HULL_CITY)){
			imgLogo.setImageResource(R.drawable.logo_hull_city_large);
		}else if(clubId.equalsIgnoreCase(UIConfigs.ID_TEAM_LEICESTER)){
			imgLogo.setImageResource(R.drawable.logo_leicester_large);
		}else if(clubId.equalsIgnoreCase(UIConfigs.ID_TEAM_LIVERPOOL)){
			imgLogo.setImageResource(R.drawable.logo_liverpool_large);
		}else if(clubId.equalsIgnoreCase(UIConfigs.ID_TEAM_MAN_CITY)){
			imgLogo.setImageResource(R.drawable.logo_man_city_large);
		}else if(clubId.equalsIgnoreCase(UIConfigs.ID_TEAM_MAN_UTD)){
			imgLogo.setImageResource(R.drawable.logo_man_utd_large);
		}else if(clubId.equalsIgnoreCase(UIConfigs.ID_TEAM_NEWCASTLE)){
			imgLogo.setImageResource(R.drawable.logo_newcastle_large);
		}else if(clubId.equalsIgnoreCase(UIConfigs.ID_TEAM_QPR)){
			imgLogo.setImageResource(R.drawable.logo_qpr_large);
		}else if(clubId.equalsIgnoreCase(UIConfigs.ID_TEAM_SOUTHAMPTON)){
			imgLogo.setImageResource(R.drawable.logo_southampton_large);
		}else if(clubId.equalsIgnoreCase(UIConfigs.ID_TEAM_STOKE)){
			imgLogo.setImageResource(R.drawable.logo_stoke_large);
		}else if(clubId.equalsIgnoreCase(UIConfigs.ID_TEAM_SUNDERLAND)){
			imgLogo.setImageResource(R.drawable.logo_sunderland_large);
		}else if(clubId.equalsIgnoreCase(UIConfigs.ID_TEAM_SWANSEA)){
			imgLogo.setImageResource(R.drawable.logo_swansea_large);
		}else if(clubId.equalsIgnoreCase(UIConfigs.ID_TEAM_TOTTENHAM)){
			imgLogo.setImageResource(R.drawable.logo_tottenham_large);
		}else if(clubId.equalsIgnoreCase(UIConfigs.ID_TEAM_WEST_BROM)){
			imgLogo.setImageResource(R.drawable.logo_west_brom_large);
		}else if(clubId.equalsIgnoreCase(UIConfigs.ID_TEAM_WEST_HAM)){
			imgLogo.setImageResource(R.drawable.logo_west_ham_large);
		}else{
			imgLogo.setImageResource(R.drawable.img_notfound);
		}
	
	}
	
	/**
	 * Runs on the Timer's background thread, so the reload is posted to the UI thread, where views
	 * may be touched.
	 */
	private class RefreshEvents extends TimerTask{
		@Override
		public void run() {
				getActivity().runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						onResume();
					}
				});
		}
	}
	
}
