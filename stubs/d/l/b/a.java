// Stand-in for the app's obfuscated androidx fragment transaction: hands on to a real FragmentTransaction.
package d.l.b;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class a {
    public final p manager;
    public final FragmentTransaction transaction;
    /** The transition, applied on commit. */
    public int f;
    public boolean addToBackStack;

    public a(p manager) {
        this.manager = manager;
        this.transaction = manager.fragmentManager.beginTransaction();
    }

    /** Replace. */
    public a h(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    /** Add to back stack. */
    public a c(String name) {
        transaction.addToBackStack(name);
        addToBackStack = true;
        return this;
    }

    /** Commit. */
    public int d() {
        transaction.setTransition(f);
        if (addToBackStack) {
            manager.d_4.add(this);
        }
        return transaction.commit();
    }
}
