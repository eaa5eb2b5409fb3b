/*
 * Adapter for the match list: names and logos of both clubs come from their ids, and the middle
 * label depends on the match status.
 */
package com.rensavex.epl.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensavex.epl.R;
import com.rensavex.epl.configs.JsonConfigs;
import com.rensavex.epl.configs.UIConfigs;
import com.rensavex.epl.fragments.TimeLineFragment;
import com.rensavex.epl.objects.MatchObj;

import java.util.ArrayList;

/**
 * One row per match: both clubs, and the score with Live or Final, or the kick-off time of a
 * match not yet played.
 */
public class ScheduleMatchsAdapter extends ArrayAdapter<MatchObj> {

	public ScheduleMatchsAdapter(Context context, ArrayList<MatchObj> arrMatchs) {
		super(context, R.layout.row_match, arrMatchs);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_match, parent,
					false);
		}
		MatchObj match = getItem(position);
		// Names are looked up in RankClubsAdapter's table, logos through TimeLineFragment, both
		// keyed by the club id.
		RankClubsAdapter.setClubsName(match.getmHome(),
				(TextView) convertView.findViewById(R.id.lbl_home));
		RankClubsAdapter.setClubsName(match.getmAway(),
				(TextView) convertView.findViewById(R.id.lbl_away));
		TimeLineFragment.setLargeLogoClubs(match.getmHome(),
				(ImageView) convertView.findViewById(R.id.img_home));
		TimeLineFragment.setLargeLogoClubs(match.getmAway(),
				(ImageView) convertView.findViewById(R.id.img_away));

		// Built for every row but shown only for live or finished matches, e.g. scores 2 and 1
		// give "2 - 1".
		String score = match.getmHomeScore() + " - " + match.getmAwayScore();
		TextView lblScore = (TextView) convertView.findViewById(R.id.lbl_score);
		// Active adds the live marker on a second line, finished adds the final marker, and any
		// other status, unknown ones included, shows the kick-off time instead of a score.
		if (match.getmMatchStatus().equals(JsonConfigs.MATCH_STATUS_ACTIVE)) {
			lblScore.setText(score + "\n" + UIConfigs.STRING_MATCH_LIVE);
		} else if (match.getmMatchStatus().equals(JsonConfigs.MATCH_STATUS_FINISHED)) {
			lblScore.setText(score + "\n" + UIConfigs.STRING_MATCH_FINAL);
		} else {
			lblScore.setText(match.getmTime());
		}
		return convertView;
	}
}
