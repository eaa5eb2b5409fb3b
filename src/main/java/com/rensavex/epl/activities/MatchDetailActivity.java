/*
 * Screen whose up arrow simply closes it; the match it shows is held in the static currentMatch,
 * which must be assigned before the activity starts.
 */
package com.rensavex.epl.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;

import com.rensavex.epl.R;
import com.rensavex.epl.objects.MatchObj;

/**
 * Shows the timeline of currentMatch, which callers set before starting this activity.
 */
public class MatchDetailActivity extends ActionBarActivity {

	public static MatchObj currentMatch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_match_detail);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up closes this screen rather than navigating to a parent.
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
