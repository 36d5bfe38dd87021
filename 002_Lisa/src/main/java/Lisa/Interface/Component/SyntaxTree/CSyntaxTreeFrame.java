package Lisa.Interface.Component.SyntaxTree;

import Lisa.Interface.ActionContainer;
import Lisa.Interface.CActionContainer;
import Lisa.Interface.CLisa;
import Lisa.Interface.CLisaThread;
import Lisa.Interface.CPrintJob;
import Lisa.Interface.Component.CFrame;
import Lisa.Interface.Component.CMenu;
import Lisa.Interface.MenuContainer;
import Lisa.Interface.Printable;
import Lisa.Interface.Registration;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPanel;

/**
*
* CSyntaxTreeFrame represents the main frame for a CSyntaxTreePanel.
*
*/
public class CSyntaxTreeFrame extends CFrame implements MenuContainer,Registration,Printable
{
	private CSyntaxTreePanel stPanel=null;
	private CSyntaxTreeNavigationPanel stNavigationPanel=null;

	private CWNode mainTree=null;

	private TreeNodePainter painter;

	private ActionContainer actions;
	protected CSyntaxTreeSetup ssetup = new CSyntaxTreeSetup();

	void Exit_Action(Event event)
	{
	}

	public CSyntaxTreePanel getPanel() {
		return stPanel;
	}


	public CWNode getRoot() {
		return mainTree;
	}

	/**
	 * This needs init to have run. After the no-argument constructor, stPanel is still null.
	 */
	public void setRoot(CWNode root) {
		mainTree=root;
		stPanel.setTree(root);
	}

	/**
	* CSyntaxTreeFrame constructor for an empty syntax tree.
	*/
	public CSyntaxTreeFrame() {
		super("","dialog.syntax.tree");
	}

	/**
	* CSyntaxTreeFrame constructor
	* @param t the first node of the syntax tree
	* @param navigation if set to true, the syntax tree will be extended with an
	* overview (for navigation in a large syntax tree)
	* @param aTreeNodePainter the painter that is responlsible for painting the elements
	* of the syntax tree
	*/
	public CSyntaxTreeFrame(CWNode t, boolean navigation, TreeNodePainter aTreeNodePainter) {
		super("","dialog.syntax.tree");

		init(t, navigation, aTreeNodePainter);
	}

	/**
	 * The field initializer runs before the constructor body, so the four-argument constructor's
	 * assignment overrides it.
	 */
	private boolean register=true;

	/**
	* CSyntaxTreeFrame constructor
	* @param t the first node of the syntax tree
	* @param navigation if set to true, the syntax tree will be extended with an
	* overview (for navigation in a large syntax tree)
	* @param aTreeNodePainter the painter that is responlsible for painting the elements
	* of the syntax tree
	* @param aRegister if false, the syntax tree frame will not be registered with CLisa.
	*/
	public CSyntaxTreeFrame(CWNode t, boolean navigation, TreeNodePainter aTreeNodePainter, boolean aRegister) {
		super("","dialog.syntax.tree");
		// This must come before init, because init decides whether to call CLisa.register.
		register=aRegister;
		init(t, navigation, aTreeNodePainter);
	}

	/**
	* Initialises the canvas
	* @param t the first node of the syntax tree
	* @param navigation if set to true, the syntax tree will be extended with an
	* overview (for navigation in a large syntax tree)
	* @param aTreeNodePainter the painter that is responlsible for painting the elements
	* of the syntax tree
	*/
	public void init(CWNode t, boolean navigation, TreeNodePainter aTreeNodePainter) {
		JPanel l;
		getContentPane().setLayout(new BorderLayout());
		this.actions = new CActionContainer();
		registerActions();

		// The navigation panel is built first because the main panel needs its canvas. The
		// back-link to stPanel is set once both exist.
		if (navigation) {
			getContentPane().add("South", l = new JPanel());
			l.add(stNavigationPanel = new CSyntaxTreeNavigationPanel(128, 96, t, ssetup));
		}
		painter=aTreeNodePainter;

		if (navigation) {
			getContentPane().add("Center", stPanel = new CSyntaxTreePanel(840, 620, t, stNavigationPanel.getNavigationCanvas(), aTreeNodePainter, ssetup));
		} else {
			getContentPane().add("Center", stPanel = new CSyntaxTreePanel(840, 620, t, null, aTreeNodePainter, ssetup));
		}

		if (navigation) stNavigationPanel.getNavigationCanvas().setSyntaxTreePanel(stPanel);

		this.setTitle("Syntax Tree");
		// A non-null menus array is what makes canRegister return true.
		this.menus = new JMenu[1];
		this.menus[0] = CMenu.createMenuResource("syntaxTreeMenu",this.actions );

		mainTree=t;

		setSize(600, 500);

		if (register) CLisa.register(this);
	}

