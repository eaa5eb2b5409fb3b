package com.rensavex.epl.activities;

/**
 * The timeline of a match not yet played.
 */
public class MatchDetailNotPlayedActivity extends MatchDetailActivity {
}
