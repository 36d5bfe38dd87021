package Lisa.Language.Template;

import Lisa.Scanner.CLisaScannerStream;

/**
 * This class represents a sequence element of a CTemplate object.
 * It is able to expand itself to a string, retaining the semantics of
 * its contents. Only leaf classes can really define and implement
 * this semantics (text and placeholder).
 */
 public class CTemplateElement {

  /**
   * See CTemplate.expand()
   * The "final representation" is appended to aStream.
   */
  public void expandToStream(CLisaScannerStream aStream) {}

  /**
   * See CTemplate.expand()
   */
  public String expand() {
    // Base elements produce null, and only subclasses that produce text override this.
    return null;
  }

  /**
   * See CTemplate.expandInCall()
   */
  public String expandInCall() {
    // Delegates to expand(), so a subclass that overrides only expand() behaves the same inside
    // calls.
    return expand();
  }
}
