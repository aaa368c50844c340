// Plain stand-in for the obfuscated push service start: keeps what it is given.
package e.g;

import android.content.Context;

public class l2 {
    public static String pushNumber;
    public static String appId;

    public static void u(Context context, String pushNumber, String appId, Object notificationOpenedHandler,
                         Object notificationReceivedHandler) {
        l2.pushNumber = pushNumber;
        l2.appId = appId;
    }
}
