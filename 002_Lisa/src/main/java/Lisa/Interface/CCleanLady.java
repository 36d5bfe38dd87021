/*
 * Collects files to delete later; clean deletes all of them at once and then forgets them.
 */
package Lisa.Interface;

import java.io.File;
import java.util.Vector;

public class CCleanLady
{
	private static Vector filesToErase=new Vector();

	public static void eraseLater(File aFile)
	{
		filesToErase.addElement(aFile);
	}

	public static void clean()
	{
		for (int i=0;i<filesToErase.size();i++)
			((File) filesToErase.elementAt(i)).delete();
		filesToErase.setSize(0);
	}
}
