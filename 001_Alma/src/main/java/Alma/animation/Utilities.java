/*
 * Static helpers: one reads an image file, printing the stack trace and returning null on any
 * failure; two copy an array into a new ArrayList in the same order.
 */
package Alma.animation;

import Alma.animation.patterns.AnimationPattern;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

public class Utilities
{
  public static BufferedImage loadImage(String ref)
  {
    BufferedImage bimg = null;
    try
    {
      // ImageIO.read also returns null when no registered reader accepts the file, so callers get
      // null in that case too.
      bimg = ImageIO.read(new File(ref));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return bimg;
  }
  
  public static ArrayList<AnimationPattern> toArrayListAP(AnimationPattern[] aps)
  {
    ArrayList<AnimationPattern> a=new ArrayList();
    for(AnimationPattern ap : aps)
      a.add(ap);
    return a;
  }
  
  public static ArrayList<Actor> toArrayListActor(Actor[] acs)
  {
    ArrayList<Actor> a=new ArrayList();
    for(Actor ac : acs)
      a.add(ac);
    return a;
  }
   
}
