/*
 * Draws pages into on-screen images instead of sending them to a printer, and shows each finished
 * page as a numbered tab in a preview window.
 */
package Lisa.Interface;

import Lisa.Interface.Component.CFrame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * This class takes care of the preview of printing Jobs
 *
 * @alias CPrintPreviewJob
 * @home interface
 */

public class CPrintPreviewJob extends CPrintJob {
  private CPrintPreviewer preview;
  private JTabbedPane pane;
  private Image currentImage;
  private int count;
  public CPrintPreviewJob(String aTitle) {
    header=aTitle;
    // Fixed page size; the inherited getPageDimension subtracts the borders, giving a 760x496
    // drawing area (800-2*20, 600-2*40-24).
    pageDimension=new Dimension(800,600);
    preview=new CPrintPreviewer();
  }
  /**
   * The preview is showing always => never canceled
   *
   * @memo
   */
  public boolean isCanceled() {
    return false;
  }
  protected Graphics newGraphics() {
  if(currentImage!=null) {
    // A page is only tabbed once the next one starts or end runs, so drawing on it is finished by
    // then.
    addPage(currentImage);
  }
  currentImage=preview.createImage(pageDimension);
  Graphics g=currentImage.getGraphics();
  g.setColor(Color.white);
  g.fillRect(0,0,pageDimension.width,pageDimension.height);

  return g;

  }
  private void addPage(Image aImage) {
    // Tabs are numbered 1, 2, ... by the running count.
    pane.addTab(String.valueOf(++count),new JScrollPane(new JLabel(new ImageIcon(aImage))));
  }
    public void end() {
    if(currentImage!=null) {
      addPage(currentImage);
    }
  }

  public class CPrintPreviewer extends CFrame {
    public CPrintPreviewer() {
      super("Print preview","dialog.print.preview");
      // Sets the enclosing job's pane, which addPage needs, so this must run before any page is
      // added.
      pane=new JTabbedPane();
      getContentPane().add(pane);
      setBounds(0,0,300,300);
      setVisible(true);
    }
    public Image createImage(Dimension d) {
      return getContentPane().createImage(d.width,d.height);
    }
  }


}
