/*
 * Gathers fixed strings used by interface code: setting key names, English display text for
 * labels, tabs and dialogs, tags naming views, and two parallel team sets pairing an id with a
 * display name. The id and name sets are linked only by a shared suffix, e.g. ID_TEAM_CHELSEA "15"
 * with NAME_TEAM_CHELSEA "Chelsea", so adding or removing a team means editing both sets. All
 * values are compile-time constants inlined into callers.
 */
package com.rensavex.epl.configs;

public class UIConfigs {

    /**
     * Stored key strings are shorter than the constant names, e.g. KEY_UI_FAVOURITE_TEAMS is
     * "favTeams"; a value saved under one key is only found again under the same string.
     */
    public final static String KEY_UI_PROGRESS_VALUE = "progressValue";
    public final static String KEY_UI_TEXT_MINUTE_REFRESH = "textMinuteRefresh";
    public final static String KEY_UI_GET_NOTIFICATION = "getNotification";
    public final static String KEY_UI_AUTO_REFRESH = "autoRefresh";
    public final static String KEY_UI_FIRST_OPEN_DIALOG = "firstDialog";
    public final static String KEY_UI_FAVOURITE_TEAMS = "favTeams";

    /**
     * Text is fixed English in code; changing wording means editing these values and recompiling
     * every class that uses them.
     */
    public final static String STRING_LOADING = "Loading...";
    public final static String STRING_EXIT_APP = "Exit Application";
    public final static String STRING_MATCH_FINAL = "Final";
    public final static String STRING_MATCH_LIVE = "Live";
    /**
     * Relative day labels cover today through three days back; none is defined here for older
     * dates.
     */
    public final static String STRING_TIME_TODAY = "Today";
    public final static String STRING_TIME_YESTERDAY = "Yesterday";
    public final static String STRING_TIME_2_DAYS_AGO = "2 days ago";
    public final static String STRING_TIME_3_DAYS_AGO = "3 days ago";
    /**
     * Tab labels need not echo their constant names: STRING_TAB_RANK is "TABLE" and
     * STRING_TAB_SCORE is "TOP SCORERS".
     */
    public final static String STRING_TAB_MATCHES = "MATCHES";
    public final static String STRING_TAB_INFO = "INFO";
    public final static String STRING_TAB_RANK = "TABLE";
    public final static String STRING_TAB_SCHEDULE = "SCHEDULES";
    public final static String STRING_TAB_NEWS = "NEWS";
    public final static String STRING_TAB_VIDEO = "VIDEOS";
    public final static String STRING_TAB_LINEUPS = "LINEUPS";
    public final static String STRING_TAB_ODDS = "ODDS";
    public final static String STRING_TAB_SCORE = "TOP SCORERS";
    public final static String STRING_TAB_SETTINGS = "SETTINGS";
    public final static String STRING_TAB_REMINDER = "REMINDERS";
    public final static String STRING_TAB_TIMELINE = "TIMELINE";
    public final static String STRING_CONFIRM_EXIT_APP = "Do you want to exit?";
    public final static String STRING_BUTTON_OK = "OK";
    public final static String STRING_BUTTON_CANCEL = "Cancel";

    /**
     * All fourteen tag values are distinct, so no two tags are equal.
     */
    public final static String TAG_INFO = "Info";
    public final static String TAG_MATCHES = "Matches";
    public final static String TAG_LINE_UP = "Lineup";
    public final static String TAG_NEWS = "News";
    public final static String TAG_MATCH_INFO = "Match_Info";
    public final static String TAG_ODDS = "Odds";
    public final static String TAG_RANK = "Rank";
    public final static String TAG_SCHEDULE = "Schedule";
    public final static String TAG_VIDEO = "Video";
    public final static String TAG_SETTINGS = "Settings";
    public final static String TAG_REMINDER = "Reminder";
    public final static String TAG_TOP_SCORE = "Top_Score";
    /**
     * The timeline gets two tags, one for a match that has started and one for a match that has
     * not.
     */
    public final static String TAG_TIME_LINE_STARTED = "Timeline_started";
    public final static String TAG_TIME_LINE_NOT_STARTED = "Timeline_not_started";

    // == IDs of teams in English Premier League
    public final static String ID_TEAM_ARSENAL = "9";
    /**
     * Ids are neither contiguous nor sorted, e.g. Liverpool "6" and Southampton "41", so they are
     * not usable as array indexes; the twenty values are all distinct strings.
     */
    public final static String ID_TEAM_CHELSEA = "15";
    public final static String ID_TEAM_LIVERPOOL = "6";
    public final static String ID_TEAM_MAN_CITY = "18";
    public final static String ID_TEAM_MAN_UTD = "17";
    public final static String ID_TEAM_SUNDERLAND = "7";
    public final static String ID_TEAM_ASTOL_VILLA = "5";
    public final static String ID_TEAM_SWANSEA = "19";
    public final static String ID_TEAM_EVERTON = "20";
    public final static String ID_TEAM_STOKE = "14";
    public final static String ID_TEAM_NEWCASTLE = "8";
    public final static String ID_TEAM_TOTTENHAM = "21";
    public final static String ID_TEAM_HULL_CITY = "22";
    public final static String ID_TEAM_CRYSTAL = "38";
    public final static String ID_TEAM_WEST_HAM = "43";
    public final static String ID_TEAM_QPR = "10";
    public final static String ID_TEAM_WEST_BROM = "16";
    public final static String ID_TEAM_BURNLEY = "28";
    public final static String ID_TEAM_LEICESTER = "31";
    public final static String ID_TEAM_SOUTHAMPTON = "41";

    // == Display names of teams
    public final static String NAME_TEAM_ARSENAL = "Arsenal";
    /**
     * Names are short labels such as "Man United" and "Hull", each matched to the id with the same
     * suffix.
     */
    public final static String NAME_TEAM_CHELSEA = "Chelsea";
    public final static String NAME_TEAM_LIVERPOOL = "Liverpool";
    public final static String NAME_TEAM_MAN_CITY = "Man City";
    public final static String NAME_TEAM_MAN_UTD = "Man United";
    public final static String NAME_TEAM_SUNDERLAND = "Sunderland";
    public final static String NAME_TEAM_ASTOL_VILLA = "Aston Villa";
    public final static String NAME_TEAM_SWANSEA = "Swansea";
    public final static String NAME_TEAM_EVERTON = "Everton";
    public final static String NAME_TEAM_STOKE = "Stoke";
    public final static String NAME_TEAM_NEWCASTLE = "Newcastle";
    public final static String NAME_TEAM_TOTTENHAM = "Tottenham";
    public final static String NAME_TEAM_HULL_CITY = "Hull";
    public final static String NAME_TEAM_CRYSTAL = "Crystal Palace";
    public final static String NAME_TEAM_WEST_HAM = "West Ham";
    public final static String NAME_TEAM_QPR = "QPR";
    public final static String NAME_TEAM_WEST_BROM = "West Brom";
    public final static String NAME_TEAM_BURNLEY = "Burnley";
    public final static String NAME_TEAM_LEICESTER = "Leicester";
    public final static String NAME_TEAM_SOUTHAMPTON = "Southampton";

    /**
     * NAME_TEAM_ALL and ROUND_ALL are both "All", so the string alone does not say which of the
     * two it came from; it differs from all twenty team names.
     */
    public final static String NAME_TEAM_ALL = "All";
    public final static String ROUND_ALL = "All";
}
