package Lisa.Interface;

import Lisa.Interface.Component.CFrame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.PrintGraphics;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.io.FileOutputStream;
import java.util.Properties;
import java.util.Vector;

import javax.print.DocFlavor;
import javax.print.StreamPrintServiceFactory;
import javax.swing.JLabel;

/**
 * This class takes care of printing Jobs
 *
 * @alias CPrintJob
 * @home interface
 */

public class CPrintJob {
  public static final int cPrinter=0;
  public static final int cFile=1;
  private PrintJob printJob;
  protected String header;
  protected Dimension pageDimension;
  private Graphics currentPage;
  /**
   * newPage() takes the footer number before the increment, so the first page's footer shows 1.
   */
  private int pageCount=1;
  private int fontSize=12;
  private static int borderX=20;
  private static int borderY=40;
  private CFrame frame;
  private JLabel messages;
  private int estimated=-1;
  public CPrintJob() {
  }
  public CPrintJob(String aHeader) {
    // Defaults are the default printer, one copy, no options, portrait and a4.
    this(aHeader,cPrinter,null,1,null,false,"a4");
  }
/**
* All parameters to a print job.
* The aFile_PrinterName has slightly different meaning depending on
* aDestination. IE if aDestination==cPrinter this property is the
* printer name, else if it is cFile, it is the file name.
*
* @memo
*/
  public CPrintJob(String aHeader,int aDestination,String aFile_PrinterName,int aNumCopies,String aOptions,boolean aLandscape,String aPaper) {
    String JobName="Lisa";
    frame=new CFrame("Printing","dialog.print");
    frame.setBounds(new Rectangle(0,0,200,100));
    if(aHeader!=null) JobName+="-"+aHeader;
    JLabel label=new JLabel("Printing: "+JobName);
    frame.getContentPane().add(label);
    messages=new JLabel("Initializing");
    frame.getContentPane().add(messages);
    frame.setVisible(true);
    Properties Prop=new Properties();
    if(aDestination==cPrinter) {
      Prop.put("awt.print.destination","printer");
      if(aFile_PrinterName!=null) Prop.put("awt.print.printer",aFile_PrinterName);
    } else {
      Prop.put("awt.print.destination","file");
      if(aFile_PrinterName!=null) Prop.put("awt.print.fileName",aFile_PrinterName);
    }
    // Properties values are strings, so the copy count is converted.
    Prop.put("awt.print.numCopies",(new Integer(aNumCopies)).toString());
    if(aOptions!=null) Prop.put("awt.print.options",aOptions);
    Prop.put("awt.print.orientation",aLandscape?"landscape":"portrait");
    Prop.put("awt.print.paperSize",aPaper);
    // The result is null when the dialog is cancelled or fails. The status frame is then closed,
    // pageDimension stays null and isCanceled reports true.
    if(aDestination==cFile&&aFile_PrinterName!=null)
      printJob=new CFilePrintJob(aFile_PrinterName,aLandscape);
    else
      printJob=Toolkit.getDefaultToolkit().getPrintJob(CLisa.application,aHeader,Prop);
    if(printJob==null) {
      frame.dispose();
      frame=null;
    } else {
      pageDimension=printJob.getPageDimension();
    }
    header=aHeader;
  }
  /**
  * Returns true if the current print job is failed to load or is
  * canceled. In this case you don't have to show any more pages or
  * invoking any other methods in this class
  *
  * @memo
  */
  public boolean isCanceled() {
    if(printJob==null) return true;
    return false;
  }
  /**
  * Creates a new page with a default footer (number) and header.
  *
  * @memo
  */
  public Graphics newPage() {
    return newPage(header,String.valueOf(pageCount));
  }
/**
 * Defines the estimated number of pages in this document
 */
 public void estimatePages(int aValue) {
   estimated=aValue;
 }
  /**
  * Creates a new page with the given footer and header
  *
  * @memo
  */
  public Graphics newPage(String aHeader,String aFooter) {
    return newPage(aHeader,aFooter,true,true,true);
  }
  protected Graphics newGraphics() {
    return printJob.getGraphics();
  }
  /**
  * Application dependent page creation.
  * The parameters tells the print job what to do. Returns a Graphics
  * of the dimension specified by getPageDimension. After finishing with
  * a page don't forget to show the page call newPage (for a new one)
  * or end() (to stop the printing). You will also tell the job to dispose
  * the current page before calling end!
  *
  * @memo
  */
  public Graphics newPage(String aHeader,String aFooter,boolean aDrawHeader,boolean aDrawFooter,boolean aBordered) {
    if(aHeader==null) aHeader=header;
    // Only real printer pages are disposed here. Preview images are handed on instead.
    if(currentPage!=null&&(currentPage instanceof PrintGraphics))
      currentPage.dispose();
    if(messages!=null)
      if(estimated!=-1)
        messages.setText("Page: "+pageCount+"/"+estimated);
      else
       messages.setText("Page: "+pageCount);
    pageCount++;
    currentPage=newGraphics();
    currentPage.setFont(new Font("Times",Font.PLAIN,12));
    FontMetrics metrics=currentPage.getFontMetrics();
    // fontSize holds the ascent, not the point size. The header and footer offsets use it.
    fontSize=metrics.getAscent();
    if(aBordered)
      currentPage.setColor(Color.black);
    else
      currentPage.setColor(new Color(200,200,200));
    if(aDrawHeader) {
      // The header baseline sits at borderY minus the ascent, inside the top margin, above the
      // rule at borderY-5.
      currentPage.drawString("Lisa Version 2.0",borderX,-fontSize+borderY);
      if(aHeader!=null)
        currentPage.drawString(aHeader,pageDimension.width-borderX-metrics.stringWidth(aHeader),-fontSize+borderY);
      currentPage.drawLine(borderX,borderY-5,pageDimension.width-borderX,borderY-5);
    }
    if(aDrawFooter) {
      currentPage.drawLine(borderX,pageDimension.height-fontSize-borderY+5,pageDimension.width-borderX,pageDimension.height-fontSize-borderY+5);
      // Example: width 600 and text width 20 give x = (600-20-20)/2+20 = 300.
      currentPage.drawString(aFooter,(pageDimension.width-borderX-metrics.stringWidth(aFooter))/2+borderX,pageDimension.height-borderY+5);
    }
    Dimension dw=getPageDimension();
    if(aBordered)
      return currentPage.create(borderX,borderY+1,dw.width,dw.height);
    else
      return currentPage;
  }
  public void end() {
    // The job is ended only if at least one page was created.
    if(currentPage!=null&&(currentPage instanceof PrintGraphics||printJob instanceof CFilePrintJob)) {
      currentPage.dispose();
      printJob.end();
    }
    if(frame!=null) {
      frame.dispose();
      frame=null;
    }
  }
  public Dimension getPageDimension() {
    // Example: a 600x800 page gives 560x696. That is 2*20 horizontally, and 2*40 plus 24 reserved
    // for the footer vertically.
    return new Dimension(pageDimension.width-2*borderX,pageDimension.height-borderY*2-24);
  }
  public Dimension getRealPageDimension() {
    return pageDimension;
  }

