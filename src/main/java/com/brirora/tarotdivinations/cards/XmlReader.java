package com.brirora.tarotdivinations.cards;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads the description assets into a DOM; a missing child element reads as "".
 */
public class XmlReader {

	/** Parse errors are reported as IOException, the one exception the callers catch. */
	public Document parse(InputStream is) throws IOException {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);
		} catch (ParserConfigurationException e) {
			throw new IOException(e);
		} catch (SAXException e) {
			throw new IOException(e);
		} finally {
			// The stream is closed whether parsing succeeds or fails, so callers must not read
			// from it again.
			is.close();
		}
	}

	/** The text of the first child element with this name, or "" when there is none. */
	public String getChildText(Element parent, String name) {
		// Matches descendants at any depth, in document order, not only direct children.
		NodeList children = parent.getElementsByTagName(name);
		return children.getLength() == 0 ? "" : children.item(0).getTextContent();
	}

	public String getValue(Element parent, String name) {
		return getChildText(parent, name);
	}
}
