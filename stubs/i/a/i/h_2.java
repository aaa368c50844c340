// Stand-in for the app's obfuscated jsoup element: hands on to org.jsoup.
package i.a.i;

import org.jsoup.nodes.Element;

import i.a.k.c_2;

public class h_2 {
    public final Element element;

    public h_2(Element element) {
        this.element = element;
    }

    /** Elements by class. */
    public c_2 J(String className) {
        return new c_2(element.getElementsByClass(className));
    }

    /** Elements by tag. */
    public c_2 K(String tagName) {
        return new c_2(element.getElementsByTag(tagName));
    }

    /** Elements by attribute value. */
    public c_2 I(String key, String value) {
        return new c_2(element.getElementsByAttributeValue(key, value));
    }

    /** Select by CSS query. */
    public c_2 P(String cssQuery) {
        return new c_2(element.select(cssQuery));
    }

    /** Attribute. */
    public String c(String attributeKey) {
        return element.attr(attributeKey);
    }
}
