package net.allanex.android.games.sed;

import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import net.allanex.android.games.sed.managers.ArsManager;

import org.json.JSONException;
import org.json.JSONObject;

import android.util.Log;

/**
 * Level results and counters, each a name mapped to an int (level_N, global_score,
 * all_time_score, the shot counters, continual_best, match_wins, matches_played). Stored as one
 * JSON object such as {"global_score":1200,"level_1":700}: in the ArsManager under a key, and as
 * its UTF-8 bytes in the cloud slot.
 */
public class SaveGame {
	private static final String TAG = "SaveGame";

	private final Map<String, Integer> mLevelPoints = new TreeMap<String, Integer>();

	/**
	 * An empty save game.
	 */
	public SaveGame() {
	}

	/**
	 * Reads what save wrote under key; empty when nothing is stored there.
	 */
	public SaveGame(ArsManager arsManager, String key) {
		loadFromJson(arsManager.getString(key));
	}

	/**
	 * Reads bytes made by toBytes; empty for null or empty data.
	 */
	public SaveGame(byte[] data) {
		if (data != null && data.length > 0)
			loadFromJson(new String(data, StandardCharsets.UTF_8));
	}

	/**
	 * @return the value of name, 0 when it was never set.
	 */
	public int getLevelPoints(String name) {
		Integer points = mLevelPoints.get(name);
		return points == null ? 0 : points;
	}

	public void setLevelPoints(String name, int points) {
		mLevelPoints.put(name, points);
	}

	public void save(ArsManager arsManager, String key) {
		arsManager.put(key, toString());
	}

	public byte[] toBytes() {
		return toString().getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * @return a new save game with every name of both, each with the larger of its two values.
	 */
	public SaveGame unionWith(SaveGame other) {
		SaveGame result = new SaveGame();
		result.mLevelPoints.putAll(mLevelPoints);
		for (Map.Entry<String, Integer> entry : other.mLevelPoints.entrySet()) {
			Integer mine = result.mLevelPoints.get(entry.getKey());
			if (mine == null || entry.getValue() > mine)
				result.mLevelPoints.put(entry.getKey(), entry.getValue());
		}
		return result;
	}

	@Override
	public String toString() {
		return new JSONObject(mLevelPoints).toString();
	}

	/**
	 * Unreadable text leaves the save game empty.
	 */
	private void loadFromJson(String json) {
		if (json == null)
			return;
		try {
			JSONObject object = new JSONObject(json);
			Iterator<String> names = object.keys();
			while (names.hasNext()) {
				String name = names.next();
				mLevelPoints.put(name, object.getInt(name));
			}
		} catch (JSONException e) {
			Log.w(TAG, "Unreadable save game", e);
			mLevelPoints.clear();
		}
	}
}
