/*
 * Message action that sets the help state to its help URL. When a file name is present, it also
 * opens that file in the editor, shows the message at its row and moves the cursor to its column.
 */
package Lisa.Interface;

import Lisa.Interface.Component.Editor.CEditor;
import Lisa.Interface.Component.Editor.CSwingEditor;

public class CFilePositionMessage extends CExtendedMessage
{
  private int row, column;
  private String message;
  private String fileName;
  private String helpUrl;

  public CFilePositionMessage(String aMessage, String aFile, int aRow, int aColumn, String aHelpUrl)
  {
    row = aRow;
    column = aColumn;
    message = aMessage;
    fileName = aFile;
    helpUrl = aHelpUrl;
  }

  public void action(int aType)
  {
    CLisa.setHelpState(null, helpUrl);
    if (fileName != null)
    {
      CSwingEditor Editor = CEditor.openFile(fileName, null);
      Editor.setMessage(message, aType, row);
      Editor.gotoPos(column, row);
    }
  }
}
