package Lisa.Interface;

import java.io.OutputStream;

/** 
 * interface to obtain outputstream for files.
 * this is used be the print job to send to the factory information about the the job to do
 * 
 */
 public interface OutputStreamFactory {

	/** interface required to construct a stream from a file name 
	 * @param aFileName the name for a file where an outputstream is needed
	 * @return the outputstream for the given file. if other streams are needed, because this one dosen't exist, then null is given.
	 */
	public OutputStream createSpecificStream(String aFileName);		

	/**
	 * @return the default output stream to write the result of printing
	 */
	public OutputStream createDefaultStream();
}
