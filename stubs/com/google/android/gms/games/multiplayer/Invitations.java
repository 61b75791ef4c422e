// Stands in for Google Play games services' invitations API
// (com.google.android.gms.games.multiplayer.Invitations): the invitation inbox's intent. The inbox is
// the games UI: its result (an Invitation under Multiplayer.EXTRA_INVITATION) comes from the test.
package com.google.android.gms.games.multiplayer;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

public class Invitations {
    public static final String ACTION_SHOW_INVITATIONS = "com.google.android.gms.games.SHOW_INVITATIONS";

    public Intent getInvitationInboxIntent(GoogleApiClient client) {
        Games.API.check(client);
        return new Intent(ACTION_SHOW_INVITATIONS);
    }
}
