/*
 * Swing panel that draws actors on a grid centred in the panel, with one state unit equal to 20
 * pixels and y growing upward. makeAnimation rebuilds actorsPaint, an ordered list of (actor, pose
 * index) pairs. For each non-aggregated actor it steps through its used poses, painting
 * immediately and pausing 700 ms between poses; aggregated actors are then added with their first
 * used pose. paintComponent draws the pairs in list order while holding the list's lock, which
 * makeAnimation also takes when changing the list.
 */
package Alma.animation;

import Alma.Pair;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

public class DrawingPanel extends JPanel
{
  private AffineTransform at;
  private ArrayList <Actor> actors;
  /**
   * Pairs are drawn in list order, so later entries paint over earlier ones.
   */
  private ArrayList<Pair> actorsPaint;
  
  public DrawingPanel()
  {    
    this.setBackground(Color.WHITE);
    this.at = new AffineTransform();
    this.actors=new ArrayList();
    this.actorsPaint=new ArrayList();
    // With an empty actor list, this only clears actorsPaint and paints nothing.
    makeAnimation();
  }
  
  public DrawingPanel(ArrayList <Actor> objs)
  {    
    this.setBackground(Color.WHITE);
    this.at = new AffineTransform();
    this.actors=objs;
    this.actorsPaint=new ArrayList();
    makeAnimation();
  }
  
  public ArrayList<Actor> getActors()
  {
    return actors;
  }

  public void setActors(ArrayList<Actor> objs) 
  {
    // Stores the reference as is; it takes effect at the next makeAnimation.
    this.actors = objs;
  }
  
  public void centerRenderer()
  {
    //Center the Panel
    int w = this.getWidth();
    int h = this.getHeight();
    this.at.setToIdentity();
    // Puts the origin at the panel centre; for example, a 400×400 panel translates by (200, 200).
    this.at.translate(w/2, h/2);
  }
  
  /**
   * Returns the transform in place before the change so the caller can restore it. The image is
   * then offset by half its size so its middle sits on the centre; a 32×32 image on a 400×400
   * panel gets its top-left at (184, 184).
   */
  public AffineTransform centerImage(BufferedImage i,Graphics2D g)
  {
    //It will center the next Image
    AffineTransform oldTransformation = g.getTransform();
    centerRenderer();
    int w = i.getWidth();
    int h = i.getHeight();
    AffineTransform toCenter = new AffineTransform();
    toCenter.concatenate(at);
    toCenter.translate(-(w/2), -(h/2));
    g.transform(toCenter);
    return oldTransformation;
  }
  
  public void drawAxes(Graphics2D g)
  {
    int w = this.getBounds().width;
    int h = this.getBounds().height;
    g.setPaint(Color.gray);
    g.setStroke(new BasicStroke(2));
    Line2D l = new Line2D.Float(0,h/2,w,h/2);
    g.draw(l);
    l = new Line2D.Float(w/2,0,w/2,h);
    g.draw(l);
    g.setPaint(Color.BLACK);
    g.setStroke(new BasicStroke(1));
  }
  
    /**
     * Lines run every 20 px outward from the centre, matching the ×20 scaling in paintComponent,
     * so each cell is one state unit.
     */
    public void drawGrid(Graphics2D g)
    {
        int w = this.getBounds().width;
        int h = this.getBounds().height;
        g.setPaint(new Color(242, 242, 242));
        Line2D l;
        for(int i=w/2 ; i < w ; i+=20)
        {
            l = new Line2D.Float(i,0,i,h);
            g.draw(l);
        }
        for(int i=w/2 ; i > 0 ; i-=20)
        {
            l = new Line2D.Float(i,0,i,h);
            g.draw(l);
        }
        for(int i=h/2 ; i > 0 ; i-=20)
        {
            l = new Line2D.Float(0,i,w,i);
            g.draw(l);
        }
        for(int i=h/2 ; i < h ; i+=20)
        {
            l = new Line2D.Float(0,i,w,i);
            g.draw(l);
        }
        g.setPaint(Color.BLACK);
    }
  
