// Stands in for Google Play games services' message listener
// (com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener). A test plays a
// peer's part by calling it with a RealTimeMessage of its own.
package com.google.android.gms.games.multiplayer.realtime;

public interface RealTimeMessageReceivedListener {
    void onRealTimeMessageReceived(RealTimeMessage message);
}
