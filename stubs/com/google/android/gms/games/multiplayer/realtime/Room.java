// Stands in for Google Play games services' real-time room
// (com.google.android.gms.games.multiplayer.realtime.Room): its id, its variant and its participants.
// A player's participant id in a room is "p_" and the player id.
package com.google.android.gms.games.multiplayer.realtime;

import java.util.ArrayList;
import java.util.List;

public class Room {
    private final String mRoomId;
    private final int mVariant;
    private final List<String> mPlayerIds;

    Room(String roomId, int variant, List<String> playerIds) {
        mRoomId = roomId;
        mVariant = variant;
        mPlayerIds = new ArrayList<>(playerIds);
    }

    public String getRoomId() {
        return mRoomId;
    }

    public int getVariant() {
        return mVariant;
    }

    public ArrayList<String> getParticipantIds() {
        ArrayList<String> ids = new ArrayList<>();
        for (String playerId : mPlayerIds) {
            ids.add("p_" + playerId);
        }
        return ids;
    }

    /** The participant id of the given player in this room, or null when the player is not in it. */
    public String getParticipantId(String playerId) {
        return mPlayerIds.contains(playerId) ? "p_" + playerId : null;
    }
}
