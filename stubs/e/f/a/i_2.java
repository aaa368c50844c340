// Part of the carousel replacement: the listener that fills each cell.
package e.f.a;

import android.view.View;

public interface i_2 {
    void a(View view, int position);
}
