/*
 * Adapter for a match's event list: each row gets a text such as "23' Player (Goal)", placed in
 * the home or away column by comparing the event's club id with the match's home id, plus the
 * score at that moment. Event type codes become readable names through getTypeName.
 */
package com.rensavex.epl.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rensavex.epl.R;
import com.rensavex.epl.configs.JsonConfigs;
import com.rensavex.epl.objects.EventObject;
import com.rensavex.epl.objects.MatchObj;

import java.util.ArrayList;

/**
 * One row per event, on the side of its club: minute, player and what happened, with the score
 * at that moment in the middle.
 */
public class EventAdapter extends ArrayAdapter<EventObject> {

	/**
	 * Match whose home club id decides which column each event goes in.
	 */
	private MatchObj mMatchObj;

	public EventAdapter(Context context, ArrayList<EventObject> arrEvents, MatchObj matchObj) {
		super(context, R.layout.row_event, arrEvents);
		mMatchObj = matchObj;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_event, parent,
					false);
		}
		EventObject event = getItem(position);
		String text = event.getmMinute() + "' " + event.getmPlayer() + " ("
				+ getTypeName(event.getmType()) + ")";
		// Any id other than the home id goes to the away side; the unused side is set to ""
		// because a recycled row would otherwise still show an earlier event.
		boolean home = event.getmClubId().equals(mMatchObj.getmHome());
		((TextView) convertView.findViewById(R.id.lbl_event_home)).setText(home ? text : "");
		((TextView) convertView.findViewById(R.id.lbl_event_away)).setText(home ? "" : text);
		((TextView) convertView.findViewById(R.id.lbl_event_score)).setText(event
				.getmCurrentScore());
		return convertView;
	}

	/**
	 * Unknown codes come back unchanged, so a new event type still shows its raw code.
	 */
	private static String getTypeName(String type) {
		if (type.equals(JsonConfigs.EVENTS_TYPE_GOAL)) {
			return "Goal";
		} else if (type.equals(JsonConfigs.EVENTS_TYPE_RED_CARD)) {
			return "Red card";
		} else if (type.equals(JsonConfigs.EVENTS_TYPE_YELLOW_CARD)) {
			return "Yellow card";
		} else if (type.equals(JsonConfigs.EVENTS_TYPE_OWN_GOAL)) {
			return "Own goal";
		} else if (type.equals(JsonConfigs.EVENTS_TYPE_PENALTY)) {
			return "Penalty";
		} else if (type.equals(JsonConfigs.EVENTS_TYPE_IN)) {
			return "In";
		} else if (type.equals(JsonConfigs.EVENTS_TYPE_OUT)) {
			return "Out";
		}
		return type;
	}
}
