/*
 * The JInternalFrame that CFrame uses in internal mode. It passes activation, deactivation and
 * closing events on to its owning CFrame.
 */
package Lisa.Interface.Component;

import Lisa.Interface.CLisa;

import javax.swing.JInternalFrame;
import javax.swing.JRootPane;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

public class CInternalFrame extends JInternalFrame implements InternalFrameListener {        
    private CFrame		owner;
    
    public CInternalFrame(String aTitle, CFrame aOwner) {
        super(aTitle,true,true,true,true);

        // With checking off, add and setLayout act on the internal frame itself instead of its
        // content pane.
        super.setRootPaneCheckingEnabled(false);
        // Closing is handled by owner.close(), which keeps the frame open when a close listener
        // refuses.
        setDefaultCloseOperation(JInternalFrame.DO_NOTHING_ON_CLOSE);                
        this.addInternalFrameListener(this);
        
        owner = aOwner;
    }

    public void setVisible(boolean b)  {
        this.repaint();
    }

    public void setRootPane(JRootPane aPane) {
        super.setRootPane(aPane);
    }

    public void internalFrameActivated(InternalFrameEvent e)    {
        owner.windowActivated();
    }

    public void internalFrameClosed(InternalFrameEvent e) {
    }
    
    /**
     * After the owner closes, the parent container, if there still is one, is passed to
     * CLisa.updateTree.
     */
    public void internalFrameClosing(InternalFrameEvent e) {
        owner.close();
        if (this.getParent() != null) {CLisa.updateTree(this.getParent());}
    }

    public void internalFrameDeactivated(InternalFrameEvent e)  {
        owner.windowDeactivated();
    }

    public void internalFrameDeiconified(InternalFrameEvent e) {
    }

    public void internalFrameIconified(InternalFrameEvent e) {
    }

    public void internalFrameOpened(InternalFrameEvent e) {
    }
}
