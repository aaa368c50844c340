package app.startup.splash.helpers;

/**
 * The remote config, filled by the splash screen and read by every screen. startCountMin is the
 * ad counter: it starts at the config's value and each ad screen raises it; an interstitial loads
 * once it is above countMax.
 */
public class AdConfig {
    public static String latestVersion;
    public static String updateLink;
    public static int countMax;
    public static int startCountMin;
    public static String fAppId;
    public static String[] fBanners;
    public static String[] fFull;
    public static String pNumber;
    public static String osId;
    public static String aAppId;
    public static String aBanner;
    public static String aFull;
    public static String checkUrl;
    public static String googleKeyword;
    public static String dataUrl;
    public static String aniPlus1;
    public static String aniPlusSearch;
    public static String isp;
}
