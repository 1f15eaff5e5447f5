/*
 * Gathers the text of word elements during a SAX parse. A start tag named word, matched by
 * qualified or local name, opens a buffer, and character events append to it while it is open. The
 * next end tag of any element adds the trimmed, upper-cased text to the list and closes the
 * buffer.
 */
package app.valderix.loader;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Collects the text of every word element of one assets/valderix file, in order.
 */
public class WordXmlHandler extends DefaultHandler {
    private final List<String> words = new ArrayList<String>();
    private StringBuilder text;

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if ("word".equals(qName) || "word".equals(localName))
            text = new StringBuilder();
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        if (text != null)
            text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (text != null) {
            // An empty word element still adds an empty string.
            words.add(text.toString().trim().toUpperCase());
            text = null;
        }
    }

    public List<String> getWords() {
        return words;
    }
}
