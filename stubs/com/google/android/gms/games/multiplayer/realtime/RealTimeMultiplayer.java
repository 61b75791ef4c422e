// Stands in for Google Play games services' real-time multiplayer API
// (com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer). Rooms are kept in memory:
// the signed-in player and stand-in peers (the invited players, the auto-matched ones, or the
// inviter). create and join report onRoomCreated or onJoinedRoom, then onRoomConnected, and leave
// reports onLeftRoom, each through the room's listener, posted on the main looper. Sent messages are
// kept; the peers never answer by themselves: a test plays their part.
package com.google.android.gms.games.multiplayer.realtime;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.multiplayer.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Multiplayer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RealTimeMultiplayer {
    public static final int REAL_TIME_MESSAGE_FAILED = -1;
    public static final String ACTION_SELECT_OPPONENTS = "com.google.android.gms.games.SELECT_OPPONENTS";
    public static final String ACTION_WAITING_ROOM = "com.google.android.gms.games.SHOW_WAITING_ROOM";

    /** The rooms created or joined and not yet left, by room id. Tests may read them. */
    public static final Map<String, Room> ROOMS = new LinkedHashMap<>();
    /** Every message sent, oldest first. Tests may read or clear it. */
    public static final List<SentMessage> SENT_MESSAGES = new ArrayList<>();

    public interface ReliableMessageSentCallback {
        void onRealTimeMessageSent(int statusCode, int tokenId, String recipientParticipantId);
    }

    /** One message as it was sent. */
    public static final class SentMessage {
        public final String recipientParticipantId;
        public final byte[] messageData;

        SentMessage(String recipientParticipantId, byte[] messageData) {
            this.recipientParticipantId = recipientParticipantId;
            this.messageData = messageData;
        }
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mRoomCount;
    private int mTokenCount;

    public void create(GoogleApiClient client, final RoomConfig config) {
        Games.API.check(client);
        List<String> playerIds = new ArrayList<>();
        playerIds.add(Games.Players.getCurrentPlayerId(client));
        playerIds.addAll(config.getInvitedPlayerIds());
        Bundle criteria = config.getAutoMatchCriteria();
        int autoMatched = criteria == null ? 0 : criteria.getInt(Multiplayer.EXTRA_MIN_AUTOMATCH_PLAYERS);
        for (int i = 1; i <= autoMatched; i++) {
            playerIds.add("auto_player_" + i);
        }
        final Room room = open(config.getVariant(), playerIds);
        mHandler.post(() -> config.getRoomUpdateListener().onRoomCreated(GamesStatusCodes.STATUS_OK, room));
        postConnected(config, room);
    }

    public void join(GoogleApiClient client, final RoomConfig config) {
        Games.API.check(client);
        Invitation invitation = Invitation.find(config.getInvitationId());
        if (invitation == null) {
            mHandler.post(() -> config.getRoomUpdateListener().onJoinedRoom(GamesStatusCodes.STATUS_MULTIPLAYER_ERROR_INVALID_OPERATION, null));
            return;
        }
        List<String> playerIds = new ArrayList<>();
        playerIds.add(invitation.getInviterPlayerId());
        playerIds.add(Games.Players.getCurrentPlayerId(client));
        final Room room = open(invitation.getVariant(), playerIds);
        mHandler.post(() -> config.getRoomUpdateListener().onJoinedRoom(GamesStatusCodes.STATUS_OK, room));
        postConnected(config, room);
    }

    public void leave(GoogleApiClient client, final RoomUpdateListener listener, final String roomId) {
        Games.API.check(client);
        ROOMS.remove(roomId);
        mHandler.post(() -> listener.onLeftRoom(GamesStatusCodes.STATUS_OK, roomId));
    }

    /** Keeps the message and returns its token, or REAL_TIME_MESSAGE_FAILED when the recipient is not in that open room. */
    public int sendReliableMessage(GoogleApiClient client, final ReliableMessageSentCallback callback, byte[] messageData,
                                   String roomId, final String recipientParticipantId) {
        Games.API.check(client);
        Room room = ROOMS.get(roomId);
        if (room == null || !room.getParticipantIds().contains(recipientParticipantId)) {
            return REAL_TIME_MESSAGE_FAILED;
        }
        SENT_MESSAGES.add(new SentMessage(recipientParticipantId, messageData.clone()));
        final int token = ++mTokenCount;
        if (callback != null) {
            mHandler.post(() -> callback.onRealTimeMessageSent(GamesStatusCodes.STATUS_OK, token, recipientParticipantId));
        }
        return token;
    }

    public Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers) {
        Games.API.check(client);
        return new Intent(ACTION_SELECT_OPPONENTS);
    }

    public Intent getWaitingRoomIntent(GoogleApiClient client, Room room, int minParticipantsToStart) {
        Games.API.check(client);
        return new Intent(ACTION_WAITING_ROOM);
    }

    private Room open(int variant, List<String> playerIds) {
        Room room = new Room("room_" + (++mRoomCount), variant, playerIds);
        ROOMS.put(room.getRoomId(), room);
        return room;
    }

    // Every peer connects at once; a room left before that is not reported connected.
    private void postConnected(final RoomConfig config, final Room room) {
        mHandler.post(() -> {
            if (ROOMS.containsKey(room.getRoomId())) {
                config.getRoomUpdateListener().onRoomConnected(GamesStatusCodes.STATUS_OK, room);
            }
        });
    }
}
