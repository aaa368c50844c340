// Plain stand-in for the ads SDK settings: keeps the app id it is given.
package e.d;

public class k {
    public static String c;
}
