package Lisa.Interface.Property;

import Lisa.Interface.CLisa;
import Lisa.Interface.CMessage;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedHashMap;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * A set of properties of one owner, edited in a modal dialog with one tab per section.
 */
public abstract class CPropertyDescriptor implements Properties {

  protected abstract void initProperties();

  public boolean validate() {
    return true;
  }

  /**
   * Shows the dialog and returns once it is closed. OK writes every field back and closes only
   * when validate accepts the values; Cancel leaves them. Callers dispose the returned dialog.
   */
  public JDialog setProperties(String aTitle, Dimension aSize) {
    final JDialog dialog = new JDialog(CLisa.application, aTitle, true);
    final CProperty[] properties = getProperties();
    final JTabbedPane tabs = new JTabbedPane();
    addInterfaces(tabs);
    JButton ok = new JButton("OK");
    JButton cancel = new JButton("Cancel");
    ok.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        try {
          for (int i = 0; i < properties.length; i++) {
            properties[i].updateField();
          }
        } catch (Exception x) {
          CMessage.getMessage().fatalError("Internal error CPD-01", x);
        }
        if (validate()) {
          dialog.setVisible(false);
        } else {
          // a warning may have changed values and taken fields: show the values anew
          tabs.removeAll();
          addInterfaces(tabs);
          tabs.revalidate();
        }
      }
    });
    cancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dialog.setVisible(false);
      }
    });
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(ok);
    buttons.add(cancel);
    dialog.getContentPane().setLayout(new BorderLayout());
    dialog.getContentPane().add("Center", tabs);
    dialog.getContentPane().add("South", buttons);
    dialog.getRootPane().setDefaultButton(ok);
    dialog.setSize(aSize);
    dialog.setLocationRelativeTo(CLisa.application);
    dialog.setVisible(true);
    return dialog;
  }

  /**
   * One tab per section, in the order the sections first appear.
   */
  private void addInterfaces(JTabbedPane aTabs) {
    CProperty[] properties = getProperties();
    LinkedHashMap sections = new LinkedHashMap();
    for (int i = 0; i < properties.length; i++) {
      String section = properties[i].getSection() == null ? getPropertiesName()
                                                           : properties[i].getSection();
      JPanel sectionPanel = (JPanel)sections.get(section);
      if (sectionPanel == null) {
        sectionPanel = new JPanel();
        sectionPanel.setLayout(new BoxLayout(sectionPanel, BoxLayout.Y_AXIS));
        sections.put(section, sectionPanel);
      }
      sectionPanel.add(properties[i].getInterface());
    }
    for (Object section : sections.keySet()) {
      JPanel top = new JPanel(new BorderLayout());
      top.add("North", (JPanel)sections.get(section));
      aTabs.addTab(section.toString(), new JScrollPane(top));
    }
  }
}
