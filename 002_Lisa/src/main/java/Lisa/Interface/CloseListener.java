package Lisa.Interface;

/**
 * used to communicate to an internal frame when it must be closed
 * 
 */
public interface CloseListener {
	/**
	 * @return false when a frame should not be closed
	 */
	public boolean canClose();

	/**
	 * close the frame listenet to this interface
	 */
	public void close();

}
