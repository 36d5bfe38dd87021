/*
 * Syntax-colouring text editor for one file, built on a text area with a custom document and UI.
 * The constructor builds the edit menu and toolbar, loads the file, builds the font table and
 * scans the whole text. Only then does it attach its listeners. After that, each document event
 * rescans from the edit offset, and the scan stores per-character automaton states, token types
 * and font attributes in the shared attribute content. Undo, find, clipboard and scanner-swap
 * actions are kept in one action container. The same object also paints line highlights for
 * messages, prints, saves, and runs a completion popup driven by typed keys.
 */
package Lisa.Interface.Component.Editor;

import Lisa.Interface.CActionContainer;
import Lisa.Interface.CComponentSetup;
import Lisa.Interface.CLisa;
import Lisa.Interface.CLisaInputManager;
import Lisa.Interface.CLisaSetup;
import Lisa.Interface.CMessage;
import Lisa.Interface.CPrintJob;
import Lisa.Interface.CloseListener;
import Lisa.Interface.Component.CFrame;
import Lisa.Interface.Component.CMenu;
import Lisa.Interface.DesktopElement;
import Lisa.Interface.MenuContainer;
import Lisa.Interface.Printable;
import Lisa.Interface.Registration;
import Lisa.Interface.Saveable;
import Lisa.Interface.SystemChangeListener;
import Lisa.Interface.ToolBarContainer;
import Lisa.Language.CCompilerProperties;
import Lisa.Language.CompilerInputManager;
import Lisa.Scanner.CLexAn;
import Lisa.Scanner.LexicalAnalysis;
import Lisa.Scanner.ScannerAutomata;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.plaf.basic.BasicTextUI;
import javax.swing.text.Caret;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Highlighter;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.Segment;
import javax.swing.undo.UndoManager;

public class CSwingEditor
extends JTextArea
implements DocumentListener , CloseListener, DesktopElement, Saveable, Registration, MenuContainer, ToolBarContainer, UndoableEditListener, CaretListener, Printable, SystemChangeListener, FocusListener