  /**
   * Print job that writes PostScript to a file, no printer needed: the pages are drawn into
   * images, which end() prints through a PostScript stream print service.
   */
  private static class CFilePrintJob extends PrintJob {
    private String fileName;
    private boolean landscape;
    private Dimension size=new Dimension(595,842);
    private Vector pages=new Vector();
    CFilePrintJob(String aFileName,boolean aLandscape) {
      fileName=aFileName;
      landscape=aLandscape;
      if(aLandscape) size=new Dimension(842,595);
    }
    public Graphics getGraphics() {
      BufferedImage page=new BufferedImage(size.width,size.height,BufferedImage.TYPE_INT_RGB);
      pages.addElement(page);
      Graphics g=page.getGraphics();
      g.setColor(Color.white);
      g.fillRect(0,0,size.width,size.height);
      return g;
    }
    public Dimension getPageDimension() {return size;}
    public int getPageResolution() {return 72;}
    public boolean lastPageFirst() {return false;}
    /**
     * Runs once; PrintJob.finalize calls it again.
     */
    public void end() {
      if(pages==null) return;
      final Vector done=pages;
      pages=null;
      try {
        FileOutputStream out=new FileOutputStream(fileName);
        try {
        PrinterJob job=PrinterJob.getPrinterJob();
        job.setPrintService(StreamPrintServiceFactory.lookupStreamPrintServiceFactories(DocFlavor.SERVICE_FORMATTED.PRINTABLE,"application/postscript")[0].getPrintService(out));
        PageFormat format=job.defaultPage();
        if(landscape) format.setOrientation(PageFormat.LANDSCAPE);
        job.setPrintable(new java.awt.print.Printable() {
          public int print(Graphics g,PageFormat f,int i) {
            if(i>=done.size()) return NO_SUCH_PAGE;
            g.drawImage((Image)done.elementAt(i),0,0,null);
            return PAGE_EXISTS;
          }
        },format);
        job.print();
        } finally {
          out.close();
        }
      } catch(Exception e) {
        CMessage.getMessage().fatalError("Cannot print to "+fileName,e);
      }
    }
  }



}
