/*
 * Extends the text editing of CProperty with a button that opens a file chooser and puts the
 * chosen absolute path into the text field. The owner receives the path only when updateField
 * writes the field back.
 */
package Lisa.Interface.Property;

import Lisa.Interface.CLisa;
import Lisa.Interface.CResources;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A file name setting: a text field with a button that picks the file.
 */
public class CBrowseFileProperty extends CProperty {

  public CBrowseFileProperty(Object aOwner, String aInstanceVar, String aResource) {
    super(aOwner, aInstanceVar, aResource);
  }

  protected void installComponents(JPanel aPanel) {
    // The base class adds the label and the JTextField that the chooser's listener writes into.
    super.installComponents(aPanel);
    JButton but = new JButton(CResources.loadIcon("images/Menus/open2.gif", "Open file"));
    but.setMargin(new Insets(0, 0, 0, 0));
    aPanel.add(but);
    but.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        JFileChooser chooser = new JFileChooser();
        // Cancelling, or approving with no file, leaves the field's text unchanged.
        if (chooser.showOpenDialog(CLisa.application) == JFileChooser.APPROVE_OPTION
            && chooser.getSelectedFile() != null) {
          ((JTextField)field).setText(chooser.getSelectedFile().getAbsolutePath());
        }
      }
    });
  }
}
