package com.rensavex.epl.configs;

import com.rensavex.epl.objects.MatchObj;
import com.rensavex.epl.objects.RankClubsObj;

import java.util.ArrayList;

/**
 * Values shared by the screens. arrRankClubs stays null until the clubs have been loaded.
 */
public class GlobalValue {

	public static FruitySharedPreferences prefs;
	public static ArrayList<RankClubsObj> arrRankClubs;
	public static ArrayList<MatchObj> arrSchedule;
}
