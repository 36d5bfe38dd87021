/*
 * Cell editor that shows a button in place of the edited cell and, when clicked, opens a detail
 * dialog for the identifier on that row. getTableCellEditorComponent records the cell's value and
 * row. The button's action checks that value is the "See table" link and picks a dialog from the
 * identifier's class and mapped type. The row indexes the list given to setIds, so that list must
 * follow the table's row order.
 */
package Alma;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class ViewArrayTableEditor 
    extends AbstractCellEditor
    implements TableCellEditor, ActionListener{
    
    private String current;
    private JButton button;
     
                
    private ArrayList ids;
    private Hashtable types;
    
    private int row;
    
    protected static final String EDIT = "edit";
    
    public ViewArrayTableEditor (){
         
        button = new JButton();
        ids = new ArrayList ();
        types = new Hashtable ();
        row = 0;
        
        button.setActionCommand (EDIT);
        button.addActionListener (this);
        button.setBorderPainted (false);
    }
    
    public void setIds (ArrayList ids1){
        // Keeps a shallow copy, so later changes to the caller's list do not shift rows.
        ids = (ArrayList) ids1.clone();
    }

    public void setTypes(Hashtable t) {
        types = t;
    }
    
     public void actionPerformed (ActionEvent e) {
	 
         if (EDIT.equals (e.getActionCommand())) {
             
            //caso clique em "See table"
            if (getCellEditorValue().equals ("<html><a href=\"\">See table</a></html>")){
                
                ident id = (ident) ids.get (row);
                
                String type = id.getType();
                String typeTable;
                
                if (types.containsKey(type))
                    typeTable = (String) types.get(type);
                else
                    typeTable = type; 
                
                // Class is checked before type: a function opens its local identifiers, an array
                // its value list, a struct its members.
                if (id.getClassIdent().equals("function"))
                    new StructDialog (new JFrame(), null, id.getLocalIdentifiers() , null, "Function arguments", "", true);
                else if (typeTable.equals ("array"))
                    new AboutDialog (new JFrame(), row, ids, (ArrayList) id.getValue(), null, "Array values", true);
                else if (typeTable.equals ("struct"))
                    new StructDialog (new JFrame(), null, id.getLocalIdentifiers(), null, "Struct", "", true);
            }
	    // Ends editing on every click, so the next click starts a new edit.
	    fireEditingStopped();
        }
     }
     
    public Object getCellEditorValue (){
        return current;
    }
    
    public Component getTableCellEditorComponent (JTable table, Object value, boolean isSelected, int row, int column){
        
        current = (String) value;
     
        this.row = row;
        
        
        return button;
    }
    
}
