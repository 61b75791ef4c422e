// Stands in for the StartApp SDK's set-up call (com.startapp.android.publish.StartAppSDK).
package com.startapp.android.publish;

import android.content.Context;

public final class StartAppSDK {

    public static void init(Context context, String developerId, String appId) {
        // No ad network here: nothing to set up.
    }
}
