/*
 * Edits a Boolean value, read and written through the owner's get and set methods, with a check
 * box labelled by the property's name and icon.
 */
package Lisa.Interface.Property;

import java.lang.reflect.InvocationTargetException;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * A yes/no setting shown as a check box.
 */
public class CBooleanProperty extends CProperty {

  public CBooleanProperty(Object aOwner, String aInstanceVar, String aResource) {
    super(aOwner, aInstanceVar, aResource);
  }

  public CBooleanProperty(Object aOwner, String aInstanceVar, String aName, String aDescription) {
    super(aOwner, aInstanceVar, aName, aDescription);
  }

  protected void installComponents(JPanel aPanel) {
    field = new JCheckBox(name, icon);
    // A failing getter, a null value or a value that is not a Boolean ends here and leaves the box
    // disabled.
    try {
      ((JCheckBox)field).setSelected(((Boolean)getValue()).booleanValue());
    } catch (Exception e) {
      field.setEnabled(false);
    }
    aPanel.add(field);
  }

  public void updateField() throws NoSuchMethodException, SecurityException,
      IllegalAccessException, InvocationTargetException {
    if (panel != null) {
      // The box state reaches the owner's one-argument setter as a Boolean.
      setValue(Boolean.valueOf(((JCheckBox)field).isSelected()));
    }
  }
}
