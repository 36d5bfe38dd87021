/*
 * Standalone demo: opens a 400×400 window holding a DrawingPanel, then builds an actor list with
 * aggregator patterns over five passes. After each pass it paints the list and waits 200 ms. On
 * the fourth pass (i == 3) it runs APCleanAggregator on the list and APMove on co, then adds co to
 * the list directly.
 */
package Alma.animation;

import Alma.animation.patterns.APAggregator;
import Alma.animation.patterns.APCleanAggregator;
import Alma.animation.patterns.APMove;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;

public class CanvasTest extends JFrame
{
    /**
     * Static so main can reach the panel, which guiInit creates during the constructor before main
     * uses it.
     */
    private static DrawingPanel dp;
 
    public void guiInit()
    {
         
        GridBagLayout layout = new GridBagLayout();
        
        GridBagConstraints tP = new GridBagConstraints();
        tP.fill = GridBagConstraints.BOTH;
        tP.weightx = 1.0;
        tP.weighty = 1.0;
        
        tP.gridwidth = GridBagConstraints.REMAINDER;
        
        dp=new DrawingPanel();
        getContentPane().add(dp);
        
    }
 
    public CanvasTest()
    {
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setBounds(0, 0, 400, 400);
        guiInit();
        setVisible(true);
    }

    
    public static void main(String[] args)
    {
      new CanvasTest();
 
      ArrayList<Actor> imgs = new ArrayList();
      ArrayList<Actor> imgs2 = new ArrayList();
      Actor co = new Actor(new String[]{"miniOff.png","miniOn.png","miniPick.png","miniDrop.png"},0,0,0);
      Actor cob = new Actor(new String[]{"default.png","robot.gif"},0,0,0);
      imgs.add(co);
            
      for(int i=0;i<5;i++)
      {
          if(i==3)
            {
                new APCleanAggregator(imgs2).animate();
                new APMove(co,new int[]{0},-2,-5).animate();
                imgs2.add(co);
            }
          // The loop index is passed as both numeric arguments, so the passes use 0,0 up to 4,4.
          new APAggregator(imgs2,co,new int[]{0},i,i,"olaaaa").animate();
         
          dp.setActors(imgs2);
          // Paints from the main thread through makeAnimation's direct getGraphics calls, not
          // through the Swing event thread.
          dp.makeAnimation();
          
          try {
                Thread.sleep(200);
            } catch (InterruptedException ex) {
                Logger.getLogger(CanvasTest.class.getName()).log(Level.SEVERE, null, ex);
            }
      }
    }
}
