/*
 * Defines field-name keys and coded values for JSON records as strings: an envelope with status
 * and data, then key groups for matches, match detail, news list and detail, events, clubs,
 * stadiums, lineups, odds and top scorers. Coded fields such as match status, event type and the
 * score flag are digit strings, not integers. Every member is a compile-time constant, so code
 * using one embeds its value and must be recompiled when that value changes.
 */
package com.rensavex.epl.configs;

public class JsonConfigs {

    /**
     * A status read at runtime is generally a different object from these interned literals, so
     * compare it with equals rather than ==.
     */
    public final static String KEY_JSON_STATUS = "status";
    public final static String KEY_JSON_DATA = "data";
    public final static String JSON_STATUS_ERROR = "error";
    public final static String JSON_STATUS_SUCCESS = "success";

    /**
     * KEY_MATCH_STATUS and KEY_JSON_STATUS are both "status", so which meaning applies depends on
     * the object being read, not on the constant used.
     */
    public final static String KEY_MATCH_ID = "id";
    public final static String KEY_MATCH_HOME = "home";
    public final static String KEY_MATCH_AWAY = "away";
    public final static String KEY_MATCH_TIME = "time";
    public final static String KEY_MATCH_ROUND = "round";
    public final static String KEY_MATCH_STATUS = "status";
    public final static String KEY_MATCH_HOME_SCORE = "homeScore";
    public final static String KEY_MATCH_AWAY_SCORE = "awayScore";
    public final static String KEY_MATCH_STADIUM = "stadium";

    /**
     * Status codes "0", "1" and "2" are strings, so any other value, including an
     * integer-formatted one with padding, matches none of the three.
     */
    public static final String MATCH_STATUS_NOT_STARTED = "0";
    public static final String MATCH_STATUS_ACTIVE = "1";
    public static final String MATCH_STATUS_FINISHED = "2";

    /**
     * Detail keys equal the match keys except for the added "minute", so both sets read the same
     * fields.
     */
    public final static String KEY_MATCH_DETAIL_ID = "id";
    public final static String KEY_MATCH_DETAIL_TIME = "time";
    public final static String KEY_MATCH_DETAIL_STADIUM = "stadium";
    public final static String KEY_MATCH_DETAIL_HOME = "home";
    public final static String KEY_MATCH_DETAIL_AWAY = "away";
    public final static String KEY_MATCH_DETAIL_STATUS = "status";
    public final static String KEY_MATCH_DETAIL_MINUTE = "minute";
    public final static String KEY_MATCH_DETAIL_HOMESCORE = "homeScore";
    public final static String KEY_MATCH_DETAIL_AWAYSCORE = "awayScore";

    public final static String KEY_NEWS_ID = "id";
    public final static String KEY_NEWS_TITLE = "title";
    public final static String KEY_NEWS_DESCRIPTION = "description";
    /**
     * KEY_NEWS_URI names the field "content" and KEY_NEWS_TIME names "dateCreated".
     */
    public final static String KEY_NEWS_URI = "content";
    public final static String KEY_NEWS_AUTHOR = "author";
    public final static String KEY_NEWS_TIME = "dateCreated";
    public final static String KEY_NEWS_IMAGE = "image";

    public final static String KEY_NEWS_DETAIL_ID = "id";
    /**
     * Detail uses "name" where the list uses "title".
     */
    public final static String KEY_NEWS_DETAIL_NAME = "name";
    public final static String KEY_NEWS_DETAIL_CONTENT = "content";
    public final static String KEY_NEWS_DETAIL_AUTHOR = "author";
    public final static String KEY_NEWS_DETAIL_TIME = "dateCreated";
    public final static String KEY_NEWS_DETAIL_IMAGE = "image";
    /**
     * The key is all lowercase "shortdescription"; JSON keys are case-sensitive, so
     * "shortDescription" would not match.
     */
    public final static String KEY_NEWS_DETAIL_SHORTDES = "shortdescription";

