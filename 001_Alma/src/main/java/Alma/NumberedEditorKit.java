package Alma;

import javax.swing.text.StyledEditorKit;
import javax.swing.text.ViewFactory;

/**
 * StyledEditorKit that creates its views with a NumberedViewFactory.
 */
public class NumberedEditorKit extends StyledEditorKit {

  /** Constructs a new NumberedEditorKit. */
  public NumberedEditorKit() {
    super();
  }

  /**
   * @return a new NumberedViewFactory
   */
  public javax.swing.text.ViewFactory getViewFactory() {
    // A new factory is returned on every call.
    return new NumberedViewFactory();
  }
}//End Declaration Of The Class NumberedEditorKit
