/*
 * Walks a program tree of CParentNode nodes, marking nodes as animated and playing each finished
 * node's animation patterns on the drawing panel. performAnimation goes down into the first
 * unmarked child. Once a child is marked, it hands the node to ifNode, whileNode or normalNode,
 * which pick the next child to run or finish the node. IF and WHILE conditions are evaluated by
 * Motor on the first child and compared with the string "true". doAnimation runs the node's
 * patterns against the shared TAB, shows the collected actors on the DrawingPanel, and passes a
 * copy of the actor list to Rewrite. Control moves by recursion, so stack depth grows with each
 * step taken.
 */
package Alma.animation;

import Alma.CAlmaNode;
import Alma.CParentNode;
import Alma.Motor;
import Alma.Rewrite;
import Alma.TAB;
import Alma.animation.patterns.APAggregator;
import Alma.animation.patterns.AnimationPattern;

import Lisa.Parser.CTreeNode;

import java.util.ArrayList;

public class Animate
{
  /**
   * Symbol table given to every pattern just before it animates.
   */
  private TAB idT;
  private DrawingPanel dp;
  private Rewrite rew;
  private Motor motor;
 
    
  public Animate(TAB ti,DrawingPanel dp,Rewrite rew)
  {
    this.idT=ti;
    this.dp=dp;
    this.rew=rew;
    this.motor=new Motor();
  }

  public DrawingPanel getDp() 
  {
    return dp;
  }

  public void setDp(DrawingPanel dp) 
  {
    this.dp = dp;
  }
  
  public TAB getIdT()
  {
    return idT;
  }

  public void setIdT(TAB idT) 
  {
    this.idT = idT;
  }
  
  /**
   * A FUNC node is marked animated without playing its patterns, and traversal jumps to its
   * parent, so its body is not entered. Back in performAnimation the node is now marked and is not
   * STATS, so nothing more happens there.
   */
  private void avoidNodes(CParentNode node)
  {
    CTreeNode ctn = (CTreeNode)node.getLabel();
    String name = ctn.getSymbol().getName();
    if(name.equals("FUNC"))
    { 
      node.setAnimated(true); 
      performAnimation(node.getParent());
    }
  }
  
  /**
   * Children are read as condition, then-branch (first sibling) and else-branch (second sibling).
   * On true, an existing else-branch is marked so it is never entered. The then-branch runs if
   * unmarked; otherwise the IF plays its own patterns and control climbs to the parent. For
   * example, an IF with no else and a false condition plays its patterns and climbs at once.
   */
  private void ifNode(CParentNode node)
  {
    CTreeNode ctn = (CTreeNode)node.getLabel();
    String name = ctn.getSymbol().getName();
    if (name.equals("IF") )
    {
      Object value = motor.getCorrectValue(node.getChild());
      if (value.toString().equals("true")) 
      {
        if(node.haveSecondSibling())
          node.getChild().getSibling().getSibling().setAnimated(true);
        if(!node.getChild().getSibling().isAnimated())
          performAnimation(node.getChild().getSibling());
        else {
          doAnimation(node);
          performAnimation(node.getParent());
        }
      } 
      else 
      {
        if(node.haveSecondSibling())
          node.getChild().getSibling().setAnimated(true);
        if(node.haveSecondSibling() && !node.getChild().getSibling().getSibling().isAnimated())
          performAnimation(node.getChild().getSibling().getSibling());
        else {
          doAnimation(node);
          performAnimation(node.getParent());
        }
      }
    }
  }
  
  /**
   * On true, the body (first sibling) runs. If the body is already marked from an earlier pass,
   * the whole WHILE subtree is unmarked first so the next iteration replays it. On false, the body
   * is marked and the WHILE plays its patterns, but this branch does not call performAnimation on
   * the parent.
   */
  private void whileNode(CParentNode node)
  {
    CTreeNode ctn = (CTreeNode)node.getLabel();
    String name = ctn.getSymbol().getName(); 
    if (name.equals("WHILE") )
    {
      Object value = motor.getCorrectValue(node.getChild());
      if(value.toString().equals("true"))
      {
        if(node.haveChildSibling()){
          if(node.getChild().getSibling().isAnimated())
          {
            unAnimateSubTree(node);
            performAnimation(node.getChild().getSibling());
          }
          else
            performAnimation(node.getChild().getSibling());
        }
      }
      else {
        node.getChild().getSibling().setAnimated(true);
        doAnimation(node);
      }
    }
  }
  
