/* Part of the AdPublisher SDK stand-in (an ad service): reads the ad server's XML replies. */
package com.sydedor.AdPublisher;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

class XmlUtils {
	// the document, or null where the text is no XML
	static Document parse(String text) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(text)));
		} catch (Exception e) {
			return null;
		}
	}

	// the first node's text, or null where there is none
	static String getText(NodeList nodes) {
		return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
	}
}
