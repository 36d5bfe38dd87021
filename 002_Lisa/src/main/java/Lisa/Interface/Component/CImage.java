/*
 * A Canvas whose constructor blocks until its image is loaded, then paints the image at the
 * top-left corner with an optional message drawn over it.
 */
package Lisa.Interface.Component;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

/**
* Canvas that paints an image with an optional message over it.
*/
public class CImage extends Canvas {
    public CImage(Image aImage) {
        super();

        image = aImage;
        this.loadImage(image);
    }

    public void setMessage(String aMessage) {
        message = aMessage;
        this.repaint();
    }

    public void paint(Graphics aGraphics) {
        aGraphics.setColor(Color.yellow);
            
        aGraphics.drawImage(image,0,0,this);

        // An empty message, the initial value, draws no text. Otherwise the text baseline starts
        // at x 8, y 170.
        if (message.length() > 0) {
            aGraphics.setColor(Color.black);
            aGraphics.drawString(message,8,170);
        }
    }

    /**
     * Paints directly without clearing the background first.
     */
    public void update(Graphics aGraphics) {
        this.paint(aGraphics);
    }

    public Image getImage() {
        return image;
    }

    private String  message = "";
    protected static final Component component = new Component() {};
    /**
     * Shared by every instance. loadImage locks it so that concurrent loads never mix images under
     * ID 0.
     */
    protected static final MediaTracker tracker = new MediaTracker(component);

    protected void loadImage(Image image) {
        // load the image fully
        synchronized(tracker) {
            tracker.addImage(image,0);
            
            // Waits at most 5000 ms. An image still loading after that is removed from tracking
            // anyway.
            try {tracker.waitForID(0, 5000);} catch(InterruptedException e) {System.out.println("INTERRUPTED while loading Image");}
            
            tracker.removeImage(image,0);
        }
    }

    private Image image=null;
}
