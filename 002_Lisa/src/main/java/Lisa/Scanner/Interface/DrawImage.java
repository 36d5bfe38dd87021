/*
 * A component that paints a shared image over white, shifted left and up by the current scroll
 * offset; update is overridden so it paints without clearing first.
 */
package Lisa.Scanner.Interface;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

class DrawImage extends Component
{
	int x;
	int y;

	Image image;

	public DrawImage(Image aImage)
	{
		image  = aImage;
		setBackground(Color.white);
	}

  public void setImage(Image aImage)
  {
		image  = aImage;
  }

	public void update(Graphics aGraphics)
	{
		aGraphics.drawImage(image,-x,-y,new Color(255,255,255),null);
	}

	public void paint(Graphics aGraphics)
	{
		aGraphics.drawImage(image,-x,-y,new Color(255,255,255),null);
	}

	public void setOffset(int aX,int aY)
	{
		x = aX;
		y = aY;
	}
}