  public void makeAnimation()
  {
      ArrayList<Actor> single=new ArrayList();
      ArrayList<Actor> aggregated=new ArrayList();
      synchronized(this.actorsPaint) { this.actorsPaint.clear(); }
      for(Actor a : this.actors)
      {
        if(a.isIsAggregated())
          aggregated.add(a);  
        else
          single.add(a);
      }
      for(Actor ac : single)
      {
          int i=0;
          int counter=0;
          boolean foundActor=false;
          // For each used pose, the loop looks for this actor's existing pair. If one is found, it
          // is replaced at the same index so the actor keeps its draw order; otherwise a new pair
          // is appended. Example with usedPoses {1, 2}: pose 1 is appended, painted, then 700 ms
          // pass; pose 2 replaces it and is painted with no pause, because counter then equals the
          // length.
          for(int p : ac.getUsedPoses())
          {
              counter++;
              // Once foundActor is true it stays true, so i keeps the found index on later poses
              // and the search loop is skipped.
              if(!foundActor) i=0;
              for(int k=0;k<this.actorsPaint.size();k++)
              {
                  if(!foundActor)
                  {
                      Actor a=(Actor)this.actorsPaint.get(k).first();
                      if(a==ac)
                      {
                          foundActor=true;
                          break;
                      }
                      i++;
                  }
              }
              synchronized(this.actorsPaint) {
              // Together with the next test, this appends the pair whenever the actor was not
              // found, whether the list is empty or not.
              if(!foundActor && this.actorsPaint.size()!=0)
               this.actorsPaint.add(new Pair(ac,p));
              if(this.actorsPaint.size()==0)
                this.actorsPaint.add( new Pair(ac,p));
              if(foundActor)
              {
                  this.actorsPaint.remove(i);
                  this.actorsPaint.add( i,new Pair(ac,p));
              }
              }
              
          // Paints directly so each pose shows while this thread sleeps. getGraphics returns null
          // when the panel is not displayable; the resulting NullPointerException is caught and a
          // normal repaint is queued.
          Graphics gr = getGraphics();
          try { paintComponent( gr ); } catch( NullPointerException e ) {repaint(); }
          finally { if(gr != null) gr.dispose(); }
          if(ac.getUsedPoses().length>counter)
            try {
                Thread.sleep(700);
            } catch (InterruptedException ex) {
                Logger.getLogger(DrawingPanel.class.getName()).log(Level.SEVERE, null, ex);
            }
          }
      }
      
      for(Actor ac : aggregated)
      {
          // Aggregated actors are appended without a lookup, each painted once with no pause.
          synchronized(this.actorsPaint) { this.actorsPaint.add( new Pair(ac,ac.getUsedPoses()[0])); }
          Graphics gr = getGraphics();
          try { paintComponent( gr ); } catch( NullPointerException e ) {repaint(); }
          finally { if(gr != null) gr.dispose(); }
      }
  }
  
  @Override
  public void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    Graphics2D g2 = (Graphics2D)g;
    drawGrid(g2);
    drawAxes(g2);
    FontRenderContext frc = g2.getFontRenderContext();
    
    
    
    synchronized(actorsPaint) {
    for(Pair pair : actorsPaint)
    {
      Actor actor=(Actor)pair.first();
      int p=(Integer)pair.second();
      // p must be a valid index into poses, and the image must have loaded, since its width is
      // read next.
      BufferedImage i=actor.getPoses().get(p);
      int w = i.getWidth();
      int h = i.getHeight();
      AffineTransform reset = centerImage(i,g2);
      // Scales units by 20 and negates y because screen y grows downward; x = 2, y = 3 moves the
      // image 40 px right and 60 px up.
      g2.translate(actor.getX()*20,-actor.getY()*20);
      if(actor.isIsLabeled())
      {
        // The label is drawn centred 10 px below the image, before the rotation, so it stays
        // upright.
        TextLayout tl2 = new TextLayout(actor.getLabel(), new Font("Helvetica", Font.BOLD | Font.ITALIC, 10), frc);
        float width2 = (float) tl2.getBounds().getWidth();
        tl2.draw(g2, (w/2)-(width2/2), h+10);
      }
      // The angle is in degrees and negated, so a positive angle turns the image counter-clockwise
      // on screen about its own centre.
      g2.rotate(Math.toRadians(-actor.getAngle()), w/2, h/2);
      g2.drawImage(i,null,0,0);
      // Restores the saved transform so the next pair starts from the untransformed state.
      g2.setTransform(reset);
    }
    }
  }

  @Override
  public Object clone()
  {
    // The copy shares this panel's actor list but has its own empty pair list.
    DrawingPanel dp=new DrawingPanel();
    dp.setActors(this.getActors());
    return dp;
  }
} //end class
