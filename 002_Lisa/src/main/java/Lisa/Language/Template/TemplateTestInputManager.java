/*
 * Opens input files straight from the file system; any failure yields null, which CTemplateFilter
 * turns into an IOException.
 */
package Lisa.Language.Template;

import Lisa.Language.CompilerInputManager;

import java.io.FileInputStream;
import java.io.InputStream;

class TemplateTestInputManager implements CompilerInputManager
{
  public InputStream openFile(String aFileName)
  {
    try {
      return new FileInputStream(aFileName);
    } catch (Exception e) {
      return null;
    }
  }
}
