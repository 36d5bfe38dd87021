/*
 * Shows the owner's value as the selection of a combo box over fixed choices, optionally editable,
 * and passes the selected item to the owner's setter in updateField.
 */
package Lisa.Interface.Property;

import java.lang.reflect.InvocationTargetException;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A setting chosen from a list, shown as a combo box; the owner's setter gets the selected item.
 */
public class CChoiceProperty extends CProperty {
  protected Object[] choices;
  protected boolean editable;

  public CChoiceProperty(Object aOwner, String aInstanceVar, String aName, String aDescription,
                         Object[] aChoices, boolean aEditable) {
    this(aOwner, aInstanceVar, aName, aDescription, null, aChoices, aEditable);
  }

  public CChoiceProperty(Object aOwner, String aInstanceVar, String aName, String aDescription,
                         Icon aIcon, Object[] aChoices, boolean aEditable) {
    super(aOwner, aInstanceVar, aName, aDescription, aIcon);
    // A null list becomes an empty one, so the combo box always gets an array.
    choices = aChoices == null ? new Object[0] : aChoices;
    editable = aEditable;
  }

  protected void installComponents(JPanel aPanel) {
    aPanel.add(new JLabel(name, icon, JLabel.LEFT));
    JComboBox combo = new JComboBox(choices);
    combo.setEditable(editable);
    field = combo;
    try {
      // In a non-editable box, a value not among the choices leaves the first choice selected; a
      // failing getter disables the box.
      combo.setSelectedItem(getValue());
    } catch (Exception e) {
      field.setEnabled(false);
    }
    aPanel.add(field);
  }

  public void updateField() throws NoSuchMethodException, SecurityException,
      IllegalAccessException, InvocationTargetException {
    if (panel != null) {
      // The selected item reaches the setter unconverted, so the setter's parameter must accept
      // the type of the choices.
      setValue(((JComboBox)field).getSelectedItem());
    }
  }
}