{
	private String fileName;
	private MutableAttributeSet charAttr;
	/**
	 * Typed handle to the editor's own document; it is read again after loading because later code
	 * needs its attribute content.
	 */
	private CLisaDocument document;
	private boolean wrap;
	private ScannerAutomata scanner;
	/**
	 * Character buffer plus one attribute per offset. The attribute at offset p holds the
	 * automaton state reached after reading the characters before p.
	 */
	private CAttributeContent content;
	/**
	 * Set by every document event and cleared only by a successful save; canClose asks before
	 * discarding.
	 */
	private boolean modified=false;
	/**
	 * May be null, in which case complete() does nothing.
	 */
	private CompletitionManager completition;

	protected UndoManager undo = new UndoManager();
	
	/**
	 * Pixel width of 'a' in the base font. Used to size and place the completion popup.
	 */
	private int columnWidth;
	
	public CSwingEditor(String aFileName, ScannerAutomata an)
	throws IOException
	{
		this(aFileName,an,null);
	}

	/**
	 * The order matters here: actions first, then document and UI, then load, then the scan, and
	 * listeners last.
	 */
	public CSwingEditor(String aFileName, ScannerAutomata an, CompletitionManager aComplete) 
	throws IOException
	{
		// The instance field initializers, including the action container, have already run, so
		// the actions can be registered here before anything else uses them.
		initMenu();
		completition=aComplete;
		setDocument(new CLisaDocument());
		setUI(new CLisaTextUI());
		setLayout(null);

		// loadFile inserts through this field, so it must point at the new document before the
		// file is read.
		document=(CLisaDocument)getDocument();
		// ^^^ Needed
		scanner=an;
		loadFile(aFileName);
		document=(CLisaDocument)getDocument();
		content=document.getAttributeContent();
		getCaret().setBlinkRate(300);
		// update() reads these properties and runs scanAll, so they and content must be set first.
		editorProperties= new CEditorProperties((LexicalAnalysis) an);
		update();
		
		// Attaching the listeners only now keeps the initial load out of the undo history and
		// leaves modified false.
		document.addDocumentListener(this);
		document.addUndoableEditListener(this);
		addCaretListener(this);
		CLisa.register(this);
		addFocusListener(this);
		CLisa.addSystemChangeListener(this);
	}

	/**
	 * @see Lisa.Interface.SystemChangeListener#systemStateChanged(Object)
	 */
	public void systemStateChanged(Object aActivator)
	{
		actions.setEnabled("edit.aApplyScanner",CLisaSetup.generatedAutomata!=null);
	}
	
	/**
	 * @see javax.swing.event.UndoableEditListener#undoableEditHappened(UndoableEditEvent)
	 */
	public void undoableEditHappened(UndoableEditEvent e)
	{
		// Each recorded edit can change both availabilities, so both actions are refreshed.
		undo.addEdit(e.getEdit());
		actions.setEnabled("edit.aRedo", undo.canRedo());
		actions.setEnabled("edit.aUndo", undo.canUndo());
	}

	/**
	 * Walks back from position looking for a safe offset to resume scanning. That offset must hold
	 * a finite (token-ending) state that differs from the starting offset's state and type, and
	 * its stored token type must match that state's type. Offset 0 is never tested; 0 is returned
	 * when no offset qualifies, which makes scanFrom restart from the beginning.
	 */
	private int findProperStartState(int position)
	{
		CAttribute attribute =(CAttribute)content.getAttribute(position);
		int oldState=-1;
		int oldType=-1;
		if (attribute!=null)
			{
				oldState=attribute.getState();
				if (oldState>0)oldType=scanner.getFiniteStateType(oldState);
			}
		while (position > 0)
		{
			attribute =
				(CAttribute)content.getAttribute(position);
			if (attribute != null && attribute.getState()>=0)
			{
				int state=attribute.getState();
				int edType=-1;
				int atType=scanner.getFiniteStateType(state);
				CAttribute attrs=(CAttribute)content.getAttribute(position);
				if(attrs!=null) edType=attrs.getType();
				// The stored type must agree with the state's type. This makes sure the earlier
				// scan really closed a token there.
				if (state >= 0 &&
					scanner.getFiniteStateType(state) >= 0 &&
					oldState!=state && oldType!=atType && atType==edType)
				{
					return position;
				}
			}
			position--;
		}
		return 0;
	}

	
	
	/**
	 * Rebuilds fonts and priorities from the editor properties. Each row is read as colour, font,
	 * then Integer priority. Afterwards the whole text is rescanned and repainted.
	 */
	public void update()
	{
		Object[][] font=editorProperties.getFontColor();
		priorities=new int[font.length];
		System.out.println(""+font.length+"    ");
		// When the count is unchanged, the existing font objects are updated in place, so
		// attributes that already point to them show the new look.
		if(font.length==fattrs.length){
			for (int i=0; i<font.length;i++){
				fattrs[i].setFont((Font)font[i][1]);
				fattrs[i].setColor((Color)font[i][0]);
				priorities[i]=((Integer)font[i][2]).intValue();
			}
		}else{
			fattrs=new CFontAttribute[font.length];
			for (int i=0; i<font.length;i++){
				fattrs[i]=new CFontAttribute((Font)font[i][1],(Color)font[i][0]);
				priorities[i]=((Integer)font[i][2]).intValue();
			}
		}
		// Row 0 sets the component's base font and the column width.
		setFont(fattrs[0].getFont());
		FontMetrics metrics=getFontMetrics(fattrs[0].getFont());
		columnWidth=metrics.charWidth('a');
		scanAll();
		invalidate();
		validate();
		repaint();
		
	}
	
	/**
	 * Token types are shifted by one, so type -1 uses row 0. Example with six rows: type 4 gives
	 * row 5, while type 5 gives 6, which is out of range and falls back to row 1.
	 */
	public CFontAttribute getFontAttribute(int type)
	{
		type=type+1;	
		if ( type >= fattrs.length) return fattrs[1];
		return fattrs[type];
	}
	/**
	 * Initial table; the constructor's update() replaces or overwrites it from the editor
	 * properties.
	 */
	private CFontAttribute fattrs[]= {
		new CFontAttribute(new Font("Courier", Font.PLAIN, 12),Color.red),
		new CFontAttribute(new Font("Courier", Font.PLAIN, 12),Color.black),
		new CFontAttribute(new Font("Courier", Font.BOLD, 12),Color.black),
		new CFontAttribute(new Font("Courier", Font.BOLD|Font.ITALIC, 12),Color.black),
		new CFontAttribute(new Font("Courier", Font.PLAIN, 12),Color.black),
		new CFontAttribute(new Font("Courier", Font.PLAIN, 12),Color.green)
	};
	/**
	 * Priority per table row, indexed by token type plus one like fattrs.
	 */
	private int priorities[]=new int[0];


	/** Current highlight info
	 */
	private Object currentHighlight;

	/**
	 * Only one message highlight exists at a time; this removes it if present.
	 */
	private void clearMessage()
	{
		try{
			Highlighter h=getHighlighter();
			if (currentHighlight!=null)h.removeHighlight(currentHighlight);
		}catch(Exception e){e.printStackTrace();}
	}
	
	
	/**
	 * Rows are 1-based. The highlight spans the whole line element, including its line end. A
	 * failure, such as a row past the last line, is printed, and the previous highlight is already
	 * gone.
	 */
	private void setHighlight(int aRow, Color aColor)
	{
		aRow-=1;
		try{
			Highlighter h=getHighlighter();
			if (currentHighlight!=null)h.removeHighlight(currentHighlight);
			Element line=document.getLine().getElement(aRow);
			int startOffset = line.getStartOffset();
			int endOffset = line.getEndOffset();
			currentHighlight=h.addHighlight(startOffset, endOffset, new DefaultHighlighter.DefaultHighlightPainter(aColor));
		}catch (Exception e){e.printStackTrace();}
	}
	
	/**
	 * Only the row and the kind are used. Kinds 0 to 4 pick a background colour, and any other
	 * kind leaves the highlight unchanged.
	 */
	public void setMessage(String aMessage, int aType, int aRow)
	{
		switch(aType)
		{
		case 0: setHighlight(aRow,CComponentSetup.cTextBgColor);break;
		case 1: setHighlight(aRow,CComponentSetup.cWarningTextBgColor);break;
		case 2: setHighlight(aRow,CComponentSetup.cErrorTextBgColor);break;
		case 3: setHighlight(aRow,CComponentSetup.cPossibleErrorTextBgColor);break;
		case 4: setHighlight(aRow,CComponentSetup.cTraceBgColor);
		}
	}

	
	/**
	 * Incremental longest-match lexing. It resumes at a safe earlier offset and feeds characters
	 * through the automaton. Each time the automaton blocks, it colours the text up to the last
	 * accepting offset as one token. It stops once the stored states past the edit match the new
	 * ones. Errors are printed and leave attributes partly updated.
	 */
	public void scanFrom(int position)
	{
		if(scanner==null) return;

		int requested=position;
		int tokensFound=0;
				
		try{
			int ch;
			int lastchpos=position;
			boolean toExit=false;
			int length=content.length();
			
			int state=-1;
			// Offset 0 always starts in the start state. Otherwise the stored state at the safe
			// offset before the edit is resumed.
			if (position == 0)
			{
				state = scanner.getStartState();
			} else
			{
				position = findProperStartState(position-1);
				if (position == 0)
				{
					state = scanner.getStartState();
				} else
				{
					state =
						((CAttribute)content.getAttribute(position)).getState();
				}
			}
			// Scanning from the very beginning first resets the attribute at offset 0.
			if (position == 0)
			{
				content.setAttribute(0, new CAttribute(null,null,0)); // forced dot state														
			}

			lastchpos=position;
			int lastfinite=position;
			// The loop runs up to length inclusive, so the text end acts as one final blocking
			// step that closes the last token.
			while(position<=length){
				ch=-1;
				int newState=-1;
				if(position<length){
					ch=content.getChar(position);
					newState = scanner.getEdge(state, ch);
				}
				// At the end no character is read. position steps back so the token-closing code
				// below sees a blocked automaton.
				if(position == length)
				{
					toExit=true;
					position--;
				}
				if(newState==-1) // we are getting blocked
				{
														
					// Example: if a scanner accepts after "a" and after "ab" and has no edge on
					// ';', then lastfinite is 2 when ';' blocks. Offsets 0 and 1 become one token,
					// and scanning restarts at offset 2 in the start state.
					if (lastfinite!=-1) 
					{
						// we have found the token
						CAttribute attr=(CAttribute)content.getAttribute(lastfinite);
				
						
					// The accepting state may match several token types; the one with the highest
					// priority wins. Example: own type 2 with priority 1, plus type 3 with
					// priority 5, gives type 3. Ties keep the state's own type.
					Vector types=scanner.getFiniteVector(attr.getState());
					int type=scanner.getFiniteStateType(attr.getState());
					int prio=priorities[type+1];
					
					for(int il=0;il<types.size();il++){
						int tp=((Integer)types.elementAt(il)).intValue();
						if(priorities[tp+1]>prio){
						type=tp;	
						prio=priorities[tp+1];	
						}
					}
																			
					CFontAttribute atr= getFontAttribute(type);
					// This loop leaves position at lastfinite, so characters read past the last
					// accepting point are scanned again as the next token.
					for (position=lastchpos;position<lastfinite;position++){
						attr =(CAttribute)content.getAttribute(position);
						if(attr==null){
							attr=new CAttribute();
							content.setAttribute(position,attr);
						}
						attr.setFontAttribute(atr);
						attr.setType(type);
					}

					tokensFound++;
					
					lastchpos=position;
										
					state=scanner.getStartState();
					lastfinite=-1;
					if(toExit) return;
				}	else{
					// If no token has been closed yet, the token start moves back one character
					// and retries from that offset's stored state. This widens the rescan around
					// the edit.
					if (tokensFound == 0 && lastchpos>0) {
				        	lastchpos --;
			        		position=lastchpos;
                        CAttribute attr =
                        	(CAttribute)content.getAttribute(position);
                        state=attr.getState();
                        continue;
        	        } else { // skip a char and iterate from the start;
						
						// The blocking character gets font row 1, state 0 and type -1, and
						// scanning goes on after it in state 0.
						state =0;
						CFontAttribute atr= getFontAttribute(0);
						CAttribute attr=(CAttribute)content.getAttribute(position);
						if(attr==null){
							attr=new CAttribute();
							content.setAttribute(position,attr);
						}
						attr.setFontAttribute(atr);
						attr.setState(0);
						attr.setType(-1);
						position++;
	
						
						if(position==length && toExit) return;
						
					}
				}
			} else {
					// Each consumed character stores its new state at the following offset, and
					// accepting offsets are remembered in lastfinite.
					state=newState;
					position++;
					if(position<length){
						if(scanner.getFiniteStateType(state)>=0)lastfinite=position;
						CAttribute attr=(CAttribute)content.getAttribute(position);
							if (attr==null) attr=new CAttribute();
						// Past the edited offset, a stored state equal to the new one means the
						// rest of the text scans as before. The current token is finished and the
						// scan ends.
						if(attr.getState()==newState && position>requested)
						{
							toExit=true;
						} else{
							attr.setState(state);
							content.setAttribute(position, attr);	
						}
						
					}
					
				}
			}
		
			
		}catch(Exception e){e.printStackTrace();}
	}
	
	/**
	 * Dropping every attribute first makes the scan from 0 start from nothing.
	 */
	public void scanAll()
	{
		content.clearAttributes();
		scanFrom(0);
	}
	
	/**
	 * Reads the file in 4096-character chunks and appends each to the document using the platform
	 * default charset. Any failure, such as a missing file, is ignored and keeps what was read so
	 * far.
	 */
	public void loadFile(String aFileName)
	{
		fileName=aFileName;
		
		try{
			
		Reader in = new FileReader(fileName);
		char[] buff = new char[4096];
		int nch;
		while ((nch = in.read(buff, 0, buff.length)) != -1) {
			document.insertString(document.getLength(), new String(buff, 0, nch), null);
		}
		in.close();
		
		invalidate();
		validate();
		repaint();
			
		} catch (Exception e) {}

	}
	
	public String getFileName()
	{
		return(fileName);
	}

	/**
	 * Each change, including undo and completion edits, rescans from its offset and marks the
	 * buffer changed.
	 */
	public void changedUpdate(DocumentEvent e)
	{
		scanFrom(e.getOffset());
		modified=true;
		repaint();
	}
	
	public void insertUpdate(DocumentEvent e)
	{
		scanFrom(e.getOffset());
		modified=true;
		repaint();
	}
	
	public void removeUpdate(DocumentEvent e)
	{
		scanFrom(e.getOffset());
		modified=true;
		repaint();
	}
	
	/**
	 * Copy and cut follow whether text is selected; paste follows whether the system clipboard
	 * currently holds contents.
	 */
	public void caretUpdate(CaretEvent e)
	{
		actions.setEnabled("edit.aCopy",getSelectedText()!=null);
		actions.setEnabled("edit.aCut",getSelectedText()!=null);
		actions.setEnabled("edit.aPaste",sysClipboard.getContents(this)!=null);
	}

	/**
	 * Yes saves, and closing is allowed only if the save cleared modified. No discards the
	 * changes. Cancel or closing the dialog keeps the editor open.
	 */
	public boolean canClose()
	{
		if(modified){
		int result=JOptionPane.showConfirmDialog(this,"Buffer '"+getFileName()+"' has been changed!\nSave?");
		if (result==JOptionPane.YES_OPTION){
			save();
			return(!modified);
		} else if (result==JOptionPane.NO_OPTION)
		{
			return(true);
		}
		return (false);
		}
		return(true);
	}
	
	/**
	 * update() still rescans with the previous scanner. The final scanAll, after the field
	 * changes, applies the new one.
	 */
	public void setScanner(ScannerAutomata s)
	{
		editorProperties= new CEditorProperties((LexicalAnalysis) s);
		update();
		CMessage.getMessage().debug("Setting scanner to "+s);
		this.scanner=s;
		scanAll();
		
	}
	
	/**
	 * Clearing menus switches canRegister to false and canUnRegister to true. Errors from
	 * application-wide deactivation are ignored so unregistration still runs.
	 */
	public void close() {
		System.out.println("Closing");
		menus=null;
		CEditor.deactivate(this);
		CEditor.close(this);

		System.out.println("Current "+CEditor.getActive());
		
		try{
			CLisa.deactivate(this);
		}catch(Throwable e){}
		CLisa.unregister(this);
		CLisa.fireSystemChange(null);
		CLisa.removeSystemChangeListener(this);
	}
	public JMenu[] getMenu()
	{
		return(menus);
	}
	
	public int getMenuPosition()
	{
		return(2);
	}
	
	public int getMenuActivation()
	{
		return 0;
	}
	
	/**
	 * Registration state is tracked only by whether menus exists.
	 */
	public boolean canRegister()
	{
		if(menus!=null) return (true);
		return(false);
	}
	
	public boolean canUnRegister()
	{
		if(menus==null) return (true);
		return(false);
	}
	/**
	 * Keyed by action name. Menu, toolbar and listeners enable or disable entries through these
	 * keys.
	 */
	CActionContainer actions=new CActionContainer();
	
	private JToolBar toolBar;
	private JMenu[] menus;

	
    /**
     * Simple find window over the editor's text. It reads characters straight from the attribute
     * content and uses the document only for the live length.
     */
    public static class CFindDialog
    extends CFrame
	{
    	private CSwingEditor editor;
    	private Document document;
    	private CAttributeContent content;
    	public CFindDialog(CSwingEditor aEditor, Document aDocument, CAttributeContent aContent)
    	{
    		super("Find in "+aEditor.getFileName(),"dialog.find");
    		editor=aEditor;
    		document=aDocument;
    		content=aContent;
    		setSize(400,150);
    		final JTextField text=new JTextField(20);
    		JButton next=new JButton("Find next");
    		// One listener serves both Enter in the field and the button.
    		ActionListener find=new ActionListener(){
    			public void actionPerformed(ActionEvent e){
    				findNext(text.getText());
    			}
    		};
    		text.addActionListener(find);
    		next.addActionListener(find);
    		getContentPane().setLayout(new FlowLayout());
    		getContentPane().add(text);
    		getContentPane().add(next);
    	}

    	/**
    	 * Selects the next occurrence after the caret, wrapping to the start; beeps if there is none.
    	 */
    	private void findNext(String aText)
    	{
    		if(aText.length()==0) return;
    		// The data array can be longer than the text, so only the first getLength() characters
    		// are searched. Matching is case-sensitive.
    		String all=new String(content.getData(),0,document.getLength());
    		int from=editor.getSelectionEnd();
    		int at=all.indexOf(aText,from);
    		if(at==-1) at=all.indexOf(aText);
    		if(at==-1){
    			Toolkit.getDefaultToolkit().beep();
    			return;
    		}
    		editor.select(at,at+aText.length());
    		editor.requestFocus();
    	}
    	
	}
	
	/**
	 * Each call opens a new, independent dialog.
	 */
	public void findDialog()
	{
		new CFindDialog(this, document, content).setVisible(true);
		
	}
	
	/**
	 * Initial states: apply-scanner follows whether a generated automaton exists, undo and redo
	 * follow the undo manager, and copy, paste and cut start disabled until the first caret
	 * update.
	 */
	private void registerActions()
	{
		actions.registerAction("edit.aFind", new ActionListener(){

				public void actionPerformed(ActionEvent e){
					findDialog();
				}

			});

		actions.registerAction("edit.aApplyScanner", new ActionListener(){
		          public void actionPerformed(ActionEvent e){
					try{
						// Wraps the generated automaton in a scanner and recolours the whole
						// buffer; any failure is reported as a fatal error.
						setScanner(new CLexAn(CLisaSetup.generatedAutomata));
					} catch (Exception ew){
						CMessage.getMessage().fatalError("Unable to set scanner for editor",ew);
					}

				}
			});
			actions.setEnabled("edit.aApplyScanner",CLisaSetup.generatedAutomata!=null);

		actions.registerAction("edit.aUndo", new ActionListener(){

				public void actionPerformed(ActionEvent e){
					// Undoing changes the document, so the document listeners rescan and mark the
					// buffer modified.
					if (undo.canUndo()) {
		                undo.undo();
		                actions.setEnabled("edit.aUndo",undo.canUndo());
		                actions.setEnabled("edit.aRedo",undo.canRedo());
					}
				}
			});
			actions.setEnabled("edit.aUndo",undo.canUndo());
			
		actions.registerAction("edit.aRedo", new ActionListener(){
				public void actionPerformed(ActionEvent e){
					if (undo.canRedo()) {
						undo.redo();
						actions.setEnabled("edit.aUndo",undo.canUndo());
						actions.setEnabled("edit.aRedo",undo.canRedo());
					}
					
				}
				
			});
		actions.setEnabled("edit.aRedo",undo.canRedo());
		actions.registerAction("edit.aCopy", new ActionListener(){
				public void actionPerformed(ActionEvent e){
					copy();
				}
			});
			actions.setEnabled("edit.aCopy",false);

		actions.registerAction("edit.aPaste", new ActionListener(){
				public void actionPerformed(ActionEvent e){
					paste();
				}
			});
			actions.setEnabled("edit.aPaste",false);

		actions.registerAction("edit.aCut", new ActionListener(){
				public void actionPerformed(ActionEvent e){
					cut();
				}
			});
			actions.setEnabled("edit.aCut",false);
		actions.registerAction("edit.aClearSelection", new ActionListener(){
				public void actionPerformed(ActionEvent e){
					// Removes the current message line highlight.
					clearMessage();
				}
			});
	}

	/**
	 * Both the toolbar and the single menu are built from the action container after registration.
	 */
	private void initMenu()
	{
		menus=new JMenu[1];
		registerActions();
		toolBar=CMenu.createToolBar("editMenu",actions);
		menus[0]=CMenu.createMenuResource("editMenu",actions);
	}

	public int getToolBarActivation()
	{
		return(0);
	}
	
	public JToolBar getToolBar()
	{
		return(toolBar);
	}
	
	public String getToolBarName()
	{
		return("Edit");
	}
	
	
	/**
	 * Writes the text in 4096-character segments. modified is cleared only after the writer closes
	 * without error; a failure is reported and keeps the buffer marked as changed.
	 */
	public void save()
	{
		try{
			FileWriter out=new FileWriter(fileName);
			Segment data=new Segment();

			int nleft=document.getLength();
			int offs=0;
			while(nleft>0)
			{
				int n=Math.min(nleft,4096);
				document.getText(offs,n,data);
				out.write(data.array,data.offset,data.count);
				offs+=n;
				nleft-=n;
				
			}
			out.close();
			modified=false;
			
		}catch(Exception e)
		{
			CMessage.getMessage().fatalError("Cannot save",e);
		}
	}

	/**
	 * The title and file name change before writing, so they stay changed even if the save fails.
	 */
	public void saveAs(String aFileName)
	{
		CEditor.setTitle(this,new File(aFileName).getName());
		fileName=aFileName;
		save();
	}
	
	/**
	 * x and y are 1-based column and row. Example: column 3 on a row starting at offset 10 puts
	 * the caret at 12.
	 */
	public void gotoPos(int x, int y){
		Element line=document.getLine().getElement(y-1);
		int offset=line.getStartOffset()+x-1;
		setCaretPosition(offset);
	}

	/**
	 * Same 1-based conversion as gotoPos, without moving the caret.
	 */
	public int getPos(int x, int y){
		Element line=document.getLine().getElement(y-1);
		int offset=line.getStartOffset()+x-1;
		return offset;
	}

	
	/**
	 * args[0] is the file and args[1] is a scanner class with a no-argument constructor, by
	 * default the Lisa scanner.
	 */
	public static void main(String args[]) throws Exception{
		JFrame f = new JFrame("test");
		ScannerAutomata an=(ScannerAutomata)Class.forName(args.length>1?args[1]:"Lisa.Language.CLangScanner").newInstance();
		f.setSize(400,300);
		CSwingEditor ed;
		f.getContentPane().add(new JScrollPane(ed=new CSwingEditor(args[0],an)));
		f.setVisible(true);
		
	}

	/**
	 * Returns a new array of exactly the text length copied from the content buffer.
	 */
	public char[] getChars()
	{
		char [] data= new char[content.length()];
		System.arraycopy(content.getData(),0,data,0, content.length());
		return(data);
	}

	/**
	 * This initializer runs before the constructor body, so the constructor's assignment is kept.
	 */
	private CEditorProperties editorProperties=null;

	public CEditorProperties getEditorProperties()
	{
		return (editorProperties);
	}

	// Completition
	JWindow rwindow;
	Container window;
	JScrollPane spanel;
	String completeString;
	public String getTitle()
	{
		return fileName;
	}
	public JComponent getSetupPanel()
	{
		return null;
	}
	/**
 * Print component.
 * @param aPrintJob - the print request
 */
public void print(CPrintJob aPrintJob)
{
	// Paints the root text view once per page, shifting it up by the page height each time.
	// Example: a 2500-pixel-high editor with 1000-pixel pages prints three pages, at offsets 0,
	// 1000 and 2000.
	Dimension d = aPrintJob.getPageDimension();
	Graphics bGraphics=null;
	Dimension m=getSize();
	for (int yPos=0;yPos<m.height; yPos+=d.height){
		bGraphics=aPrintJob.newPage();
		getUI().getRootView(this)
		.paint(bGraphics, 
		new Rectangle(0,-yPos,d.width,m.height)
		);
	}
	aPrintJob.end();
	
   
}

	
	
	/**
	 * Candidates of the open popup; complete() replaces this vector and reloads the list from it.
	 */
	Vector complete=new Vector();
	JList clist = new JList(complete);
	/**
	 * True while the popup is shown; the navigation, accept and typing methods act only then.
	 */
	boolean inComplete=false;
	Segment lineBuffer=new Segment();

	/**
	 * Takes the identifier-like text before the caret as the prefix and asks the completion
	 * manager for candidates. It shows them in a popup under the caret and preselects the first
	 * one starting with the prefix.
	 */
	public void complete()
	{
		if(inComplete || completition==null) return;
		// The popup window is created once, owned by the outermost container, which must be a
		// JFrame for this cast.
		if(window==null)
		{
			window=getParent();
			while(window.getParent()!=null)
			{
				window=window.getParent();
			}
			rwindow=new JWindow((JFrame)window);
		}
		CCompilerProperties compilerProperties=new CCompilerProperties();
		CompilerInputManager cim= new CLisaInputManager(compilerProperties.getSearchPath());

		BasicTextUI.BasicCaret caret=(BasicTextUI.BasicCaret)getCaret();
		int dot=caret.getDot();
		int dx=0;
		int dy=0;
		
		// At most 100 characters before the caret are examined; near the start of the text fewer
		// are available.
		int length=100;
		if(dot<length) length=dot;
		dot-=length;

		char [] txt=null;
		try{
		txt=getDocument().getText(dot,length).toCharArray();
		}catch(Exception e){}
		int pos=length-1;
		// Walks back over Java letters, '.', '[' and ']'. Example: for "x = foo.ba" with the caret
		// at the end, the prefix is "foo.ba". Digits stop the walk.
		while(
				(pos>=0) 
			&& (
					!Character.isWhitespace(txt[pos])) 
			&& (txt[pos]!=';') 
			&& (txt[pos]!='{') 
			&& (txt[pos]!='}')
			&& (
					Character.isJavaLetter(txt[pos])
					||
					(txt[pos]=='.') || (txt[pos]=='[') || (txt[pos]==']')
				)
			)
		{
			pos--;
		}
		
		completeString=new String(txt,pos+1,length-pos-1);
		if(completeString.length()==0)
		{
			Toolkit.getDefaultToolkit().beep();
			return;
		}
		complete=completition.getCompletition(fileName, completeString, cim,caret.getDot());
		clist.setListData(complete);
		// Width is the prefix width in columns, but never under 200 pixels.
		int size=completeString.length()*columnWidth;
		if(size<200) size=200;
		rwindow.getContentPane().removeAll();
		rwindow.getContentPane().setLayout(new BorderLayout());
		rwindow.getContentPane().add(spanel=new JScrollPane(clist));
		clist.setCellRenderer(new CCompleteRecord.CCellRenderer());
			
		// The popup's left edge lines up with the prefix start, and its top sits just below the
		// caret line, converted to screen coordinates.
		Point p=new Point(caret.x-completeString.length()*columnWidth,caret.y+caret.height);
		SwingUtilities.convertPointToScreen(p,this);
		rwindow.setBounds(p.x,p.y,size,100);
		rwindow.invalidate();
		rwindow.validate();
		rwindow.setVisible(true);
		rwindow.setBounds(p.x,p.y,size,100);
		searchComplete(completeString);
		inComplete=true;
		
	}
	
	/**
	 * Moves the selection down, clamped to the last entry. From no selection (-1) it goes to 0.
	 */
	public void downComplete()
	{
		if(inComplete)
		{
			int ind=clist.getSelectedIndex();
			ind++;
			if(ind>=complete.size()) ind=complete.size()-1;
			clist.setSelectedIndex(ind);
			clist.ensureIndexIsVisible(ind);
		}
	}
	
	/**
	 * Moves the selection up, clamped at 0.
	 */
	public void upComplete()
	{
		if(inComplete)
		{
			int ind=clist.getSelectedIndex();
			ind--;
			if(ind<0) ind=0;
			clist.setSelectedIndex(ind);
			clist.ensureIndexIsVisible(ind);
		}
	}
	
	/**
	 * Hides the popup and repaints the editor; does nothing when no popup is open.
	 */
	public void doneComplete()
	{
		if(inComplete)
		{
			rwindow.setVisible(false);
			invalidate();
			validate();
			repaint();
			inComplete=false;	
		}
	}
	
	public boolean isCompletition(){
		return inComplete;
	}
	/**
	 * Replaces the prefix just before the caret with the selected candidate's name. The remove and
	 * insert fire document events, so the text is rescanned. Any failure, such as no selection, is
	 * ignored and leaves the popup open.
	 */
	protected void completeNow() {
		Caret caret=getCaret();
		int dot=caret.getDot()-completeString.length();
		try{
			document.remove(dot,completeString.length());
			document.insertString(dot,((CCompleteRecord)complete.elementAt(clist.getSelectedIndex())).getName().toString(), null);
			this.doneComplete();
		} catch (Exception e){}
	}
	
	/**
	 * Selects the first candidate whose name starts with s and closes the popup when none do;
	 * every path returns true.
	 */
	private boolean searchComplete(String s)
	{
		int completeCount=0;
		for(int i=0;i<complete.size();i++)
		{
			CCompleteRecord c=(CCompleteRecord)complete.elementAt(i);
			if(c.getName().startsWith(s))
			{
				if(completeCount==0){
					clist.setSelectedIndex(i);
					clist.ensureIndexIsVisible(i);
					}
					
					completeCount++;
			}
		}
		if(completeCount==0)
		{
			this.doneComplete();
			return true;
		}
		return true;
	}
	
	/**
	 * Called for each typed character and always clears the message highlight. While completing,
	 * backspace shortens the prefix (or closes the popup when it is already empty), and any other
	 * character extends it. Example: "fo" plus 'o' searches "foo".
	 */
	public boolean addComplete(char c){
		clearMessage();
		if(inComplete){
			if(c=='\b'){
				if(completeString.length()==0){
					this.doneComplete();
					return true;
				}
				completeString=completeString.substring(0,completeString.length()-1);
				searchComplete(completeString);
				return true;
			}
			completeString=completeString+c;
			return searchComplete(completeString);
			
		}
		return true;
	}

    /**
     * Makes this the active editor and the application's focused element.
     */
    public void focusGained(FocusEvent e)
    {
		CEditor.activate(this);
		CLisa.setFocused(this);
    }
    /**
     * Leaving the editor notifies system-change listeners, including this editor's own
     * apply-scanner refresh.
     */
    public void focusLost(FocusEvent e)
    {
	CLisa.fireSystemChange(null);
    }

    public String toString()
    {
    	return("Editor "+fileName);
    }
    /**
     * Taken once when the editor is built; caretUpdate polls it to enable paste.
     */
    private Clipboard sysClipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
}
