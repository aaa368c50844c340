// Part of the plain video player stand-in: the service availability check; the stand-in is always there.
package e.e.b.c.a;

import android.content.Context;

public class a {
    public static c_2 b(Context context) {
        return c_2.SUCCESS;
    }
}
