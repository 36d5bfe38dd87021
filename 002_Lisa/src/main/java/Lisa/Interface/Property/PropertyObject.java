package Lisa.Interface.Property;

/**
 *
 * Marks that the class is capable of setting new properties. Method to perform setting is implemented in the
 * inheriting class.
 */
public interface PropertyObject {
    /**
     * An implementation rejects the given properties by throwing IllegalArgumentException.
     */
    public void setProperties(Properties aProperties) throws IllegalArgumentException;
}
