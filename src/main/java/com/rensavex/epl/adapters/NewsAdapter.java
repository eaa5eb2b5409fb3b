/*
 * Fills the row_text layout for the news list: the title on top, the description below and an
 * "author, time" note.
 */
package com.rensavex.epl.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rensavex.epl.R;
import com.rensavex.epl.objects.NewsObj;

import java.util.ArrayList;

/**
 * One row per news item: title, description, author and time.
 */
public class NewsAdapter extends ArrayAdapter<NewsObj> {

	public NewsAdapter(Context context, ArrayList<NewsObj> arrNews) {
		// row_text is also used by the scorers list, so its three labels carry different fields
		// there.
		super(context, R.layout.row_text, arrNews);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled; every label is rewritten below, so nothing from an earlier item
		// stays.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_text, parent,
					false);
		}
		NewsObj news = getItem(position);
		((TextView) convertView.findViewById(R.id.lbl_title)).setText(news.getmTitle());
		((TextView) convertView.findViewById(R.id.lbl_text)).setText(news.getmDescription());
		((TextView) convertView.findViewById(R.id.lbl_note)).setText(news.getmAuthor() + ", "
				+ news.getmTime());
		return convertView;
	}
}
