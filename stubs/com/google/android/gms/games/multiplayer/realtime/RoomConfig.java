// Stands in for Google Play games services' room configuration
// (com.google.android.gms.games.multiplayer.realtime.RoomConfig) and its builder.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

import com.google.android.gms.games.multiplayer.Multiplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies the builder's fields into a config that has no setters; the invited ids go into a fresh
 * list, so later builder calls leave a built config unchanged. Unlike Play games services,
 * getInvitedPlayerIds returns a List, not a String array, and there is no
 * getMessageReceivedListener.
 */
public final class RoomConfig {
    public static final int ROOM_VARIANT_DEFAULT = -1;

    private final RoomUpdateListener mRoomUpdateListener;
    private final List<String> mInvitedPlayerIds;
    private final String mInvitationId;
    private final Bundle mAutoMatchCriteria;
    private final int mVariant;

    private RoomConfig(Builder builder) {
        mRoomUpdateListener = builder.mRoomUpdateListener;
        mInvitedPlayerIds = new ArrayList<>(builder.mInvitedPlayerIds);
        mInvitationId = builder.mInvitationId;
        mAutoMatchCriteria = builder.mAutoMatchCriteria;
        mVariant = builder.mVariant;
    }

    public static Builder builder(RoomUpdateListener listener) {
        return new Builder(listener);
    }

    public static Bundle createAutoMatchCriteria(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask) {
        Bundle criteria = new Bundle();
        criteria.putInt(Multiplayer.EXTRA_MIN_AUTOMATCH_PLAYERS, minAutoMatchPlayers);
        criteria.putInt(Multiplayer.EXTRA_MAX_AUTOMATCH_PLAYERS, maxAutoMatchPlayers);
        criteria.putLong("exclusive_bit_mask", exclusiveBitMask);
        return criteria;
    }

    public RoomUpdateListener getRoomUpdateListener() {
        return mRoomUpdateListener;
    }

    public List<String> getInvitedPlayerIds() {
        return mInvitedPlayerIds;
    }

    public String getInvitationId() {
        return mInvitationId;
    }

    /** The auto-match criteria, or null for a room of invited players only. */
    public Bundle getAutoMatchCriteria() {
        return mAutoMatchCriteria;
    }

    public int getVariant() {
        return mVariant;
    }

    public static final class Builder {
        private final RoomUpdateListener mRoomUpdateListener;
        private final List<String> mInvitedPlayerIds = new ArrayList<>();
        private String mInvitationId;
        private Bundle mAutoMatchCriteria;
        private int mVariant = ROOM_VARIANT_DEFAULT;

        private Builder(RoomUpdateListener listener) {
            mRoomUpdateListener = listener;
        }

        // The peers never send by themselves (a test hands messages to the listener), so it is not kept.
        public Builder setMessageReceivedListener(RealTimeMessageReceivedListener listener) {
            return this;
        }

        public Builder addPlayersToInvite(ArrayList<String> playerIds) {
            mInvitedPlayerIds.addAll(playerIds);
            return this;
        }

        public Builder setInvitationIdToAccept(String invitationId) {
            mInvitationId = invitationId;
            return this;
        }

        public Builder setAutoMatchCriteria(Bundle autoMatchCriteria) {
            mAutoMatchCriteria = autoMatchCriteria;
            return this;
        }

        public Builder setVariant(int variant) {
            mVariant = variant;
            return this;
        }

        public RoomConfig build() {
            return new RoomConfig(this);
        }
    }
}
