/*
 * Class loader that reads class files itself and defines classes from their bytes. It searches the
 * working directory, a temporary class directory, and the directories of the class path plus the
 * run properties' additional class path. Names starting with "Lisa", and classes found as no file,
 * go to the system loader. Each class is cached by name, so it is defined once per loader; the
 * list of class path directories is built on first need and shared by all instances.
 */
package Lisa.Interface;

import Lisa.Interface.Component.CRunProperties;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

public class CClassLoader
	extends ClassLoader
{
    Hashtable cache = new Hashtable();
    Hashtable dataPos=new Hashtable();
    Hashtable dataClassCache = new Hashtable();
    private int startPos = 0;
    private static Vector classPathDirs;

    /**
     * The path splits at the separator, and each trimmed piece that names an existing directory is
     * kept. The final piece has no separator after it and is checked on its own; JAR files are not
     * directories, so they are skipped.
     */
    private void findClassDirs()
    {
    	CRunProperties props=new CRunProperties();
    	classPathDirs=new Vector();
    	String cp=System.getProperty("java.class.path") +File.pathSeparator + CResources.extendResources(props.getAdditionalClassPath());
		while (cp.length()>0)
		{
			int sepIndex=cp.indexOf(File.pathSeparatorChar);
			if (sepIndex!=-1)
			{
				String dir=cp.substring(0,sepIndex).trim();
				if (dir.length()!=0)
				{
					File f=new File(dir);
					if (f.isDirectory()) classPathDirs.addElement(dir);
				}
				cp=cp.substring(sepIndex+1);
			} else
			{
				File f=new File(cp);
				if (f.isDirectory()) classPathDirs.addElement(cp);
				break;
			}
		}
	    System.out.println(classPathDirs);
    }

    private File findMyClass(String aName)
    {
    	// "a.b.C" becomes a/b/C.class, tried first relative to the working directory and then
    	// under CLASSTMPDIR.
    	aName=aName.replace('.',File.separatorChar);
    	File f=new File(aName+".class");
    	if (f.exists()) return(f);
    	f=new File(CResources.getResourceString("CLASSTMPDIR")+File.separator+aName+".class");
    	if (f.exists()) return(f);

    	if (classPathDirs==null) findClassDirs();
		for (int i=0;i<classPathDirs.size();i++)
		{
			f=new File(classPathDirs.elementAt(i).toString()+File.separator+aName+".class");
			if (f.exists()) return(f);
		}
    	return(null);
   }



    private byte[] getClass(String aName)
    {
		try
		{
    	    // The application's own classes always come from the system loader, so code loaded
    	    // here shares them rather than getting second copies.
    	    if (aName.startsWith("Lisa")) return(null);
		    File f=findMyClass(aName);
			if (f==null) return(null);
		    System.out.println("Loading "+aName);

			InputStream in = new FileInputStream(f);
			ByteArrayOutputStream out = new ByteArrayOutputStream(4024);
			byte[] buffer = new byte[4024];
			int count;
			while ((count = in.read(buffer)) > 0)
			{
				out.write(buffer, 0, count);
			}
			in.close();
			out.flush();
			buffer = out.toByteArray();
			return buffer;
		} catch (Exception e){System.out.println(e); return null;}
    }
	public synchronized Class loadClass(String name, boolean resolve)
		throws ClassNotFoundException
	{
		try
		{
			Class c = (Class)cache.get(name);
			if (c == null)
			{
				byte[] data = getClass(name);
				// A class with no file of its own falls back to the system loader, and that result
				// is cached too.
				if ( data == null) {c= findSystemClass(name);}
				else {c = defineClass(name, data, 0, data.length);}
				cache.put(name, c);
			}
			if (resolve) resolveClass(c);
			return c;
		} catch(java.lang.ExceptionInInitializerError w) { System.err.println("Could not load class dependencies for "+name); System.exit(2);}
		return null;
	}


	public  InputStream getResourceAsStream(String name)
	{
		byte[] data = getClass(name);
		if ( data == null) return ClassLoader.getSystemResourceAsStream(name);
		else return new ByteArrayInputStream(data);
	}

	public URL getResource(String name)
	{
		return ClassLoader.getSystemResource(name);
	}
}
