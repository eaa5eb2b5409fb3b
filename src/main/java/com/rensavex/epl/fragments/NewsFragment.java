/*
 * Shows the news list, loading it through ModelManager.getNews when a network is up and otherwise
 * from the reply cached under the news request url. Either path ends in setNews, which parses the
 * JSON and installs a new NewsAdapter. A tap opens the tapped item's uri with ACTION_VIEW.
 */
package com.rensavex.epl.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.rensavex.epl.R;
import com.rensavex.epl.adapters.NewsAdapter;
import com.rensavex.epl.database.DatabaseUtility;
import com.rensavex.epl.json.utils.ParserUtils;
import com.rensavex.epl.modelmanager.ModelManager;
import com.rensavex.epl.modelmanager.ModelManagerListener;
import com.rensavex.epl.network.NetworkUtility;
import com.rensavex.epl.objects.APIObj;
import com.rensavex.epl.objects.NewsObj;

import java.util.ArrayList;

/**
 * The league's news, from the server when online, else from the cached reply. A tap opens the
 * item's page.
 */
public class NewsFragment extends Fragment {

	private ListView mLvNews;
	/**
	 * Set by setNews before the adapter, so a row can only be tapped once this list exists.
	 */
	private ArrayList<NewsObj> mArrNews;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_list, container, false);
		mLvNews = (ListView) view.findViewById(R.id.lv_list);
		mLvNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse(mArrNews.get(position).getmUri())));
			}
		});
		if (NetworkUtility.getInstance(getActivity()).isNetworkAvailable()) {
			ModelManager.getNews(getActivity(), true, new ModelManagerListener() {

				@Override
				public void onSuccess(Object object) {
					setNews((String) object);
				}

				@Override
				public void onError() {
				}
			});
		} else {
			// Offline, the list comes from the cache; the key must equal, character for character,
			// the url the reply was stored under, and with nothing stored the list stays empty.
			APIObj apiInfos = DatabaseUtility.getResuftFromApi(getActivity(),
					"http://203.0.113.10/league-eng/league/index.php/api/showNews");
			if (apiInfos != null) {
				setNews(apiInfos.getmResult());
			}
		}
		return view;
	}

	private void setNews(String json) {
		mArrNews = ParserUtils.parserNews(json);
		mLvNews.setAdapter(new NewsAdapter(getActivity(), mArrNews));
	}
}
