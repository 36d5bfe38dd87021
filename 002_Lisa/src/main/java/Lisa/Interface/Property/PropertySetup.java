package Lisa.Interface.Property;

/*
 * Interface is just a mark. It doesn't have any methods.
 */
public interface PropertySetup {

}