    public final static String KEY_EVENT_ID = "id";
    public final static String KEY_EVENT_MATCH_ID = "matchId";
    public final static String KEY_EVENT_CLUB_ID = "clubId";
    public final static String KEY_EVENT_MINUTE = "minute";
    public final static String KEY_EVENT_TYPE = "type";
    /**
     * KEY_EVENT_SCORES is "currentScore" while KEY_EVENT_IS_SCORE is "score".
     */
    public final static String KEY_EVENT_SCORES = "currentScore";
    public final static String KEY_EVENT_IS_SCORE = "score";
    public final static String KEY_EVENT_PLAYER = "player";

    /**
     * The flag takes "1" or "2", not "1" or "0".
     */
    public final static String IS_SCORE = "1";
    public final static String NOT_IS_SCORE = "2";

    /**
     * Type codes "1" to "7" reuse digits seen in match status and the score flag, so a code is
     * read only together with its own field.
     */
    public final static String EVENTS_TYPE_GOAL = "1";
    public final static String EVENTS_TYPE_RED_CARD = "2";
    public final static String EVENTS_TYPE_YELLOW_CARD = "3";
    public final static String EVENTS_TYPE_OWN_GOAL = "4";
    public final static String EVENTS_TYPE_PENALTY = "5";
    public final static String EVENTS_TYPE_IN = "6";
    public final static String EVENTS_TYPE_OUT = "7";

    public final static String KEY_CLUB_ID = "id";
    public final static String KEY_CLUB_NAME = "name";
    public final static String KEY_CLUB_IMAGE = "image";
    public final static String KEY_CLUB_PLAYED = "played";
    public final static String KEY_CLUB_WIN = "win";
    public final static String KEY_CLUB_DRAW = "draw";
    public final static String KEY_CLUB_LOSE = "lose";
    /**
     * Field names differ from constant names here: gDiff, mgFor, mgAgainst and point.
     */
    public final static String KEY_CLUB_GD = "gDiff";
    public final static String KEY_CLUB_MGFOR = "mgFor";
    public final static String KEY_CLUB_MGAGAINST = "mgAgainst";
    public final static String KEY_CLUB_PTS = "point";

    public final static String KEY_STADIUM_ID = "id";
    public final static String KEY_STADIUM_NAME = "name";
    public final static String KEY_STADIUM_LOCATION = "location";
    public final static String KEY_STADIUM_CAPACTIY = "capacity";
    public final static String KEY_STADIUM_IMAGE = "image";
    /**
     * KEY_STADIUM_OWNER names the field "club".
     */
    public final static String KEY_STADIUM_OWNER = "club";

    public final static String KEY_LINEUPS_ID = "id";
    /**
     * matchId and clubId use the same names as the event keys.
     */
    public final static String KEY_LINEUPS_MATCH_ID = "matchId";
    public final static String KEY_LINEUPS_CLUB_ID = "clubId";
    public final static String KEY_LINEUPS_POSITION = "position";
    public final static String KEY_LINEUPS_PLAYER_NUMBER = "number";
    public final static String KEY_LINEUPS_PLAYER_NAME = "name";

    public final static String KEY_ODDS_NAME = "name";
    public final static String KEY_ODDS_HOME = "home";
    public final static String KEY_ODDS_AWAY = "away";
    public final static String KEY_ODDS_DRAW = "draw";
    public final static String KEY_ODDS_URL = "url";

    public final static String KEY_TOP_SCORER_ID = "id";
    public final static String KEY_TOP_SCORER_PLAYER = "player";
    public final static String KEY_TOP_SCORER_GOAL = "goal";
    public final static String KEY_TOP_SCORER_CLUB = "club";

    /**
     * A path prefix, not a JSON key; its trailing slash lets a name be appended directly, e.g.
     * FOLDER_CLUBS_INFO + "x" gives "clubsInfo/x".
     */
    public final static String FOLDER_CLUBS_INFO = "clubsInfo/";
}
