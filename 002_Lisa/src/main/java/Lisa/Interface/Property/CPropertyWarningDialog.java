package Lisa.Interface.Property;

import Lisa.Interface.CLisa;
import Lisa.Interface.CMessage;

import javax.swing.JOptionPane;

/**
 * The same property's dialog box is used for editing and viewing properties.
 * In some cases the user selects the cancel button in edit mode. This is interpreted
 * as the restore command.
 *
 * This dialog shows the property's interface together with a warning message and
 * lets the user keep or restore the value.
 */
public class CPropertyWarningDialog {

    /**
     * The method is used to show dialog with default title "Warning".
     * @param aMessage message to be displayed into the dialog.
     * @param aValue Value to be shown in the property.
     * @param aProperty Property the value is stored in.
     * @return  True if the first button was pressed and the field was updated, or if the second button
     *          was pressed and the old value was restored. False otherwise.
     */
    public static boolean showDialog(String aMessage,Object aValue,CProperty aProperty)
    {
        return showDialog("Warning",aMessage,aValue,aProperty);
    }

    /**
     * Your own title of the dialog is specified with this method.
     * @param aTitle Settable title of the dialog
     * @param aMessage A message that is displayed in the dialog.
     * @param aValue Value to be shown in the property.
     * @param aProperty Property that contains the value to be restored.
     * @return True if the first button was pressed and the field was updated, or if the second button
     *         was pressed and the old value was restored. False otherwise.
     */
    public static boolean showDialog(String aTitle,String aMessage,Object aValue,CProperty aProperty)
    {
        // savedValue is only read in the restore branch, after the try block below has filled it.
        Object savedValue=null;

        // The property is set to aValue before the dialog opens so that its interface shows the
        // new value. If reading or setting throws, no dialog is shown and false is returned.
        try{
            // Remember the current value so it can be restored later.
            savedValue=aProperty.getValue();
            aProperty.setValue(aValue);
        }catch(Exception e){
            CMessage.getMessage().fatalError("Internal error CPWD-01",e);
            return false;
        }

        Object [] message=new Object[2];
        message[0]=aMessage;
        message[1]=aProperty.getInterface();
        // Result is the index of the pressed button. 0 keeps the new value and 1 restores
        // savedValue. Any other result, including closing the window, returns false and leaves
        // aValue in the property.
        int Result = JOptionPane.showOptionDialog(CLisa.application,
           message,
           aTitle,
           JOptionPane.YES_NO_CANCEL_OPTION,
           JOptionPane.WARNING_MESSAGE,
           null,     //don't use a custom Icon
           null,  //default titles of buttons
           null); //no initial selection

           // If updateField throws, false is returned and the property still holds aValue.
           if (Result==0) {
               try{
               aProperty.updateField();
               return true;
               }catch(Exception e){
                   CMessage.getMessage().fatalError("Internal error CPWD-03",e);
                   return false;
               }
           }else  if(Result==1){
                    try{
                    aProperty.setValue(savedValue);
                    }catch(Exception w){
                     CMessage.getMessage().fatalError("Internal error CPWD-02",w);

                    }
                    // This is reached even when the restore threw, so true only means the second
                    // button was chosen.
                    return true;
           }
       return false;
    }



}
