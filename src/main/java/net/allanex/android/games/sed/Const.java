/*
 * Holds shared static constants: screen and background sizes, integer tags and scene codes, string
 * names, tables of scores, times and bullet counts, and an enum of game and menu actions.
 */
package net.allanex.android.games.sed;

public class Const {

    public static final int TL_TAG = 126;

    /**
     * Float so that expressions such as CAMERA_WIDTH/2 give 400.0f with no integer rounding;
     * BACKGROUND_PART_WIDTH and BACKGROUND_PART_HEIGHT hold the same 800 by 480 as ints.
     */
    public static final float CAMERA_WIDTH = 800;
	public static final float CAMERA_HEIGHT = 480;

    public static final int LOAD_LEVEL_SCENE = 0;
    public static final int RELOAD_LEVEL_SCENE = 1;

    public static final int BACKGROUND_PART_WIDTH = 800;
	public static final int BACKGROUND_PART_HEIGHT = 480;
    public static final int MULTIPLAYER_TAG_ADVANCER = 456;
    public static final int HEAD = 601;
    public static final int CENTER = 602;

    public static final String SOUND = "sound";
    public static final String VIBRATION = "vibration";
    public static final String INVERT_UP_DOWN = "invert_up_down";
    public static final String LEVEL = "level_";

    public static final String ALL_TIME_SCORE = "all_time_score";
    public static final String BOTTLES_COUNT = "bottles_count";
    public static final String POPPERS_COUNT = "poppers_count";
    public static final String CONTINUAL_BEST = "continual_best";
    public static final String CENTER_SHOTS_COUNT = "center_shots_count";
    public static final String HEAD_SHOTS_COUNT = "head_shots_count";

    public static final String PLAYED_TIMES = "played_times";

    public static final String PREFS = "prefs";

    public static final String GLOBAL_SCORE = "global_score";

    public static final String LEVEL_STATS = "level_stats";
    public static final String OTHER_VALUES = "other_values";

    /**
     * Differs from LEVEL only in letter case, and Java string comparison is case-sensitive, so
     * "LEVEL_" and "level_" are distinct values.
     */
    public static final String LEVEL_BEST_SCORE = "LEVEL_";

    public static final String MAX_LEVEL = "max_level_";

    public static final String MATCH_WINS = "match_wins";
    public static final String MATCHES_PLAYED = "matches_played";

    public static final String AUTOCALIBRATION = "auto_calibration";

    public static final String SHOOTER_SPEED = "shooter_speed";

	public static final int PBOX_NAME = 1494;
	public static final int PBOX_SCORE = 1495;

    /**
     * Thirty entries, while TIME and BULLETS hold ten each, so an index that is valid here can be
     * out of range for those arrays; any index outside an array's length throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[]MAX_SCORE_ARRAY = { 3500, 3500, 5000, 5000, 5000, 5800, 4500,
	                             5500, 6000, 6000, 1500, 1600, 1150, 1200, 1480,
			                     1250, 1400, 1600, 750, 1400, 1900, 1600, 1600,
	                             1700, 2600, 2000, 1500, 1800, 1400, 2100};

    /**
     * Parallel to BULLETS: both have ten entries, so the same index picks a matching pair, for
     * example index 0 gives 60 and 60.
     */
    public static final int[] TIME = {60,70,60,70,70,70,90,80,80,80};

    public static final int[] BULLETS = {60,60,45,45,45,45,45,45,45,45};

    public enum GameEnums{
        PLAY_SCENE_ONE,
        PLAY_SEPARATE_SCENE,
        RESET,
        EXIT,
        STATS;
    }

}
