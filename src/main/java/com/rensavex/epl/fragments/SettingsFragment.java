/*
 * Shows and saves the app's settings: auto-refresh with a minute interval, match notifications,
 * and a list of favourite clubs. initControls loads each control from GlobalValue.prefs, and each
 * control's listener writes back to the same keys; TimeLineFragment reads "autoRefresh" and
 * "progressValue" from them. onCreate must create prefs before onCreateView reads them.
 * onCreateView inflates the layout, wires the controls, then builds the favourites dialog. When
 * that dialog is dismissed, it joins the checked club ids into the "favTeams" string and registers
 * for notifications again through ModelManager.
 */
package com.rensavex.epl.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TableRow;
import android.widget.TextView;

import com.rensavex.epl.R;
import com.rensavex.epl.configs.FruitySharedPreferences;
import com.rensavex.epl.configs.GlobalValue;
import com.rensavex.epl.modelmanager.ModelManager;

import java.util.ArrayList;

public class SettingsFragment extends Fragment {
	
	private View view;
	private SeekBar mSkbar;
	private CheckBox mChkAutoRefresh,mChkGetNotification;
	private TextView mLblChooseFav;
	private Button mBtnMarket;
	/**
	 * Static, and rebuilt by every onCreateView, so the label's click shows whichever dialog was
	 * built last.
	 */
	private static Dialog dialogFav;
	/**
	 * Club ids, as strings, of the boxes now checked in the dialog, in the order they were
	 * checked; that order is kept in "favTeams".
	 */
	private ArrayList<String> arrFav;
	/**
	 * Reset to empty on each dismiss before the ids are joined again.
	 */
	static String strFav = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Whichever fragment is created first builds the shared preferences wrapper; later
		// fragments reuse it.
		if (GlobalValue.prefs == null) {
			GlobalValue.prefs = new FruitySharedPreferences(getActivity());
		}
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(R.layout.fragment_settings, container,false);
		initControls();
		createDialog();
		return view;
	}

	
	private void initControls(){
		mSkbar = (SeekBar)view.findViewById(R.id.skbar_minute_refresh);
		mChkAutoRefresh = (CheckBox)view.findViewById(R.id.chk_auto_refresh);
		mChkGetNotification = (CheckBox)view.findViewById(R.id.chk_getNotification);
		mLblChooseFav = (TextView)view.findViewById(R.id.lbl_fav_teams);
		mBtnMarket = (Button)view.findViewById(R.id.jdf);
		mChkAutoRefresh.setChecked(GlobalValue.prefs.getBooleanValue("autoRefresh"));
		// "progressValue" holds minutes counted from 1, while the seek bar counts from 0, so a
		// stored 5 becomes progress 4.
		mSkbar.setProgress(GlobalValue.prefs.getIntValue("progressValue")-1);
		// The notification box shows the stored choice, and the favourite-teams label follows it.
		mChkGetNotification.setChecked(GlobalValue.prefs.getBooleanValue("getNotification"));
		mLblChooseFav.setVisibility(mChkGetNotification.isChecked() ? View.VISIBLE : View.GONE);

		// While auto-refresh is on, the label shows the saved text, for example "... after 5
		// minutes", instead of building it again.
		if(GlobalValue.prefs.getBooleanValue("autoRefresh")){
			mSkbar.setVisibility(View.VISIBLE);
			mChkAutoRefresh.setText(GlobalValue.prefs.getStringValue("textMinuteRefresh"));
		}else{
			mChkAutoRefresh.setText(getActivity().getResources().getString(R.string.text_auto_refresh));
		}
		
		mChkAutoRefresh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					mSkbar.setVisibility(View.VISIBLE);
					mChkAutoRefresh.setText(getActivity().getResources().getString(R.string.text_auto_refresh) + " after " + (mSkbar.getProgress()+1) +" minutes");
					// The label is saved so initControls can restore it on the next visit.
					GlobalValue.prefs.putStringValue("textMinuteRefresh", mChkAutoRefresh.getText().toString());
				}else{
					mSkbar.setVisibility(View.GONE);
					mChkAutoRefresh.setText(getActivity().getResources().getString(R.string.text_auto_refresh));
				}
				GlobalValue.prefs.putBooleanValue("autoRefresh", isChecked);
				// The interval is saved on every toggle, even when switching off, so the slider
				// position survives.
				GlobalValue.prefs.putIntValue("progressValue",   mSkbar.getProgress()+1);
			}
		});
		
	mSkbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					// Saved only when the drag ends, not on every step; the label saved with it
					// was already updated by onProgressChanged.
					GlobalValue.prefs.putIntValue("progressValue", seekBar.getProgress()+1);
					GlobalValue.prefs.putStringValue("textMinuteRefresh", mChkAutoRefresh.getText().toString());
				}
				
				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}
				
				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
						// The label shows the interval only while the bar is shown, that is, while
						// auto-refresh is on.
						if(seekBar.getVisibility()==View.VISIBLE){
							mChkAutoRefresh.setText(getActivity().getResources().getString(R.string.text_auto_refresh) + " after " + (progress+1) +" minutes");
						}
				}
			});
	mChkGetNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			String getNotification;
			// The flag is sent as "1" or "0", together with the current "favTeams" string.
			GlobalValue.prefs.putBooleanValue("getNotification", isChecked);
			if(isChecked){
				getNotification="1";
				mLblChooseFav.setVisibility(View.VISIBLE);
			}else{
				getNotification="0";
				mLblChooseFav.setVisibility(View.GONE);
			}
			ModelManager.registerNotification(getActivity(), getNotification, 
					GlobalValue.prefs.getStringValue("favTeams"));
		}
	});
	
	mLblChooseFav.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			dialogFav.show();
			// Once this is set, later dialogs check only the stored favourites instead of every
			// club; it takes effect the next time createDialog runs.
			GlobalValue.prefs.putBooleanValue("firstDialog", true);
		}
	});
	
	mBtnMarket.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if(v.getId()==R.id.jdf){
				Uri uri = Uri.parse("market://details?id=com.rensavex.soccergame");
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(goToMarket);
			}
		}
	});
}
	
	/**
	 * Adds one checkbox per club in GlobalValue.arrRankClubs and uses the club id as the
	 * checkbox's view id, so getId()+"" gives the id back as a string. The shared listener is
	 * attached before any box is checked. Because of that, each setChecked(true) below already
	 * adds the id to arrFav. setChecked(false) on a new box changes nothing and does not fire the
	 * listener.
	 */
	private void createDialog(){
		arrFav = new ArrayList<String>();
		dialogFav = new Dialog(getActivity());
		dialogFav.setContentView(R.layout.dialog_favourite_teams);
		dialogFav.setTitle("Favourites");
		LinearLayout llFav = (LinearLayout)dialogFav.findViewById(R.id.ll_fav_teams);
		CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					// The listener fires only when the state changes, so one check adds the id
					// once; remove drops the first equal string.
					arrFav.add(buttonView.getId()+"");
				}else{
					arrFav.remove(buttonView.getId()+"");
				}
				Log.e("size", arrFav.size()+"");
			}
		};
		
		ArrayList<String> arr = new ArrayList<String>();
		// "favTeams" is stored with a trailing comma, for example "1,4,"; split drops the trailing
		// empty piece, which gives ["1","4"].
		String[] arrSplit = GlobalValue.prefs.getStringValue("favTeams").split(",");
		for(int j=0;j<arrSplit.length;j++){
			arr.add(arrSplit[j]);
		}
		for(int i=0;i<GlobalValue.arrRankClubs.size();i++){
			TableRow row = new TableRow(getActivity());
			row.setId(i);
			row.setLayoutParams( new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
			
			CheckBox chkFav = new CheckBox(getActivity());
			chkFav.setOnCheckedChangeListener(changeListener);
			// Integer.valueOf throws NumberFormatException, so club ids must be numeric strings.
			chkFav.setId(Integer.valueOf(GlobalValue.arrRankClubs.get(i).getmId()));
			chkFav.setText(GlobalValue.arrRankClubs.get(i).getmNameClubs());
		
			// Until the label has been clicked once, every club starts checked.
			if(!GlobalValue.prefs.getBooleanValue("firstDialog")){
				chkFav.setChecked(true);
			}else{
				if(arr.contains(chkFav.getId()+"")){
					chkFav.setChecked(true);
				}else{
					chkFav.setChecked(false);
				}
				// The listener has already added the id when the box was checked, so this guard
				// stops a second copy.
				if(chkFav.isChecked()&&!arrFav.contains(chkFav.getId()+"")){
					arrFav.add(chkFav.getId()+"");
				}
			}
	
			row.addView(chkFav);
			llFav.addView(row);
		}
		Button btnOk = (Button)dialogFav.findViewById(R.id.btn_ok);
		btnOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialogFav.dismiss();
			}
		});
		
		// Runs on every dismissal, whether by the OK button or by any other way. For example,
		// arrFav ["1","4"] is stored as "1,4,", and the flag is always sent as "1".
		dialogFav.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				strFav = "";
				for(int i=0;i<arrFav.size();i++){
					strFav += arrFav.get(i)+",";
				}
				GlobalValue.prefs.putStringValue("favTeams", strFav);
				ModelManager.registerNotification(getActivity(), "1", 
						GlobalValue.prefs.getStringValue("favTeams"));
				Log.e("Teams", "xxx"+GlobalValue.prefs.getStringValue("favTeams"));
			}
		});
	}

}
