/*
 * Adapter for the league table, drawing each club's logo, name and its played, won, drawn, lost,
 * goal difference and points values from RankClubsObj. It also owns the id-to-name table of the
 * twenty clubs, which the match and scorer lists use through setClubsName to print a club name
 * from an id.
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
import com.rensavex.epl.configs.UIConfigs;
import com.rensavex.epl.fragments.TimeLineFragment;
import com.rensavex.epl.objects.RankClubsObj;

import java.util.ArrayList;

/**
 * One row per club of the table: logo, name, P, W, D, L, GD, PTS.
 */
public class RankClubsAdapter extends ArrayAdapter<RankClubsObj> {

	/**
	 * Pairs of club id and display name, searched in order by setClubsName; a club missing from
	 * here gets no name written in those lists.
	 */
	private static final String[][] CLUB_NAMES = {
			{ UIConfigs.ID_TEAM_ARSENAL, UIConfigs.NAME_TEAM_ARSENAL },
			{ UIConfigs.ID_TEAM_CHELSEA, UIConfigs.NAME_TEAM_CHELSEA },
			{ UIConfigs.ID_TEAM_LIVERPOOL, UIConfigs.NAME_TEAM_LIVERPOOL },
			{ UIConfigs.ID_TEAM_MAN_CITY, UIConfigs.NAME_TEAM_MAN_CITY },
			{ UIConfigs.ID_TEAM_MAN_UTD, UIConfigs.NAME_TEAM_MAN_UTD },
			{ UIConfigs.ID_TEAM_SUNDERLAND, UIConfigs.NAME_TEAM_SUNDERLAND },
			{ UIConfigs.ID_TEAM_ASTOL_VILLA, UIConfigs.NAME_TEAM_ASTOL_VILLA },
			{ UIConfigs.ID_TEAM_SWANSEA, UIConfigs.NAME_TEAM_SWANSEA },
			{ UIConfigs.ID_TEAM_EVERTON, UIConfigs.NAME_TEAM_EVERTON },
			{ UIConfigs.ID_TEAM_STOKE, UIConfigs.NAME_TEAM_STOKE },
			{ UIConfigs.ID_TEAM_NEWCASTLE, UIConfigs.NAME_TEAM_NEWCASTLE },
			{ UIConfigs.ID_TEAM_TOTTENHAM, UIConfigs.NAME_TEAM_TOTTENHAM },
			{ UIConfigs.ID_TEAM_HULL_CITY, UIConfigs.NAME_TEAM_HULL_CITY },
			{ UIConfigs.ID_TEAM_CRYSTAL, UIConfigs.NAME_TEAM_CRYSTAL },
			{ UIConfigs.ID_TEAM_WEST_HAM, UIConfigs.NAME_TEAM_WEST_HAM },
			{ UIConfigs.ID_TEAM_QPR, UIConfigs.NAME_TEAM_QPR },
			{ UIConfigs.ID_TEAM_WEST_BROM, UIConfigs.NAME_TEAM_WEST_BROM },
			{ UIConfigs.ID_TEAM_BURNLEY, UIConfigs.NAME_TEAM_BURNLEY },
			{ UIConfigs.ID_TEAM_LEICESTER, UIConfigs.NAME_TEAM_LEICESTER },
			{ UIConfigs.ID_TEAM_SOUTHAMPTON, UIConfigs.NAME_TEAM_SOUTHAMPTON } };

	public RankClubsAdapter(Context context, ArrayList<RankClubsObj> arrClubs) {
		super(context, R.layout.row_rank_club, arrClubs);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; every view in it is overwritten below.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_rank_club,
					parent, false);
		}
		RankClubsObj club = getItem(position);
		// The logo comes from the club id, while the name comes straight from the row object
		// rather than from CLUB_NAMES.
		TimeLineFragment.setLargeLogoClubs(club.getmId(),
				(ImageView) convertView.findViewById(R.id.img_logo));
		((TextView) convertView.findViewById(R.id.lbl_name)).setText(club.getmNameClubs());
		((TextView) convertView.findViewById(R.id.lbl_played)).setText(club.getmP());
		((TextView) convertView.findViewById(R.id.lbl_win)).setText(club.getmW());
		((TextView) convertView.findViewById(R.id.lbl_draw)).setText(club.getmD());
		((TextView) convertView.findViewById(R.id.lbl_lose)).setText(club.getmL());
		((TextView) convertView.findViewById(R.id.lbl_gd)).setText(club.getmGD());
		((TextView) convertView.findViewById(R.id.lbl_point)).setText(club.getmPTS());
		return convertView;
	}

	/**
	 * Writes the display name of the club with that id; an unknown id leaves the label as it is.
	 */
	public static void setClubsName(String clubId, TextView lblName) {
		// Linear scan over the twenty pairs; the first pair whose id equals clubId wins, and
		// equals is called on the table entry, so a null clubId simply matches nothing.
		for (String[] club : CLUB_NAMES) {
			if (club[0].equals(clubId)) {
				// Returns at the first match; if the loop ends without one, the TextView keeps
				// whatever text it had.
				lblName.setText(club[1]);
				return;
			}
		}
	}
}
