// Stand-in for the app's obfuscated string precondition helper, kept under the class name the player uses.
package android.support.v4.media.session;

public class MediaSessionCompat {
    /** Checks that a string is neither null nor empty. */
    public static String b(String value, Object errorMessage) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
        return value;
    }
}
