/*
 * Wraps one application window, either a CInternalFrame or a CNormalFrame chosen from the shared
 * internalFrames flag, and forwards sizing, titles, visibility and closing to it. Each CFrame
 * registers with CLisa when built and unregisters when closed. A shared CDesktopManager places the
 * window when it is shown and frees the spot when it is hidden or closed. setInternalFrame
 * switches every registered frame to the other kind, moving each root pane into a new container so
 * the content is kept. Help text for the frame's resource is published when the mouse enters it,
 * when it gains focus and when it is shown.
 */
package Lisa.Interface.Component;

import Lisa.Interface.CDesktopManager;
import Lisa.Interface.CLisa;
import Lisa.Interface.CLisaSetup;
import Lisa.Interface.CResources;
import Lisa.Interface.CloseListener;
import Lisa.Interface.DesktopElement;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenuBar;
import javax.swing.JRootPane;

public class CFrame implements DesktopElement, CloseListener, FocusListener {
    /**
     * Static, so one value serves all frames. The casts in the delegating methods choose the
     * container type from it.
     */
    public static boolean  internalFrames = CLisaSetup.internalFrames;
    private static CDesktopManager  desktopManager = new CDesktopManager();

    private boolean		resizable	= true;
    private Container   frame;
    private boolean     windowRegistration = true;
    private Vector      closeListeners;
    /**
     * setHelpInfo looks up this key plus ".help".
     */
    private String      frameResource;
    
    public CFrame(String aTitle, String aResource)  {
        this(aTitle,aResource,true);
    }

    public static CDesktopManager	getDesktopManager()	{return desktopManager;}
    
