package Lisa.Interface.Component.Editor;

import javax.swing.text.Element;
import javax.swing.text.PlainDocument;

/**
 * Plain text document of the editor, held in a CAttributeContent so every character carries its
 * scanner attribute.
 */
public class CLisaDocument extends PlainDocument {

	public CLisaDocument() {
		super(new CAttributeContent());
	}

	public CAttributeContent getAttributeContent() {
		return (CAttributeContent)getContent();
	}

	/**
	 * The root element; its children are the lines.
	 */
	public Element getLine() {
		return getDefaultRootElement();
	}
}
