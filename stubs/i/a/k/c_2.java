// Stand-in for the app's obfuscated jsoup element list: hands on to org.jsoup.
package i.a.k;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.util.ArrayList;

import i.a.i.h_2;

public class c_2 extends ArrayList<h_2> {
    public final Elements elements;

    public c_2(Elements elements) {
        this.elements = elements;
        for (Element element : elements) {
            add(new h_2(element));
        }
    }

    /** First element, or null. */
    public h_2 c() {
        return isEmpty() ? null : get(0);
    }

    /** Attribute of the first element that has it. */
    public String a(String attributeKey) {
        return elements.attr(attributeKey);
    }

    /** Combined text. */
    public String d() {
        return elements.text();
    }
}
