/*
 * Swing file-chooser filter that always shows directories and shows other files only when the open
 * manager's accept returns nonzero. It is listed under a fixed description.
 */
package Lisa.Interface;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class CFileFilter extends FileFilter 
{

  private OpenManager manager;
  private String description;

  public CFileFilter(OpenManager aManager, String aDescription)
  {
    manager = aManager;
    description = aDescription;
  }

  public boolean accept(File f) 
  { 	
    if (f.isDirectory()) 
      return true; 

    if (manager.accept(f) != 0) 
      return true; 
    
    return false; 
  } 

  public String getDescription()
  { 
    return description;
  }

};
