// Part of the plain video player stand-in: a remote failure, unchecked.
package e.e.b.c.a.h;

import android.os.RemoteException;

public class s extends RuntimeException {
    public s(RemoteException cause) {
        super(cause);
    }
}