	public CSyntaxTreePanel getSyntaxTreePanel() {
		return stPanel;
	}

	public void expandWholeTree(ActionEvent e){
		mainTree.ExpandAll();

		stPanel.getSyntaxTreeCanvas().setDirty(true);
		stPanel.getSyntaxTreeCanvas().repaint();
	}

	public void collapseWholeTree(ActionEvent e){
		mainTree.CollapseAll();

		stPanel.getSyntaxTreeCanvas().setDirty(true);
		stPanel.getSyntaxTreeCanvas().repaint();
	}

	public void enableWholeTree(ActionEvent e){
		mainTree.setEnabled(true);
		stPanel.getSyntaxTreeCanvas().repaint();
	}

	public void disableWholeTree(ActionEvent e){
		mainTree.setEnabled(false);
		stPanel.getSyntaxTreeCanvas().repaint();
	}


	public void windowActivated() {
		CLisa.setFocused(this);
	}


	public void nextNode(ActionEvent e){
		CWNode c=mainTree.enableNext();
		// This centres the node: for a node at (1000,400) in an 800x600 panel, the scroll origin
		// becomes (600,100).
		if (c!=null) stPanel.setScrollbars(c.pos.x-stPanel.getSize().width/2, c.pos.y-stPanel.getSize().height/2);
		stPanel.getSyntaxTreeCanvas().repaint();
	}

	/**
	 * This runs on its own thread and steps through enableNext until it returns null. Each found
	 * node is blinked ten times at 100 ms intervals. Exceptions, including interruption, end that
	 * node's blinking silently.
	 */
	public void animate(ActionEvent e){
		CLisaThread t;
		t=new CLisaThread(new Runnable(){
				public void run(){
					int r;
					int lX=0, lY=0;
					int x, y;
					CWNode c;
					do{
						c=mainTree.enableNext();
						if (c!=null){
							stPanel.getSyntaxTreeCanvas().setDirty(true);
							x=c.pos.x-stPanel.getSize().width/2;
							y=c.pos.y-stPanel.getSize().height/2;
							// The view only pans when the target is more than a third of the panel
							// size away from the current origin. This avoids scrolling for every
							// nearby node.
							if ((Math.abs(lX-x)>stPanel.getSize().width/3) || (Math.abs(lY-y)>stPanel.getSize().height/3)){
								lX=x; lY=y;
							}
							// lX and lY take the position that setScrollbars returns, so later
							// distance checks compare against that position.
							Dimension d=stPanel.setScrollbars(lX, lY);
							lX=d.width;
							lY=d.height;
						}
						stPanel.getSyntaxTreeCanvas().setDirty(true);
						stPanel.getSyntaxTreeCanvas().repaint();
						try{
							Thread.sleep(100);
							Graphics g=stPanel.getSyntaxTreeCanvas().getGraphics();
							for (r=0;r<10;r++){
								if (painter!=null){
									// The enabled flag alternates on each pass. The last pass
									// (r=9) leaves the node enabled.
									c.enabled=(r%2==1);
									painter.paintNode(g, g.getFontMetrics(), c, lX, lY);
									stPanel.setScrollbars(lX, lY);
								}
								Thread.sleep(100);
							}
						}
						catch(Exception e){
						}
					}
					while (c!=null);
				}
			});
		t.start();
	}

	/**
	 * Each action key is bound to a handler named by string. Renaming one of these methods
	 * requires changing the string here.
	 */
	private void registerActions() {
		actions.registerAction("syntaxTree.aExpandWholeTree", this, "expandWholeTree");
		actions.registerAction("syntaxTree.aCollapseWholeTree", this, "collapseWholeTree");
		actions.registerAction("syntaxTree.aEnableWholeTree", this, "enableWholeTree");
		actions.registerAction("syntaxTree.aDisableWholeTree", this, "disableWholeTree");
		actions.registerAction("syntaxTree.aNextNode", this, "nextNode");
		actions.registerAction("syntaxTree.aAnimate", this, "animate");
	}

