/*
 * Scrollable view over an off-screen image: scrollbars cBorder pixels wide run along the right and
 * bottom edges, and a DrawImage fills the rest, drawn shifted by the scroll values. The automaton
 * window draws into the image through getGraphics and reads the scroll offsets through the
 * overridden getX and getY. Every resize path calls updateScrollbars, so the children follow the
 * container's size.
 */
package Lisa.Scanner.Interface;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

public class DrawArea extends Container implements AdjustmentListener
{
	public static final int cBorder = 20;
	Image image;
	int width;
	int height;

	Scrollbar horizontal;
	Scrollbar vertical;

	DrawImage oimage;

	public DrawArea()
	{
		// With no layout manager, children are placed by hand in updateScrollbars.
		setLayout(null);
		horizontal = new Scrollbar();
		horizontal.setOrientation(Scrollbar.HORIZONTAL);
		vertical   = new Scrollbar();
		vertical.setOrientation(Scrollbar.VERTICAL);
	  add(horizontal);
		add(vertical);
		horizontal.addAdjustmentListener(this);
		vertical.addAdjustmentListener(this);
		oimage = new DrawImage(null);
		add(oimage);
		doLayout();
	}

	/**
	 * Each call replaces the image. createImage yields null unless the area is displayable, so
	 * this must run after the frame has a peer. Each scrollbar's maximum is the image size minus
	 * the view size, plus cBorder and 50 pixels of slack.
	 */
	public Image setImage(int aWidth,int aHeight)
	{
		width  = aWidth;
		height = aHeight;

		vertical.setValues(vertical.getValue(),getSize().height,0,
											 height-oimage.getSize().height+DrawArea.cBorder+50);
		horizontal.setValues(horizontal.getValue(),getSize().width,0,
											 width-oimage.getSize().width+DrawArea.cBorder+50);
		image = createImage(aWidth,aHeight);
		oimage.setImage(image);
	  return image;
	}

	public void setBounds(Rectangle aRectangle)
	{
		super.setBounds(aRectangle);
  	updateScrollbars();
  }

	public void setPosition(int aX,int aY)
	{
		int hx  = horizontal.getValue();
		int hy  = vertical.getValue();
	  int sx  = getSize().width;
	  int sy  = getSize().height;
		// Scrolls only when the point leaves the visible window shrunk by cBorder, and then
		// centres it. Example: with a view 400 wide, scroll 0 and x 900, 900 exceeds 380, so the
		// horizontal value becomes 700.
		if (aX < hx || aX > hx + sx - cBorder || aY < hy || aY > hy + sy - cBorder) {
			vertical.setValue(aY-sy/2);
			horizontal.setValue(aX-sx/2);
			oimage.setOffset(horizontal.getValue(),vertical.getValue());
			repaint();
		}
	}

	public void updateScrollbars()
	{
		Dimension aDimension = getSize();
		oimage.setBounds(0,0,aDimension.width - DrawArea.cBorder -1,aDimension.height - DrawArea.cBorder -1);
		vertical.setBounds(aDimension.width - DrawArea.cBorder,0,
										 DrawArea.cBorder,aDimension.height - DrawArea.cBorder);
		horizontal.setBounds(0,aDimension.height -DrawArea.cBorder,aDimension.width - DrawArea.cBorder,
											DrawArea.cBorder);
		horizontal.setValues(horizontal.getValue(),aDimension.width  - DrawArea.cBorder,0,
												 width-oimage.getSize().width+DrawArea.cBorder+50);
  	vertical.setValues(vertical.getValue(),aDimension.height -DrawArea.cBorder,0,
										 height-oimage.getSize().height+DrawArea.cBorder+50);
	}


	public void doLayout()
	{
		super.doLayout();
		updateScrollbars();
	}

	public void setSize(Dimension aDimension)
	{
		super.setSize(aDimension);
		updateScrollbars();
	}

	public void setSize(int aWidth,int aHeight)
	{
		super.setSize(aWidth,aHeight);
		updateScrollbars();
	}

	/**
	 * Returns graphics of the buffered image, not of the screen, so setImage must have run first.
	 */
	public Graphics getGraphics()
	{
  	return image.getGraphics();
  }

	/**
	 * Overridden to give the horizontal scroll value instead of the component's x; the mouse
	 * handling relies on this.
	 */
	public int getX()
	{
		return horizontal.getValue();
	}

	public int getY()
	{
		return vertical.getValue();
	}

	public void adjustmentValueChanged(AdjustmentEvent aEvent)
	{
		oimage.setOffset(horizontal.getValue(),vertical.getValue());
		repaint();
	}
}
