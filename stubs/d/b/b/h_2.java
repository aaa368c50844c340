// Stand-in for the app's obfuscated androidx AppCompatActivity base: hands on to androidx appcompat.
package d.b.b;

import androidx.appcompat.app.AppCompatActivity;

import d.l.b.p;

public class h_2 extends AppCompatActivity {

    /** The back-press dispatcher under the name the activities use. */
    public final Dispatcher f = new Dispatcher();

    private p fragmentManager;

    public class Dispatcher {
        public void b() {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /** One fragment manager wrapper per activity. */
    public p k() {
        if (fragmentManager == null) {
            fragmentManager = new p(getSupportFragmentManager());
        }
        return fragmentManager;
    }
}
