// Plain stand-in for the push service start: keeps what it is given.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public static String googleProjectNumber;
    public static String appId;

    public interface NotificationOpenedHandler {
    }

    public interface NotificationReceivedHandler {
    }

    public static void init(Context context, String googleProjectNumber, String oneSignalAppId,
                            NotificationOpenedHandler notificationOpenedHandler,
                            NotificationReceivedHandler notificationReceivedHandler) {
        // This only stores the values, while the real SDK starts push registration.
        OneSignal.googleProjectNumber = googleProjectNumber;
        OneSignal.appId = oneSignalAppId;
    }
}
