// Stands in for Google Play games services' invitation (com.google.android.gms.games.multiplayer.Invitation):
// an invitation from one player to a real-time room of one variant. Every invitation made is kept by
// its id, so that RealTimeMultiplayer.join finds the room it invites to; a test makes one to play the
// inviter's part.
package com.google.android.gms.games.multiplayer;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class Invitation implements Parcelable {
    private static final Map<String, Invitation> INVITATIONS = new HashMap<>();

    private final String mInvitationId;
    private final String mInviterPlayerId;
    private final int mVariant;

    public Invitation(String invitationId, String inviterPlayerId, int variant) {
        mInvitationId = invitationId;
        mInviterPlayerId = inviterPlayerId;
        mVariant = variant;
        INVITATIONS.put(invitationId, this);
    }

    /** The invitation made with this id, or null. */
    public static Invitation find(String invitationId) {
        return INVITATIONS.get(invitationId);
    }

    public String getInvitationId() {
        return mInvitationId;
    }

    public String getInviterPlayerId() {
        return mInviterPlayerId;
    }

    public int getVariant() {
        return mVariant;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mInvitationId);
        dest.writeString(mInviterPlayerId);
        dest.writeInt(mVariant);
    }

    public static final Creator<Invitation> CREATOR = new Creator<Invitation>() {
        @Override
        public Invitation createFromParcel(Parcel source) {
            return new Invitation(source.readString(), source.readString(), source.readInt());
        }

        @Override
        public Invitation[] newArray(int size) {
            return new Invitation[size];
        }
    };
}
