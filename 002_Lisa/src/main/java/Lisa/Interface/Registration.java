package Lisa.Interface;

/**
 * It defines methods for telling the system when a bean can be (un)registered.
 * Used from CLisa when a class is registered or unregistered
 * 
 */
public interface Registration {

	/** @return true if after the registration the bean can be unregistered */
	public boolean canUnRegister();

	/** @return true if the bean can be registered */
	public boolean canRegister();

}
