package Lisa.Interface.Property;

import Lisa.Interface.CResources;

import java.awt.FlowLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * One editable setting of an owner object. The value is read and written through the owner's
 * public get<Var> and set<Var> methods; the base class edits it as text.
 */
public class CProperty {
  protected Object owner;
  protected String instanceVariable;
  protected String name;
  protected String description;
  protected Icon icon;
  protected String section;
  protected JComponent field;
  protected JPanel panel;

  /**
   * Name, description and icon come from the resources aResource, aResource-Description and
   * aResource-Icon.
   */
  public CProperty(Object aOwner, String aInstanceVar, String aResource) {
    this(aOwner, aInstanceVar,
         CResources.getResourceString(aResource),
         CResources.getResourceString(aResource + "-Description"),
         CResources.getResourceIcon(aResource + "-Icon"));
  }

  public CProperty(Object aOwner, String aInstanceVar, String aName, String aDescription) {
    this(aOwner, aInstanceVar, aName, aDescription, null);
  }

  public CProperty(Object aOwner, String aInstanceVar, String aName, String aDescription,
                   Icon aIcon) {
    owner = aOwner;
    instanceVariable = aInstanceVar;
    name = aName;
    description = aDescription;
    icon = aIcon;
  }

  public void setSection(String aSection) {
    section = aSection;
  }

  public String getSection() {
    return section;
  }

  public Object getValue() throws NoSuchMethodException, IllegalAccessException,
      InvocationTargetException {
    return getValue("get" + instanceVariable);
  }

  public Object getValue(String aMethod) throws NoSuchMethodException, IllegalAccessException,
      InvocationTargetException {
    return owner.getClass().getMethod(aMethod).invoke(owner);
  }

  public void setValue(Object aValue) throws NoSuchMethodException, IllegalAccessException,
      InvocationTargetException {
    setValue("set" + instanceVariable, aValue);
  }

  /**
   * Calls the owner's one-argument method aMethod; a Boolean reaches a boolean parameter unboxed.
   */
  public void setValue(String aMethod, Object aValue) throws NoSuchMethodException,
      IllegalAccessException, InvocationTargetException {
    Method[] methods = owner.getClass().getMethods();
    for (int i = 0; i < methods.length; i++) {
      if (methods[i].getName().equals(aMethod) && methods[i].getParameterTypes().length == 1) {
        methods[i].invoke(owner, aValue);
        return;
      }
    }
    throw new NoSuchMethodException(aMethod);
  }

  /**
   * A new panel on every call, filled with the current value, so the same property can be shown
   * in a dialog and in a warning at once.
   */
  public JComponent getInterface() {
    panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    panel.setToolTipText(description);
    installComponents(panel);
    return panel;
  }

  protected void installComponents(JPanel aPanel) {
    aPanel.add(new JLabel(name, icon, JLabel.LEFT));
    field = new JTextField(15);
    try {
      Object value = getValue();
      ((JTextField)field).setText(value == null ? "" : value.toString());
    } catch (Exception e) {
      field.setEnabled(false);
    }
    aPanel.add(field);
  }

  /**
   * Writes the interface's value back to the owner; nothing happens before getInterface.
   */
  public void updateField() throws NoSuchMethodException, SecurityException,
      IllegalAccessException, InvocationTargetException {
    if (panel != null) {
      setValue(((JTextField)field).getText());
    }
  }
}
