package Lisa.Interface.Property;

/**
 * Interface is needed by panel,dialog or some other class that is able to display and edit the list of properties.
 * It passes the information above the fields to the dialog panel and how to adjust the values in the field to the
 * the values in the dialog panel or object.   It also does some validation.
 *
 */
public interface Properties {
    /**
     * Method returns an array of properties that are stored in this class.
     */
    public CProperty[] getProperties();

    /**
     * Returns the name of the properties. This name is used as a title of the dialog box.
     */
    public String getPropertiesName();

    /**
     *This method is called when user selects the OK button. If some value is not valid user should be notified about error by
     * message dialog or something similar. The value should be updated to correct value after this. The return argument states,
     * if there were any errors. If errors occourd false should be returned.  If there were no errors value true should be returned.
     */
    public boolean validate();
}
