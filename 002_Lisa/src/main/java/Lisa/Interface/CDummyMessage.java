/*
 * Message sink that reports no GUI, is never visible and ignores progress updates.
 */
package Lisa.Interface;

public class CDummyMessage extends CMessage
{
  public CDummyMessage()
  { 
  }
  
  public boolean isGUI()
  { 
    return false;
  }

  public boolean visible()
  {
    return false;
  }

  public void progress(String aName, int aPercent)
  { 
  }
}
