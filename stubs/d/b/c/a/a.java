// Stand-in for the app's obfuscated AppCompatResources: hands on to androidx appcompat.
package d.b.c.a;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.content.res.AppCompatResources;

public class a {
    public static ColorStateList a(Context context, int resId) {
        return AppCompatResources.getColorStateList(context, resId);
    }
}
