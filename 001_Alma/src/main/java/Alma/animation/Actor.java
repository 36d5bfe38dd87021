/*
 * Holds one animated figure: a list of pose images loaded from the Images folder, an optional text
 * label, and a string-keyed state map. The map stores position and rotation as Integers under "x",
 * "y" and "angle". Every constructor loads each file name through Utilities.loadImage, seeds the
 * three keys, and then merges any caller state over them. usedPoses lists the pose indices that
 * DrawingPanel shows, in order. clone gives a copy with its own state map, pose list and index
 * array, but it shares the images and the path array.
 */
package Alma.animation;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class Actor
{
  private String label;
  private boolean isLabeled;
  private HashMap <String,Object> state;
  /**
   * Kept in the same order as figuresPath. A file that fails to load is stored as a null entry,
   * because loadImage returns null on error.
   */
  private ArrayList<BufferedImage> poses;
  private String[] figuresPath;
  /**
   * Indices into poses that DrawingPanel steps through in order. Pose 0 is used when none are
   * given.
   */
  private int[] usedPoses;
  /**
   * When set, DrawingPanel draws only the first used pose of this actor and does not pause on it.
   */
  private boolean isAggregated=false;
    
  public Actor(String[] figureName)
  {
    this.figuresPath=figureName;      
    this.poses = new ArrayList();
    for (String fileName : this.figuresPath) 
    {      
      // The path is relative to the working directory; for example "miniOff.png" becomes
      // Images/miniOff.png with the platform separator.
      this.poses.add(Utilities.loadImage("Images"+File.separator+fileName));
    }
    this.isLabeled=false;
    this.label="";
    this.state=new HashMap();
    this.state.put("x", 0);
    this.state.put("y", 0);
    this.state.put("angle", 0);
    this.usedPoses=new int[]{0};
  }
  
  public Actor(String[] figureName,HashMap <String,Object> state)
  {
    this.figuresPath=figureName;      
    this.poses = new ArrayList();
    for (String fileName : this.figuresPath) 
    {      
      this.poses.add(Utilities.loadImage("Images"+File.separator+fileName));
    }
    this.isLabeled=false;
    this.label="";
    this.state=new HashMap();
    this.state.put("x", 0);
    this.state.put("y", 0);
    this.state.put("angle", 0);
    // putAll runs after the seeds, so a caller entry such as "x" → 5 replaces the 0. The caller's
    // map itself is not kept.
    this.state.putAll(state);
    this.usedPoses=new int[]{0};
  }

  public Actor(String[] figureName,String label,HashMap <String,Object> state)
  {
    this.figuresPath=figureName;      
    this.poses = new ArrayList();
    for (String fileName : this.figuresPath) 
    {      
      this.poses.add(Utilities.loadImage("Images"+File.separator+fileName));
    }
    this.isLabeled=true;
    this.label=label;
    this.state=new HashMap();
    this.state.put("x", 0);
    this.state.put("y", 0);
    this.state.put("angle", 0);
    this.state.putAll(state);
    this.usedPoses=new int[]{0};

  }

  public Actor(String[] figureName,int x,int y, int angle,String label,HashMap <String,Object> state)
  {
    this.figuresPath=figureName;      
    this.poses = new ArrayList();
    for (String fileName : this.figuresPath) 
    {      
      this.poses.add(Utilities.loadImage("Images"+File.separator+fileName));
    }
    this.isLabeled=true;
    this.label=label;
    this.state=new HashMap();
    this.state.put("x",x);
    this.state.put("y",y);
    this.state.put("angle",angle);
    // The explicit x, y and angle are seeded first, so matching keys in the state argument still
    // override them.
    this.state.putAll(state);
    this.usedPoses=new int[]{0};

  }
  
  public Actor(String[] figureName,String label)
  {
    this.figuresPath=figureName;      
    this.poses = new ArrayList();
    for (String fileName : this.figuresPath) 
    {      
      this.poses.add(Utilities.loadImage("Images"+File.separator+fileName));
    }
    this.isLabeled=true;
    this.label=label;
    this.state=new HashMap();
    this.state.put("x", 0);
    this.state.put("y", 0);
    this.state.put("angle", 0);
    this.usedPoses=new int[]{0};
  }
  
  public Actor(String[] figureName,int x,int y, int angle,String label)
  {
    this.figuresPath=figureName;      
    this.poses = new ArrayList();
    for (String fileName : this.figuresPath) 
    {      
      this.poses.add(Utilities.loadImage("Images"+File.separator+fileName));
    }
    this.isLabeled=true;
    this.label=label;
    this.state=new HashMap();
    this.state.put("x",x);
    this.state.put("y",y);
    this.state.put("angle",angle);
    this.usedPoses=new int[]{0};
  }
  
  public Actor(String[] figureName,int x,int y, int angle)
  {
    this.figuresPath=figureName;      
    this.poses = new ArrayList();
    for (String fileName : this.figuresPath) 
    {      
      this.poses.add(Utilities.loadImage("Images"+File.separator+fileName));
    }
    this.isLabeled=false;
    this.label="";
    this.state=new HashMap();
    this.state.put("x", x);
    this.state.put("y", y);
    this.state.put("angle", angle);
    this.usedPoses=new int[]{0};
  }
  
  /**
   * Private copy constructor used only by clone.
   */
  private Actor(Actor a)
  {
    this.label=a.label;
    this.isLabeled=a.isLabeled;
    // HashMap and ArrayList clones are shallow, so the two actors share the same value objects and
    // BufferedImages. Changing x on the copy does not move the original.
    this.state=(HashMap)a.state.clone();
    this.poses=(ArrayList<BufferedImage>)a.poses.clone();
    this.figuresPath=a.figuresPath;
    this.usedPoses=(int[])a.usedPoses.clone();
    this.isAggregated=a.isAggregated;
  }

  public String[] getFiguresPath()
  {
    return figuresPath;
  }

  public void setFiguresPath(String[] figuresPath)
  {
    this.figuresPath = figuresPath;
  }

  public ArrayList<BufferedImage> getPoses()
  {
    return poses;
  }

  public void setPoses(ArrayList<BufferedImage> poses)
  {
    this.poses = poses;
  }

  public int[] getUsedPoses()
  {
    return usedPoses;
  }

  public void setUsedPoses(int[] usedPoses)
  {
    // A null or empty array is replaced with {0}, so painting always has a pose index to read.
    if(usedPoses==null || usedPoses.length<=0)
      this.usedPoses=new int[]{0};
    else
      this.usedPoses=usedPoses;
  }
  
  public boolean isIsLabeled() 
  {
    return isLabeled;
  }

  public void setIsLabeled(boolean isLabeled)
  {
    this.isLabeled = isLabeled;
  }
  
  public String getLabel()
  {
    return label;
  }

  public void setLabel(String label) 
  {
    this.label = label;
  }
  
  public HashMap <String,Object> getState()
  {
    return state;
  }

  /**
   * The map is stored as given. getX, getY and getAngle later unbox its entries, so it must hold
   * Integer values under "x", "y" and "angle".
   */
  public void setState(HashMap <String,Object> state)
  {
    this.state = state;
  }
  
  public int getX()
  {
    // A missing key throws NullPointerException on unboxing, and a non-Integer value throws
    // ClassCastException.
    return (Integer)state.get("x");
  }
  
  public int getY()
  {
    return (Integer)state.get("y");
  }
  
  public int getAngle()
  {
    return (Integer)state.get("angle");
  }
  
  public void setX(int value)
  {
    state.put("x", value);
  }
  
  public void setY(int value)
  {
    state.put("y", value);
  }
  
  public void setAngle(int value)
  {
    state.put("angle", value);
  }

  public boolean isIsAggregated()
  {
    return isAggregated;
  }

  public void setIsAggregated(boolean isAggregated)
  {
    this.isAggregated = isAggregated;
  }

  
  @Override
  public Object clone()
  {
   return new Actor(this);
  }
  
}
