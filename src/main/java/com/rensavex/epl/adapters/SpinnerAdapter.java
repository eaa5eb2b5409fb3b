/*
 * Spinner adapter over plain strings that highlights one position, both in the closed spinner and
 * in its drop-down, by routing both views through mark.
 */
package com.rensavex.epl.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Spinner rows; the row at the current round stands out in bold green (-1 marks none).
 */
public class SpinnerAdapter extends ArrayAdapter<String> {

	/**
	 * Position to highlight; compared with the row index, so -1 highlights nothing and 4
	 * highlights the fifth row.
	 */
	private int mCurrentRound;

	public SpinnerAdapter(Context context, ArrayList<String> arrItems, int currentRound) {
		super(context, android.R.layout.simple_spinner_item, arrItems);
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mCurrentRound = currentRound;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return mark(position, super.getView(position, convertView, parent));
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return mark(position, super.getDropDownView(position, convertView, parent));
	}

	private View mark(int position, View view) {
		TextView lblItem = (TextView) view;
		boolean current = position == mCurrentRound;
		// Both styles are set every time because views are recycled; a reused view from the
		// highlighted row would otherwise stay bold and green.
		lblItem.setTypeface(null, current ? Typeface.BOLD : Typeface.NORMAL);
		lblItem.setTextColor(current ? Color.rgb(0x16, 0x9c, 0x2f) : Color.BLACK);
		return view;
	}
}
