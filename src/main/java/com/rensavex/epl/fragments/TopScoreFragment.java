/*
 * Lists the top scorers, fetched through ModelManager.getTopScorer when a network is up, else
 * parsed from the cached reply of the top-scores request; either way setScorers parses the JSON
 * and installs a TopScorerAdapter.
 */
package com.rensavex.epl.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rensavex.epl.R;
import com.rensavex.epl.adapters.TopScorerAdapter;
import com.rensavex.epl.database.DatabaseUtility;
import com.rensavex.epl.json.utils.ParserUtils;
import com.rensavex.epl.modelmanager.ModelManager;
import com.rensavex.epl.modelmanager.ModelManagerListener;
import com.rensavex.epl.network.NetworkUtility;
import com.rensavex.epl.objects.APIObj;

/**
 * The top scorers in the server's order, from the server when online, else from the cached reply.
 */
public class TopScoreFragment extends Fragment {

	private ListView mLvScorers;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_list, container, false);
		mLvScorers = (ListView) view.findViewById(R.id.lv_list);
		// The check is made once, when the view is created; going offline later does not switch to
		// the cache.
		if (NetworkUtility.getInstance(getActivity()).isNetworkAvailable()) {
			ModelManager.getTopScorer(getActivity(), true, new ModelManagerListener() {

				@Override
				public void onSuccess(Object object) {
					setScorers((String) object);
				}

				@Override
				public void onError() {
				}
			});
		} else {
			// The key must match the stored url exactly; without a cached reply the list stays
			// empty.
			APIObj apiInfos = DatabaseUtility.getResuftFromApi(getActivity(),
					"http://203.0.113.10/league-eng/league/index.php/api/showTopScores");
			if (apiInfos != null) {
				setScorers(apiInfos.getmResult());
			}
		}
		return view;
	}

	private void setScorers(String json) {
		// The parsed list is not kept, only handed to the adapter, in the order the parser
		// returns.
		mLvScorers.setAdapter(new TopScorerAdapter(getActivity(), ParserUtils.parserTopScorer(json)));
	}
}
