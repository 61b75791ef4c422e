// Stands in for Google Play services' cloud save (com.google.android.gms.appstate.AppStateManager):
// the slots live in memory, in SLOTS.
package com.google.android.gms.appstate;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

public final class AppStateManager {

    public static final Api API = new Api("AppStateManager.API");

    /** The cloud: each slot's data by state key. Tests may fill, read or clear it. */
    public static final Map<Integer, byte[]> SLOTS = new HashMap<>();

    private static final int MAX_NUM_KEYS = 4;

    /** The slot's data, or the status STATUS_STATE_KEY_NOT_FOUND for an empty slot. */
    public static PendingResult<StateResult> load(GoogleApiClient client, int stateKey) {
        check(client, stateKey);
        byte[] data = SLOTS.get(stateKey);
        if (data == null) {
            return new PendingResult<>(new StateResult(new Status(AppStateStatusCodes.STATUS_STATE_KEY_NOT_FOUND), null));
        }
        return new PendingResult<>(new StateResult(new Status(AppStateStatusCodes.STATUS_OK), data.clone()));
    }

    public static void update(GoogleApiClient client, int stateKey, byte[] data) {
        check(client, stateKey);
        SLOTS.put(stateKey, data.clone());
    }

    public static int getMaxNumKeys(GoogleApiClient client) {
        API.check(client);
        return MAX_NUM_KEYS;
    }

    private static void check(GoogleApiClient client, int stateKey) {
        API.check(client);
        if (stateKey < 0 || stateKey >= MAX_NUM_KEYS) {
            throw new IllegalArgumentException("State key out of range: " + stateKey);
        }
    }

    public static class StateResult {
        private final Status mStatus;
        private final byte[] mLocalData;

        StateResult(Status status, byte[] localData) {
            mStatus = status;
            mLocalData = localData;
        }

        public Status getStatus() {
            return mStatus;
        }

        /** The loaded slot's data; null when the slot is empty. */
        public byte[] getLocalData() {
            return mLocalData;
        }
    }
}
