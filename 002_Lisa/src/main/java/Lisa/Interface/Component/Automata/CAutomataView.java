/*
 * Draws an automaton as states joined by arrows, lays the states out and lets the user drag them.
 * Layout runs off the event thread: with a CSpring it first takes 20 force steps per state,
 * otherwise the given states are placed as a tree from state 0. Either way, reSize then shifts
 * everything into place, and a second thread animates up to 200 more spring steps. Paint, the
 * mouse handlers and the layout threads share the states array and the width and height fields,
 * which reSize recomputes on every size query. Dragging pins a state and restarts the animation.
 */
package Lisa.Interface.Component.Automata;

import Lisa.Interface.CPrintJob;
import Lisa.Interface.Printable;
import Lisa.Scanner.Automata;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.Scrollable;

/**
 * Instance of CAutomataView shows automata diagram.
 */
public class CAutomataView extends JComponent implements Scrollable,
														MouseListener,
														MouseMotionListener,
														Printable{
  private Automata automata;
	/**
	 * Positions are top-left corners; edges, hit tests and reSize all read them, while layout
	 * threads and the mouse handlers move them.
	 */
	private CState states[]; // locations computed with spring algorithm 
	private int width; // size of figure
	private int height;
	private int minX; // minX-minY gives left upper point of automata
	private int minY;
	/**
	 * Null when the view was given ready states; makeLayout then uses the tree layout and
	 * iterateLayout returns at once.
	 */
	private CSpring spring;
	/**
	 * Holds the latest animation thread; a new one is started after makeLayout and on each move of
	 * a grabbed state.
	 */
	private Thread runner;
														
	/**
	 * States come from the spring, and makeLayout runs on a minimum-priority thread so
	 * construction returns before layout finishes.
	 */
	public CAutomataView(Automata aAutomata) {
		automata=aAutomata;
		spring=new CSpring(automata);
		states=spring.getStates();		
		setBackground(Color.white);
		setDoubleBuffered(false);		
		Thread t=new Thread(new Runnable(){
			public void run(){makeLayout();};});
		t.setPriority(Thread.MIN_PRIORITY);			
		t.start();
		
		this.addMouseListener(this);
		this.addMouseMotionListener(this);
	}
	
	public CAutomataView(Automata aAutomata,CState []aStates) {
		automata=aAutomata;
		states=aStates;		
		setBackground(Color.white);
		Thread t=new Thread(new Runnable(){
			public void run(){makeLayout();};});
		t.start();
		
		this.addMouseListener(this);
		this.addMouseMotionListener(this);
	}
	
	/**
	 * Computes layout for automata at the beginning.
	 */
	public void makeLayout(){
		// Resets the extents that the tree layout grows as it places states.
		width=0;
		height=0;
		minX=0;
		minY=0;
		// Marks states already visited by the tree layout so that cycles stop.
		boolean[] done=new boolean[states.length];	
		if(spring!=null){
			// Runs states.length*20 steps, for example 100 for five states; each step passes the
			// square root of the largest force as the temp argument.
			for(int i=0;i<states.length*20;i++){
				double maxForce=spring.calculateForce();
				double temp=Math.sqrt(maxForce);
				spring.computeNewNodePos(maxForce,temp);
				getParent();
			}
			spring.setAnim(true);
		}else{
			layout(0,done,new Vector());
		}
		reSize();		
		// reSize has already shifted every state so the top-left one sits at 0,20, leaving room
		// above for self-loop arcs and labels drawn at y-10, so no offset is left to apply here.
		minX=0;
		minY=0;
		for(int i=0;i<states.length;i++){
			states[i].getPosition().translate(-minX,-minY);
		}
		width-=minX;
		height-=minY;
		
		// The frame may not have added the view yet.
		Component c=getParent();
		if(c==null) c=this;
		c.invalidate();
		c.validate();
		c.repaint();  
		
		runner=new Thread(new Runnable(){
			public void run(){iterateLayout();};});
		runner.start();			
	}	
	
	/**
	 * Synchronized, so animation threads started by makeLayout and by dragging run one after
	 * another instead of stepping the spring together. With 200 steps and a 50 ms sleep each, one
	 * run lasts about ten seconds; an interrupt is swallowed and the loop goes on.
	 */
	public synchronized void iterateLayout(){
		// Given states are laid out by their caller, not by a spring.
		if(spring==null) return;
		for(int i=0;i<200;i++){					
			spring.setAnim(true);
			double maxForce=spring.calculateForce();
			double temp=Math.sqrt(maxForce);
			spring.computeNewNodePos(maxForce,temp);
								
			Component c=getParent();
			if(c==null) c=this;
			// Revalidates both parent and view so the scroll pane picks up the size that
			// getPreferredSize recomputes through reSize.
			c.invalidate();  c.validate();  invalidate();   validate();  c.repaint();
			
			try{
				Thread.sleep(50);
			} catch(Exception e){}
		}		
	}
	
	/**
	 *  Rozporedi prehode za stanje.
	 */
	private void layout(int aState,boolean[] done,Vector usedAreas){
		// A state already visited returns at once, which ends recursion on cycles and self-loops.
		if(done[aState]==true) return;
		done[aState]=true;
		
		Hashtable edges=states[aState].getEdges();
		
		// Count grows only for children placed here, while the spread uses all edges, so targets
		// already visited leave gaps.
		int Count=0;
		Enumeration e=edges.keys();
		while(e.hasMoreElements()){
			Integer key=(Integer)(e.nextElement());
			if(!done[key.intValue()]) layout(states[aState],states[key.intValue()],usedAreas,Count++,edges.size());
		}
		
		// All children are placed first and only then descended into, so siblings share one column
		// before grandchildren go to their right.
		e=edges.keys();
		while(e.hasMoreElements()){
			Integer key=(Integer)(e.nextElement());
			layout(key.intValue(),done,usedAreas);
		}
	}	
	
	/**
	 * Bounding box of all state positions plus a 50 px margin and 20 px of room above. States are
	 * shifted so the top-left one sits at 0,20, leaving room for self-loop arcs and labels drawn
	 * at y-10. With x from -30 to 120, width becomes 200 and every state moves right 30.
	 * With no states it returns 1x1 and leaves width and height as they were.
	 */
	public Dimension reSize(){
		if(states.length==0) return new Dimension(1,1);
		Point p=states[0].getPosition();
		int minX=p.x;
		int minY=p.y;
		int maxX=p.x;
		int maxY=p.y;
		for(int i=1;i<states.length;i++){
			p=states[i].getPosition();
			if(p.x<minX){ minX=p.x; }
			if(p.y<minY){ minY=p.y; }
			if(p.x>maxX){ maxX=p.x; }
			if(p.y>maxY){ maxY=p.y; }			
		}
		width=maxX-minX+50;
		height=maxY-minY+50+20;
		
		for(int i=0;i<states.length;i++){ 
			states[i].getPosition().translate(-minX,20-minY);
		}	
		// Because positions are shifted here and setSize is called, every later call shifts by
		// zero unless a state has moved.
		setSize(width,height);		
		return new Dimension(width,height);	
	}
	
	/**
	 *  Rozporedi prehod. <br>
	 *  Porazdeljene so na desno od stanja.
	 */
	private void layout(CState aParent,CState aCurrent,Vector usedAreas,int aChildrenCount,int aSize){
		Dimension d=aCurrent.getSize();
		// The child goes 40 px plus its own width right of the parent and is stepped vertically by
		// its height plus 20 per sibling index around the middle; with 3 siblings of height 20,
		// indexes 0, 1 and 2 give offsets -40, 0 and +40.
		Point p=new Point(aParent.getPosition().x+40+d.width,aParent.getPosition().y+(aChildrenCount-aSize/2)*(20+d.height));
		Rectangle area=new Rectangle(p.x,p.y,d.width,d.height);
		// On any overlap the area moves down by the overlap height plus one, and the scan restarts
		// at i=-1 so that every earlier area is checked again against the new spot.
		for(int i=0;i<usedAreas.size();i++){
			Rectangle el=(Rectangle)usedAreas.elementAt(i);
			if(el.intersects(area)){
				Rectangle inter=el.intersection(area);
				area.translate(0,inter.height+1);
				i=-1;
			}
		}
		usedAreas.addElement(area);
		// Grows the tracked extents and minimum corner; reSize later recomputes width and height
		// from the final positions.
		if(p.y+area.height>height) height=p.y+area.height;
		if(p.x+area.width>width) width=p.x+area.width;
		if(p.x<minX) minX=p.x;
		if(p.y<minY) minY=p.y;
		aCurrent.setPosition(area.getLocation());
	}
	
	/**
	 *  paint
	 */
	public void paint(Graphics g){
		// Clear background
		Dimension d=getSize();
		g.setColor(Color.white);
		g.fillRect(0,0,d.width,d.height);
		
		//paint body shadows
		for(int i=0;i<states.length;i++){
			// Three passes, shadows, then edges, then bodies, so that state bodies cover the line
			// ends.
			states[i].paintShadow(g);
		}		
		//paint connections
		for(int i=0;i<states.length;i++){
			Hashtable edges=states[i].getEdges();
			Enumeration e=edges.keys();
			while(e.hasMoreElements()){
				Integer w=(Integer)(e.nextElement());
				// Each edge table maps a target state index to its label set: a boolean array is
				// drawn black with text, any other value red without.
				if(edges.get(w) instanceof boolean[])
					drawConnection(g,states[i].getPosition(),states[w.intValue()].getPosition(),(boolean[])(edges.get(w)));
				else
					drawConnectionV(g,states[i].getPosition(),states[w.intValue()].getPosition());
			}				
		}	
		//paint bodies
		for(int i=0;i<states.length;i++){ states[i].paint(g); }
	}
	
	/**
	 * Escapes one label character: the listed punctuation and space get a backslash; digits,
	 * letters, underscore and codes from space up to 0x80 are kept; anything else becomes \0x plus
	 * upper-case hex padded to two digits, so code 10 gives \0x0A.
	 */
	private static void appendChar(char aChar,StringBuffer aResult){
		if( aChar == '(' ||  aChar == ')' || 
			aChar == '[' ||  aChar == ']' ||
			aChar == '-' ||  aChar == '*' ||
			aChar == ' ' ||  aChar == '|' ||
			aChar == '^' ||  aChar == '+' ){
			aResult.append('\\').append(aChar);
		}else if(aChar>='0'&&aChar<='9'||
				 aChar>='a'&&aChar<='z'||
				 aChar>='A'&&aChar<='Z'||
				 aChar>=' '&&aChar<=(char)0x80||
				 aChar=='_'){
			aResult.append(aChar);
		}else if(aChar==' '){
			aResult.append("\\ ");
		}else{
			aResult.append("\\0x");
			String hex=Integer.toHexString(aChar).toUpperCase();
			if(hex.length()==1) hex="0"+hex;
			aResult.append(hex);
		}
	}

	
	/**
	 *   toString
	 */
	private String toString(boolean[] aChars){
		// Turns a set of character codes, true at each member index, into a label: runs of three
		// or more become first-last, runs of two are written out, and more than one member adds
		// brackets, so a, b, c and x give [a-cx], a and b give [ab], and x alone gives x.
		StringBuffer result=new StringBuffer();
		int count=0;
		int zap=0;
		int i;
		for(i=0;i<aChars.length;i++){
			// zap counts the current run; on the false step after a run it is one past the run
			// length, so a run of two reaches 3 there and writes its last character.
			zap++;
			if(aChars[i]==true){
				count += 1;
				if(zap==1) appendChar((char)i,result);
				if(zap==3) result.append('-');
			}else{
				if(zap>=3) appendChar((char)(i-1),result);
				zap=0;
			}
		}
		// At the end zap equals the run length without the extra step, hence the lower threshold
		// of 2.
		if(zap>=2) appendChar((char)(i-1),result);
		if(count>1){
			result.insert(0,'[');
			result.append(']');
		}		
		return result.toString();
	}
	
	/**
	 *  Izriši lok med areama.
	 */
	private void drawConnection(Graphics g,Point start,Point end,boolean[] chars){
		g.setColor(Color.black);
		// A self-loop is a 20 px circle up and to the right of the state, with its arrowhead and
		// label at that circle.
		if(start.equals(end)){
			g.drawArc(start.x+10,start.y-10,20,20,0,360);		
			int x[]=new int[3];
			int y[]=new int[3];
			x[0]=start.x+10;	y[0]=start.y;	
			x[1]=x[0]-2;				y[1]=y[0]-8;	
			x[2]=x[0]+4;				y[2]=y[0]-6;	
			g.drawString(toString(chars),start.x+10,start.y-10);
			g.fillPolygon(x,y,3);
		}else{
			//line
			g.drawLine(start.x+CState.cRadius/2,start.y+CState.cRadius/2,end.x+CState.cRadius/2,end.y+CState.cRadius/2);
	
			//arrow
			int dx=start.x-end.x;
			int dy=start.y-end.y;
			// kot is the direction from start to end: atan alone covers dx<0 and adding pi covers
			// dx>=0; a zero dx divides to an infinite double, so atan gives plus or minus pi/2
			// instead of failing.
			double kot=Math.atan((double)dy/(double)dx);
			if(dx>=0) kot+=Math.PI;	
			int length=(int)Math.sqrt(dx*dx+dy*dy);
			int x[]=new int[3];
			int y[]=new int[3];
			// The tip sits half a cRadius back from the end centre along kot, at the rim facing
			// start; the two wings go 10 px back at 0.4 rad on either side.
			x[0]=end.x-(int)((CState.cRadius/2)*Math.cos(kot))+CState.cRadius/2; 
			y[0]=end.y-(int)((CState.cRadius/2)*Math.sin(kot))+CState.cRadius/2;
			x[1]=x[0]-(int)(10.0*Math.cos(kot+0.4));
			y[1]=y[0]-(int)(10.0*Math.sin(kot+0.4));
			x[2]=x[0]-(int)(10.0*Math.cos(kot-0.4));
			y[2]=y[0]-(int)(10.0*Math.sin(kot-0.4));		
			// The label sits halfway along the line, measured back from the end.
			g.drawString(toString(chars),end.x-(int)((length/2)*Math.cos(kot))+CState.cRadius/2,end.y-(int)((length/2)*Math.sin(kot))+CState.cRadius/2);
			g.fillPolygon(x,y,3);
		}
	}	
	
		/**
	 *  Izriši lok med areama.
	 */
	private void drawConnectionV(Graphics g,Point start,Point end){
		// Same geometry as drawConnection, but red and without a label.
		g.setColor(Color.red);
		if(start.equals(end)){
			g.drawArc(start.x+10,start.y-10,20,20,0,360);		
			int x[]=new int[3];
			int y[]=new int[3];
			x[0]=start.x+10;	y[0]=start.y;	
			x[1]=x[0]-2;				y[1]=y[0]-8;	
			x[2]=x[0]+4;				y[2]=y[0]-6;	
			g.fillPolygon(x,y,3);
		}else{
			//line
			g.drawLine(start.x+CState.cRadius/2,start.y+CState.cRadius/2,end.x+CState.cRadius/2,end.y+CState.cRadius/2);
	
			//arrow
			int dx=start.x-end.x;
			int dy=start.y-end.y;
			double kot=Math.atan((double)dy/(double)dx);
			if(dx>=0) kot+=Math.PI;	
			int length=(int)Math.sqrt(dx*dx+dy*dy);
			int x[]=new int[3];
			int y[]=new int[3];
			x[0]=end.x-(int)((CState.cRadius/2)*Math.cos(kot))+CState.cRadius/2; 
			y[0]=end.y-(int)((CState.cRadius/2)*Math.sin(kot))+CState.cRadius/2;
			x[1]=x[0]-(int)(10.0*Math.cos(kot+0.4));
			y[1]=y[0]-(int)(10.0*Math.sin(kot+0.4));
			x[2]=x[0]-(int)(10.0*Math.cos(kot-0.4));
			y[2]=y[0]-(int)(10.0*Math.sin(kot-0.4));		
			g.fillPolygon(x,y,3);
		}
	}	
		
	
	//*****************************  SCROLLABLE INTERFACE *********************
	public Dimension getPreferredScrollableViewportSize() {
		return new Dimension(width,height);		
	}
	public int getScrollableUnitIncrement(Rectangle visibleRect,int orientation,int direction) {
		return 1;	
	}
	
	public Dimension getSizes() {
		return getMinimumSize();
	}
	
	public Dimension getMinimumSize() {
		// Each minimum or preferred size query runs reSize, which may shift states and resize the
		// view.
		return reSize();
	}
	
	public Dimension getPreferredSize() {
		return getMinimumSize();
	}
	
	public int getScrollableBlockIncrement(Rectangle visibleRect,int orientation,int direction) {
		// One block scrolls by the full figure width, vertically as well.
		return width;	
	}
	public boolean getScrollableTracksViewportWidth() {
		return false;	
	}
	public boolean getScrollableTracksViewportHeight() {
		return false;	
	}
	
	
	//***************************** MOUSE AND MOUSEMOTION LISTENER **************
	int movingState=-1;
	public void mouseClicked(MouseEvent e){}
	public void mouseEntered(MouseEvent e){}	
	/**
	 * Releasing drops the grab; the state stays fixed where it was left.
	 */
	public void mouseReleased(MouseEvent e) { movingState=-1; }	
	public void mouseExited(MouseEvent e){}
	public void mousePressed(MouseEvent e){
		Point p=new Point(e.getX(),e.getY());
		// The first state whose box contains the press wins; a press on empty space grabs nothing.
		for(int i=0;i<states.length;i++){
			Rectangle r=new Rectangle(states[i].getPosition(),states[i].getSize());
			if(r.contains(p)){
							movingState=i;	
							states[i].setFixed(true);
							return;
						}
		}
	}
	public void mouseDragged(MouseEvent e) {
		// Drags and plain moves are handled alike; a plain move does nothing unless a state is
		// still grabbed.
		mouseMoved(e);
	}
	public void mouseMoved(MouseEvent e) {
		if(movingState!=-1){
			// reSize runs before the new position is set, so the shift covers the previous move.
			reSize();
			states[movingState].setPosition(new Point(e.getX(),e.getY()));
			states[movingState].setFixed(true);
			invalidate();
			validate();
			repaint();
			
			// Each such event queues another iterateLayout thread; they run one at a time under
			// its lock.
			runner=new Thread(new Runnable(){
				public void run(){iterateLayout();}});
			runner.start();			
		}
	}

	
	
	////////////////////////// INFRASTRUCTURA  ////////////////////////////////////
	public static void createDialog(Automata aAutomata,String aTitle){
		// The frame builds its own view, which gets a spring layout.
		new CAutomataFrame(aAutomata,aTitle);
	}	
	public void print(CPrintJob aPrintJob) {
		// Paints the diagram at its current positions onto one new page, then ends the job.
		Graphics bGraphics=aPrintJob.newPage();
		paint(bGraphics);
		aPrintJob.end();
	}
	public String getTitle() { return "Automata"; }
	public JComponent getSetupPanel() { return null; }
	public Automata getAutomata() { return automata; }
}
