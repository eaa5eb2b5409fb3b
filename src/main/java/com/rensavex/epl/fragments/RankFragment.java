/*
 * Shows the league table from the server when online, otherwise from the cached reply of the
 * club-list request. setClubs parses the JSON into GlobalValue.arrRankClubs and shows that same
 * list, so the other screens and the click handler share it. A tap hands the club to
 * ClubDetailActivity both through its static currentClub and as the "club" extra.
 */
package com.rensavex.epl.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.rensavex.epl.R;
import com.rensavex.epl.activities.ClubDetailActivity;
import com.rensavex.epl.adapters.RankClubsAdapter;
import com.rensavex.epl.configs.GlobalValue;
import com.rensavex.epl.database.DatabaseUtility;
import com.rensavex.epl.json.utils.ParserUtils;
import com.rensavex.epl.modelmanager.ModelManager;
import com.rensavex.epl.modelmanager.ModelManagerListener;
import com.rensavex.epl.network.NetworkUtility;
import com.rensavex.epl.objects.APIObj;

/**
 * The league table, from the server when online, else from the cached reply. The clubs are kept
 * in GlobalValue.arrRankClubs for the other screens.
 */
public class RankFragment extends Fragment {

	private ListView mLvClubs;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_list, container, false);
		mLvClubs = (ListView) view.findViewById(R.id.lv_list);
		mLvClubs.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Row positions index GlobalValue.arrRankClubs directly, which holds because the
				// adapter is built on that very list.
				ClubDetailActivity.currentClub = GlobalValue.arrRankClubs.get(position);
				startActivity(new Intent(getActivity(), ClubDetailActivity.class)
						.putExtra("club", GlobalValue.arrRankClubs.get(position)));
			}
		});
		initClubs();
		return view;
	}

	private void initClubs() {
		if (NetworkUtility.getInstance(getActivity()).isNetworkAvailable()) {
			ModelManager.getClubs(getActivity(), true, new ModelManagerListener() {

				@Override
				public void onSuccess(Object object) {
					setClubs((String) object);
				}

				@Override
				public void onError() {
				}
			});
		} else {
			// The cache key has to be the exact url the reply was stored under; with no stored
			// reply the list stays empty and arrRankClubs is not set.
			APIObj apiInfos = DatabaseUtility.getResuftFromApi(getActivity(),
					"http://203.0.113.10/league-eng/league/index.php/api/showClubList");
			if (apiInfos != null) {
				setClubs(apiInfos.getmResult());
			}
		}
	}

	private void setClubs(String json) {
		// Assigned before the adapter is set, so the list exists by the time any row can be
		// tapped.
		GlobalValue.arrRankClubs = ParserUtils.parserRankClubs(json);
		mLvClubs.setAdapter(new RankClubsAdapter(getActivity(), GlobalValue.arrRankClubs));
	}
}
