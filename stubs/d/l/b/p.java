// Stand-in for the app's obfuscated androidx FragmentManager: wraps the real one.
package d.l.b;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public class p {
    public final FragmentManager fragmentManager;

    /** The back-stack records, kept in step with the real back stack. */
    public ArrayList<a> d_4 = new ArrayList<>();

    public p(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                while (d_4.size() > p.this.fragmentManager.getBackStackEntryCount()) {
                    d_4.remove(d_4.size() - 1);
                }
            }
        });
    }

    /** Runs a pop operation; state loss is never allowed here, so the flag is not used. */
    public void A(g_2 operation, boolean allowStateLoss) {
        operation.run();
    }

    /** Pops the back stack by name, or by id when one is given. */
    public class g_2 implements Runnable {
        public final String name;
        public final int id;
        public final int flags;

        public g_2(String name, int id, int flags) {
            this.name = name;
            this.id = id;
            this.flags = flags;
        }

        @Override
        public void run() {
            if (id >= 0) {
                fragmentManager.popBackStack(id, flags);
            } else {
                fragmentManager.popBackStack(name, flags);
            }
        }
    }
}
