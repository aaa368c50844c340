// Stand-in for the app's obfuscated jsoup connection: hands on to org.jsoup.
package i.a.g;

import org.jsoup.Connection;

import java.io.IOException;

import i.a.i.h_2;

public class c_2 {
    public final Connection connection;

    public c_2(Connection connection) {
        this.connection = connection;
    }

    /** Get: fetches and parses the page. */
    public h_2 b() throws IOException {
        return new h_2(connection.get());
    }
}