	public void close() {
		this.actions.unregisterAllActions();
		// Menus are cleared before unregistering, so canUnRegister already returns true when
		// CLisa.unregister runs.
		this.menus = null;

		if (register) CLisa.unregister(this);

		super.close();
	}

	/**
	* CSyntaxTreeFrame constructor
	* @param t the first node of the syntax tree
	* @param navigation if set to true, the syntax tree will be extended with an
	* overview (for navigation in a large syntax tree)
	* @param title the title of the frame
	* @param aTreeNodePainter the painter that is responlsible for painting the elements
	* of the syntax tree
	*/
	public CSyntaxTreeFrame(CWNode t, boolean navigation, String title, TreeNodePainter aTreeNodePainter) {
		this(t, navigation, aTreeNodePainter);
		setTitle(title);
	}


	public CSyntaxTreeFrame(CWNode t, boolean navigation, String title, TreeNodePainter aTreeNodePainter, boolean aRegister) {
		this(t, navigation, aTreeNodePainter, aRegister);
		setTitle(title);
	}

	public boolean canRegister() {
		if (this.menus != null) return true;
		return false;
	}

	public boolean canUnRegister() {
		if (this.menus == null) return true;
		return false;
	}

	private JMenu[] menus;
	public JMenu[] getMenu() {
		return this.menus;
	}

	public int getMenuActivation() {
		return 1;
	}

	public int getMenuPosition() {
		return 14;
	}

	public String getTitle() {
		return "Syntax tree";
	}

	public JComponent getSetupPanel() {
		return null;
	}

	private void setVisible(int x, int y, Dimension d) {
		ssetup.visibleX1 = x;
		ssetup.visibleY1 = y;
		ssetup.visibleX2 = x + d.width;
		ssetup.visibleY2 = y + d.height;
	}

	public void print(CPrintJob aPrintJob) {
		Dimension d = aPrintJob.getRealPageDimension();
		Graphics bGraphics = null;

		// The tree is laid out again for printing, which refreshes picWidth and picHeight before
		// the page counts are taken.
		CWTFactory wt_factory = new CWTFactory(painter, ssetup);
		wt_factory.layout(this.mainTree);

		// As an example, a 2000-pixel-wide tree on 800-pixel pages gives 2000/800+1 = 3 page
		// columns.
		int maxXc = ssetup.picWidth / d.width + 1;
		int maxYc = ssetup.picHeight / d.height + 1;
		aPrintJob.estimatePages(maxXc * maxYc);

		int yc;
		int xc = 0;
		int oldX1 = ssetup.visibleX1;
		int oldY1 = ssetup.visibleY1;
		int oldX2 = ssetup.visibleX2;
		int oldY2 = ssetup.visibleY2;
		// Pages are produced column by column. Each page moves the visible window to its tile
		// before the whole tree is painted.
		for (int x = 0; x < ssetup.picWidth; x += d.width) {
			yc = 0; xc++;
			for (int y = 0; y < ssetup.picHeight; y += d.height) {
				yc++;
				bGraphics = aPrintJob.newPage(null, "", (y == 0), (y + d.height >= ssetup.picHeight), false);
				bGraphics.setFont(new Font("Dialog", Font.PLAIN, 5));
				// This prints a small "(column,row)/(columns,rows)" label near the bottom-left
				// corner of each page.
				bGraphics.drawString("(" + xc + "," + yc + ")/(" + maxXc + "," + maxYc + ")", 20, d.height - 20);
				bGraphics.setFont(new Font("Dialog", Font.PLAIN, 8));
				setVisible(x, y, d);
				wt_factory.paintFullTree(bGraphics, bGraphics.getFontMetrics(), this.mainTree);
			}
		}
		ssetup.visibleX1 = oldX1;
		ssetup.visibleY1 = oldY1;
		ssetup.visibleX2 = oldX2;
		ssetup.visibleY2 = oldY2;
		aPrintJob.end();
	}


}
