/*
 * Places desktop elements so they avoid overlapping ones already placed, inside the application
 * area when frames are internal and inside the screen otherwise. setLocation searches for a free
 * spot and records the element. freeLocation drops an element so its area can be reused, and
 * reLayout repeats the search for every recorded element in its original order.
 */
package Lisa.Interface;

import Lisa.Interface.Component.CFrame;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.Vector;

public class CDesktopManager
{
  private Vector locations;
  private Rectangle desktop = null;
  private final int minY = 10000;
  public CDesktopManager()
  {
    locations = new Vector();
    if (CFrame.internalFrames)
    {
      Dimension d = CLisa.application.getSize();
      desktop = new Rectangle(0, 0, d.width, d.height);
    }
    else
    {
      Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
      desktop = new Rectangle(0, 0, d.width, d.height);
    }
  }
  
  public void setLocation(DesktopElement aObject)
  {
    // An element that is already recorded keeps its current position.
    if (locations.indexOf(aObject) != -1)
      return;
    Rectangle wanted = new Rectangle(0, 0, aObject.getSize().width, aObject.getSize().height);
    int MinY = 10000;
    // Index -1 stands for the application window, which counts as an obstacle only when frames are
    // separate top-level windows.
    for (int i = -1; i < locations.size(); i++)
    {
      DesktopElement rg; 
      if (i == -1)
      {
        if (CFrame.internalFrames) continue;
	rg = CLisa.application;
        if (rg == null) continue;
      }
      else
      {
	rg = (DesktopElement)locations.elementAt(i);
      }
      Rectangle r = 
        new Rectangle(rg.getLocation().x, rg.getLocation().y, rg.getSize().width, rg.getSize().height);
      if (r.intersects(wanted))
      {
        Rectangle d = r.intersection(wanted);
        wanted.x = d.width + d.x;
        if (MinY > d.height)
          MinY = d.height;
        if (!wanted.intersection(desktop).equals(wanted))
        {
          wanted.x = 0;
          wanted.y += MinY;
          MinY = 10000;
        }
        // Any move may create a new overlap, so the loop increment brings the scan back to -1. For
        // example, on an 800-wide desktop a 400-wide window moved to x=500 would overflow, so it
        // wraps to x=0 and drops by the smallest overlap height.
        i = -2; // try again
      }
    }    
    aObject.setLocation(new Point(wanted.x, wanted.y));
    locations.addElement(aObject);
  }

  public void reLayout()
  {
    Vector temps = (Vector)locations.clone();
    locations = new Vector();
    for (int i = 0; i < temps.size(); i++)
    {
      setLocation((DesktopElement)temps.elementAt(i));
    }
  }
  
  public void freeLocation(DesktopElement aObject)
  {
    locations.removeElement(aObject);
  }
}
