/*
 * Fills row_text for the scorers list: player as the title, the club's display name looked up from
 * its id, and a note like "12 goals".
 */
package com.rensavex.epl.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rensavex.epl.R;
import com.rensavex.epl.objects.TopScorerObj;

import java.util.ArrayList;

/**
 * One row per scorer: player, club name and goals.
 */
public class TopScorerAdapter extends ArrayAdapter<TopScorerObj> {

	public TopScorerAdapter(Context context, ArrayList<TopScorerObj> arrScorers) {
		super(context, R.layout.row_text, arrScorers);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused; the three labels are written again for each item.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_text, parent,
					false);
		}
		TopScorerObj scorer = getItem(position);
		((TextView) convertView.findViewById(R.id.lbl_title)).setText(scorer.getmPlayer());
		// The club id is turned into a display name through RankClubsAdapter's table rather than
		// printed.
		RankClubsAdapter.setClubsName(scorer.getmClub(),
				(TextView) convertView.findViewById(R.id.lbl_text));
		((TextView) convertView.findViewById(R.id.lbl_note)).setText(scorer.getmGoal() + " goals");
		return convertView;
	}
}