    /**
     * Creates a frame of the current kind and registers it with CLisa. If no application exists
     * yet, it waits one second and creates one, ignoring any failure.
     */
    public CFrame(String aTitle, String aResource,boolean aWindowRegistration)  {
        
        frameResource = aResource;
        
        if (CLisa.application == null) {try {Thread.sleep(1000L);new CLisa();} catch (Exception e1){}}

        // Re-reads the setting so the container chosen just below matches CLisaSetup.
        this.internalFrames = CLisaSetup.internalFrames;
        
        this.setWindowRegistration(aWindowRegistration);

        closeListeners = new Vector();

        if (internalFrames) {frame = new CInternalFrame(aTitle,this);} else {frame = new CNormalFrame(aTitle,this);}

        frame.addFocusListener(this);
        frame.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent e) {
                setHelpInfo();
            }
         });
                 
        CLisa.add(this);
        
        // A frame found showing is hidden, which also frees its desktop location.
        if (isShowing()) {setVisible(false);}
    }
    
    public CFrame(String aResource, int aFlags)  {
        this("",aResource);
    }

    /**
     * Returns at once when the mode is unchanged. Otherwise it keeps the main window's width, sets
     * its height to 300 for internal frames or 90 for separate windows, and rebuilds each
     * registered frame.
     */
    public static void setInternalFrame(boolean aState) {
        if (aState == internalFrames) {return;}
        
        CLisaSetup.internalFrames = aState;
        
        if (aState) {
            CLisa.application.setSize(CLisa.application.getSize().width,300);
        } else {
            CLisa.application.setSize(CLisa.application.getSize().width,90);
        }

        CLisa.updateTree(CLisa.application);

        // Iterates over an array copy, because each rebuild calls CLisa.remove and CLisa.add on
        // the frame.
        Object[] frames = CLisa.getLisaFrames().toArray();
        for (int i=0; i < frames.length; i++) {
            ((CFrame)frames[i]).setInternalFrameImp(aState);            
        }

        // Set after the loop, because setInternalFrameImp toggles the shared flag for each frame.
        internalFrames = aState;
    }

    private void setInternalFrameImp(boolean aState) {
        // Points the shared flag at the old mode so that isShowing, getTitle and the casts treat
        // the frame as its old type. When switching to internal frames, the flag becomes false and
        // the old container is a CNormalFrame.
        internalFrames = !aState;
        boolean         shown = isShowing();
        Rectangle       bounds = frame.getBounds();
        JRootPane       pane;

        if (aState) {
            pane = ((JFrame)frame).getRootPane();
        } else {
            pane = ((JInternalFrame)frame).getRootPane();
        }

        String          Title = this.getTitle();

        CLisa.remove(this);
        frame.setVisible(false);

        if (frame instanceof JFrame) {
            ((JFrame)frame).dispose();
        }

        if (aState) {
            frame = new CInternalFrame(Title,this);
            ((CInternalFrame)frame).setRootPane(pane);
        } else {
            frame = new CNormalFrame(Title,this);
            ((CNormalFrame)frame).setRootPane(pane);
        }

        // From here on, setBounds, setVisible and setResizable reach the new container.
        internalFrames = aState;
        this.setBounds(bounds);
        this.setVisible(shown);
        this.setResizable(resizable);
        CLisa.add(this);
    }

    /**
     * Only separate windows take a menu bar; in internal mode this call does nothing.
     */
    public void setJMenuBar(JMenuBar aMenu) {
        if (!internalFrames) {((CNormalFrame)frame).setJMenuBar(aMenu);}
    }

    /**
     * When showing, the frame takes a location from the desktop manager before it appears; when
     * hiding, it gives the location back.
     */
    public void setVisible(boolean b) {
        if (b) {desktopManager.setLocation(this);} else {desktopManager.freeLocation(this);}
        if (b) {this.setHelpInfo();}
        frame.setVisible(b);
    }

    public void addCloseListener(CloseListener aObject) {
        closeListeners.addElement(aObject);
    }

    public void removeCloseListener(CloseListener aObject) {
        closeListeners.removeElement(aObject);
    }

    public Container getContentPane() {
        if (internalFrames) {
            return ((CInternalFrame)frame).getContentPane();
        } else {
            return ((CNormalFrame)frame).getContentPane();
        }
    }

    public Container   getFrame() {
        return frame;
    }
    
    public void setTitle(String aString) {
        if (internalFrames) {
            ((CInternalFrame)frame).setTitle(aString);
        } else {
            ((CNormalFrame)frame).setTitle(aString);
        }

        CLisa.updateTitle(this,aString);
    }

    public void setBounds(int x1, int y1, int x2, int y2) {
        frame.setBounds(x1,y1,x2,y2);
    }

    public void setSize(int x, int y) {
        frame.setSize(x,y);
    }

    public void setSize(Dimension d) {
        frame.setSize(d);
    }

    public boolean isShowing() {
        return frame.isShowing();
    }

    public void repaint() {
        frame.repaint();
    }

    public void setBounds(Rectangle r) {
        frame.setBounds(r);
    }

    public String getTitle() {
        if (internalFrames) {
            return ((CInternalFrame)frame).getTitle();
        } else {
            return ((CNormalFrame)frame).getTitle();
        }
    }

    /**
     * Returns false at the first listener that refuses, so later listeners are not asked.
     */
    public boolean canClose()   {
        CloseListener       temp;
        
        for (int i=0;i<closeListeners.size();i++) {
            temp = (CloseListener)closeListeners.elementAt(i);
            if (!temp.canClose()) {return false;}
        }

        return true;
    }

    /**
     * Does nothing unless every listener agrees. It then disposes the container, notifies each
     * listener, empties the list and releases the location and the CLisa registration.
     */
    public void close() {
        CloseListener   temp;

        if (!canClose()) {return;}
                
        if (internalFrames) {
            ((CInternalFrame)frame).dispose();
        } else {
            ((CNormalFrame)frame).dispose();
        }

        for (int i=0;i<closeListeners.size();i++) {
            temp = (CloseListener)closeListeners.elementAt(i);
            temp.close();
        }

        closeListeners = new Vector();
        desktopManager.freeLocation(this);
        CLisa.remove(this);
    }

    /**
     * Only disposes the container; listeners, location and registration are left as they are.
     */
    public void dispose() {
        if (internalFrames) {
            ((CInternalFrame)frame).dispose();
        } else {
            ((CNormalFrame)frame).dispose();
        }        
    }
    
    /**
     * Remembered so that setInternalFrameImp can apply it again to the new container.
     */
    public void setResizable(boolean b) {
        resizable = b;
        
        if (internalFrames) {
            ((CInternalFrame)frame).setResizable(b);
        } else {
            ((CNormalFrame)frame).setResizable(b);
        }
    }

    public void finalize() {
    }

    /**
     * An internal frame is also selected, and a refused selection is ignored.
     */
    public void toFront() {
        if (internalFrames) {
            ((CInternalFrame)frame).toFront();
            try {((CInternalFrame)frame).setSelected(true);} catch(Exception e) {}
        } else {
            ((CNormalFrame)frame).toFront();
        }
    }

    private void setWindowRegistration(boolean aVal) {
        this.windowRegistration = aVal;
    }

    public boolean getWindowRegistration() {
        return this.windowRegistration;
    }

    public void toBack() {
        if (internalFrames) {
            ((CInternalFrame)frame).toBack();
        } else {
            ((CNormalFrame)frame).toBack();
        }
    }

    /**
     * getSize
     *
     * @return Dimension
     */
    public java.awt.Dimension getSize() {
        return frame.getSize();
    }

    /**
     * setLocation
     *
     * @param p Point
     */
    public void setLocation(java.awt.Point p)  {
        frame.setLocation(p);
    }

    /**
     * getLocation
     *
     * @return Point
     */
    public java.awt.Point getLocation()   {
        return frame.getLocation();
    }

    public boolean canUnRegister() {
        return false;
    }

    public boolean canRegister() {
        return false;
    }

    public void windowActivated() {
    }

    public void windowDeactivated() {
    }

    public void setIcon(ImageIcon aIcon) {
        if (internalFrames) {
            ((CInternalFrame)frame).setFrameIcon(aIcon);
        } else {
            ((CNormalFrame)frame).setIconImage(aIcon.getImage());
        }
    }
    
    public void focusGained(java.awt.event.FocusEvent e) {
        this.setHelpInfo();
    }

    public void focusLost(java.awt.event.FocusEvent e) {
        
    }

    protected void setHelpInfo() {
        Object      temp;
        
        if (frameResource != null) {
            temp = CResources.getResource(frameResource+".help");
            if (temp!=null) {CLisa.setHelpState(null,temp.toString());}
        }        
    }
}