  /**
   * Runs the first and then the second sibling of the child, each only while unmarked. Once every
   * present child is marked, the node plays its patterns and performAnimation is called on the
   * same node again, which continues to the parent only for STATS nodes.
   */
  private void normalNode(CParentNode node)
  {
    CTreeNode ctn = (CTreeNode)node.getLabel();
    String name = ctn.getSymbol().getName(); 
    if(!name.equals("IF") || !name.equals("WHILE"))
    {
      if(node.haveChildSibling())
      {
        if(node.getChild().getSibling().isAnimated())
        {
          if(node.haveSecondSibling())
          {
            if(node.getChild().getSibling().getSibling().isAnimated())
            {   
              doAnimation(node);
              performAnimation(node);
            }
            else
              performAnimation(node.getChild().getSibling().getSibling());
          }
          else {
            doAnimation(node);
            performAnimation(node);
          }
        }
        else
          performAnimation(node.getChild().getSibling());
      }
      else{
        doAnimation(node);
        performAnimation(node);
      }
    }
  }
  
  /**
   * A null node ends the walk. CALL nodes play their patterns without descending. Unmarked leaves
   * play and climb to their parent. A marked node moves on to its parent only when it is a STATS
   * node.
   */
  public void performAnimation(CParentNode node)
  { 
    if(node!=null)
    {
      CTreeNode ctn = (CTreeNode)node.getLabel();
      String name = ctn.getSymbol().getName();
      avoidNodes(node);   
      if(name.equals("CALL"))
        doAnimation(node);
      else
      {
        if(!node.isAnimated())
        {
          if(node.haveChild())
          {
            if(node.getChild().isAnimated())
            {
              if (name.equals("IF"))
                ifNode(node);
              else if (name.equals("WHILE"))
                whileNode(node);
              else
                normalNode(node);
            }
            else
              performAnimation(node.getChild());
          }
          else
          {
            doAnimation(node);
            performAnimation(node.getParent());
          }
        }
        else
        {
          if(name.equals("STATS"))
            if(node.getParent()!=null)
              performAnimation(node.getParent());
        }
      }
    }
  }
  
  /**
   * Plain patterns each add their actor once; contains uses Actor's inherited identity equals.
   * Aggregators add all of their actors, and duplicates are allowed. Nothing is painted when the
   * node has no patterns.
   */
  private void doAnimation(CParentNode node)
  {
    try
    {
      CTreeNode ctn = (CTreeNode)node.getLabel();
      CAlmaNode almaNode = (CAlmaNode) ctn;
      ArrayList<AnimationPattern> aps = almaNode.getAps();
      ArrayList<Actor> actors=new ArrayList();
      if(aps.size()>0)
      {
        for(AnimationPattern ap : aps)
        {
          ap.setTab(idT);
          if(!ap.isIsAggregator())
          {
            ap.animate();
            if(ap.getObj()!=null && !actors.contains(ap.getObj()))
              actors.add(ap.getObj());
          }
          else
          {
            APAggregator apagg=((APAggregator)ap);
            apagg.animate();
            for(Actor ac : apagg.getAggregator())
              actors.add(ac);
          }
        }
        dp.setActors(actors);
        dp.makeAnimation();
        // Rewrite gets a shallow copy of the list, so later changes to the panel's list do not
        // alter it, but the Actor objects are shared.
        rew.setActors((ArrayList<Actor>)actors.clone());
      }
      node.setAnimated(true);
    }
    catch(Exception e)
    {
     // Any exception, such as a label that is not a CAlmaNode, still marks the node, so the walk
     // does not visit it again.
     node.setAnimated(true); 
    }
  }
  
  /**
   * Clears the flag on this node and, recursively, on its child and the child's first and second
   * siblings.
   */
  public void unAnimateSubTree(CParentNode node) 
  {
    if (node != null) 
    {
      node.setAnimated(false);
      if (node.haveChild()) 
        this.unAnimateSubTree(node.getChild());
      if (node.haveChildSibling()) 
        this.unAnimateSubTree(node.getChild().getSibling());
      if (node.haveSecondSibling()) 
        this.unAnimateSubTree(node.getChild().getSibling().getSibling()); 
    }
  }

  /**
   * Prints each label with 2, 4 or 6 dashes for the child, first-sibling or second-sibling
   * position. It falls back to toString when the label is not a CAlmaNode.
   */
  public void printSubTree(CParentNode t)
  {
    if(t!=null)
    {
      try
      {
        CAlmaNode node=(CAlmaNode)(CTreeNode)t.getLabel();
        System.out.println(node);
        if(t.haveChild())
        {
          System.out.print("--");
          printSubTree(t.getChild());
        }
        if(t.haveChildSibling())
        {
          System.out.print("----");
          printSubTree(t.getChild().getSibling());
        }
        if(t.haveSecondSibling())
        {
          System.out.print("------");
          printSubTree(t.getChild().getSibling().getSibling());
        }
      }
      catch(Exception e)
      {
        System.out.println(t.toString());
      }
    }
  }
  
}
