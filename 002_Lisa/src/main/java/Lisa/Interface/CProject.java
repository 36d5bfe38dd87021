/*
 * Keeps project settings as key/value entries in a table and stores them as text lines of the form
 * key=value. The constructor seeds project.name and project.root. load merges the file's entries
 * in, replacing equal keys, and save writes a header comment and then every entry. Values go out
 * through toString, so after a reload every value is a String.
 */
package Lisa.Interface;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

public class CProject {

    private String fileName;
    private Hashtable fields=new Hashtable();

    public CProject(String aFileName,String aName) {
    	fileName=aFileName;
    	fields.put("project.name",aName);
    	File f=new File(fileName);
    	fields.put("project.root",f.getPath());
    }

    /** loads the project file */
    public void load() throws IOException {
	BufferedReader reader=new BufferedReader(new FileReader(fileName));
	try {
	String line;
	while ((line=reader.readLine())!=null) {
	    line=line.trim();
	    if (line.length()==0) continue;
	    if (line.charAt(0)=='#') continue;
	    int pos=line.indexOf('=');
	    if (pos==-1) throw new IOException("No a project file");
	    // Splits at the first '=' without trimming around it, so "a = b=c" gives key "a " and
	    // value " b=c".
	    fields.put(line.substring(0,pos),line.substring(pos+1,line.length()));
	}
	} finally {
	reader.close();
	}
    }

    public void save() throws IOException {
    	save(fileName);
    }


    public void save(String aFileName) throws IOException {
	BufferedWriter writer=new BufferedWriter(new FileWriter(aFileName));
	writer.write("# Lisa version 2.0 project file\n\n");
	Enumeration e=fields.keys();
	while (e.hasMoreElements()) {
	    String key=(String)e.nextElement();
	    writer.write(key+"="+fields.get(key).toString());
	    writer.newLine();
	}
	writer.close();
    }

    public Object get(String aKey) {
    	return fields.get(aKey);
    }

    public void set(String aKey, Object aValue) {
    	fields.put(aKey,aValue);
    }

    
}
