/*
 * Builds and fills a five-column table of identifier, type, class, value and arguments.
 * createTable, createTable2, createTableArray and createTableStruct append rows to one shared
 * model. setTableArray and setTable rewrite rows in place, and setTable also grows or shrinks the
 * table to fit. Value and Arguments cells leading to more detail hold a fixed HTML link string,
 * which ViewArrayTableEditor compares against on a click before opening a dialog. setCellColor
 * installs renderers that mark the row just handled and the row handled next.
 */
package Alma;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TableDesign extends JTable{
    
    /**
     * The table actually shown, returned by getTable; rows, editors and renderers are set on it,
     * not on this object.
     */
    private JTable table;
    private ViewArrayTableEditor view = new ViewArrayTableEditor ();
    /**
     * Maps a type name to the type it stands for; lookups fall back to the name itself when it is
     * not a key.
     */
    private Hashtable types = new Hashtable();
    
    public TableDesign () {
        
        table = new JTable (new MyTableModel());
        
        // Columns stay in model order, so the fixed column indexes used with getColumn and
        // setValueAt keep meaning the same columns.
        table.getTableHeader().setReorderingAllowed(false);
    
        TableColumnModel colModel = table.getColumnModel();
    
        // Value and Arguments share one editor, which turns a click into a detail dialog.
        TableColumn columnType = colModel.getColumn (3);
        TableColumn columnClass = colModel.getColumn (4);
        
         columnType.setCellEditor (view);
         columnClass.setCellEditor (view);
    }

    /**
     * Replaces the column's renderer with a new ColorCellRenderer built from the two rows and
     * colours; setCellColor calls it once per column.
     */
    public void changeColor (int row1, int row2, int col, Color c1, Color c2){
        
        TableColumnModel colModel = table.getColumnModel();
        
        TableColumn column = colModel.getColumn (col);
        
        column.setCellRenderer (new ColorCellRenderer (row1, row2, c1, c2));    
    }

    public JTable getTable (){
        return table;
    }
    
    public void setTypes (Hashtable t){
        types = t;
        view.setTypes (t);
    }
    
    /**
     * Appends one row per identifier. Value is shown only when initialised and non-null; a type
     * that maps to struct shows the link instead, and a function with a non-empty arguments table
     * gets the link under Arguments. The editor gets a copy of ids, so a click on row i opens
     * identifier i.
     */
    public void createTable (ArrayList ids){
        
        int i;
        String value = new String();
        String args = new String ();
        
        String name;
        String type;
        String classIdent;
        
        ident id;
        
        MyTableModel dtm = (MyTableModel) table.getModel();
    
        for (i=0; i<ids.size(); i++) {
            
            id = (ident) ids.get(i);
            
            name = id.getName();
            type = id.getType();
            classIdent = id.getClassIdent();

            value = new String();
            
            String typeTable;
            
            if (types.containsKey (type))
                typeTable = (String) types.get(type);
            else
                typeTable = type;
            
            if (id.isInitialized() && id.getValue() != null)
                value = id.getValue().toString();
            
            args = new String ();
            
            //caso seja uma função
            if (classIdent.equals("function")){
                // A function is expected to carry a TAB under the key "arguments" in its local
                // identifiers.
                Hashtable localInfo = (Hashtable)id.getLocalIdentifiers();
                TAB local = (TAB) localInfo.get ("arguments");
                if (local.getEnv().size() != 0)
                    args = "<html><a href=\"\">See table</a></html>";
            }
             
            //caso seja uma struct
            if (typeTable.equals ("struct"))
                value = "<html><a href=\"\">See table</a></html>";
            
            dtm.addRow (new Object [] {name, type, classIdent, value, args});
        }
        view.setIds (ids);
    }
    
    /**
     * Like createTable, but types is not consulted, so struct values are not replaced by the link;
     * rows b and n are coloured afterwards.
     */
    public void createTable2 (ArrayList ids, int b, int n){
        
        int i;
        String value = new String();
        String args = new String ();
        
        String name;
        String type;
        String classIdent;
        
        ident id;
        
        MyTableModel dtm = (MyTableModel) table.getModel();
    
        for (i=0; i<ids.size(); i++) {
            
            id = (ident) ids.get(i);
            
            name = id.getName();
            type = id.getType();
            classIdent = id.getClassIdent();

            value = new String();
            
            if (id.isInitialized() && id.getValue() != null)
                value = id.getValue().toString();
            
            args = new String ();
            
            //caso seja uma função
            if (classIdent.equals("function")){
                Hashtable localInfo = (Hashtable)id.getLocalIdentifiers();
                TAB local = (TAB) localInfo.get ("arguments");
                if (local.getEnv().size() != 0)
                    args = "<html><a href=\"\">See table</a></html>";
            }
             
           
            dtm.addRow (new Object [] {name, type, classIdent, value, args});
        }
        view.setIds (ids);
        
        setCellColor (b,n);
    }
    
     /**
      * Appends one row per element, named like a[0], a[1]. The type is the key mapped to integer
      * when types has one, else integer itself; Value is each element's toString, so elements must
      * not be null. Only four cells are given, leaving Arguments empty.
      */
     public void createTableArray (ArrayList values, ident id, Hashtable types){
        
        int i;
        
        String name;
        String type;
        String classIdent;
        
        ArrayList vec = new ArrayList ();
        
        MyTableModel dtm = (MyTableModel) table.getModel();
    
        for (i=0; i<values.size(); i++) {
            
            name = id.getName() + "[" + i +"]"; // get identifier's name
            
            if (types != null){
                 if (types.containsValue ("integer"))
                    type = getKey (types, "integer");
                else
                    type = "integer";
            }
            else
                type = "integer";
            
            System.out.println(values.get(i).getClass());
            classIdent = id.getClassIdent();
            
            dtm.addRow (new Object [] {name, type, classIdent, values.get(i).toString()});
        }
    }
     
    /**
     * Scans the keys and returns the first whose value's string equals value, or an empty string
     * when none does. Hashtable key order is unspecified, so with several such keys any one may be
     * returned.
     */
    public String getKey (Hashtable types, String value){
        
        boolean found = false;
        String str;
        String key = new String();
        
        Enumeration e = types.keys();
        
        while (e.hasMoreElements() && !found){
             
            str =(String) e.nextElement();
                    
            if (types.get(str).toString().equals(value)){
                key = str;
                found = true;
            }
        }
        return key;
    }
    
    /**
     * Appends one row per member identifier with its raw value object; Arguments is left empty.
     */
    public void createTableStruct (ArrayList values){
        
        int i;
        
        String name;
        String type;
        String classIdent;
        
        ident id;
        
        ArrayList vec = new ArrayList ();
        
        MyTableModel dtm = (MyTableModel) table.getModel();
    
        for (i=0; i<values.size(); i++) {
            
            id = (ident) values.get(i);
            
            name = id.getName(); // get identifier's name
            type = id.getType();
            classIdent = id.getClassIdent();
            
            dtm.addRow (new Object [] {name, type, classIdent, id.getValue()});
        }
    }
    
     /**
      * Overwrites rows 0 to values.size()-1 in place, using the same type rule as createTableArray
      * and clearing Arguments. The table must already hold that many rows, as setValueAt adds
      * none.
      */
     public void setTableArray (ArrayList values, ident id, Hashtable types) {
        
        String type;
        
        if (types != null) {
            if (types.containsValue ("integer"))
                type = getKey (types, "integer");
            else
                type = "integer";
        }
        else
            type = "integer";
                
        for (int i=0; i<values.size(); i++){
        
            table.setValueAt (id.getName()+"["+i+"]", i, 0);
            table.setValueAt (type, i, 1);
            table.setValueAt (id.getClassIdent(), i, 2);
            table.setValueAt (values.get(i).toString(), i, 3);
            table.setValueAt ("", i, 4);
            
        }
    }
    
    /**
     * Makes the table show exactly ids: existing rows are overwritten, surplus rows removed and
     * missing ones appended. Value is the link for an initialised array or struct and for any
     * struct; otherwise it is the value, or empty when unset.
     */
    public void setTable (ArrayList ids){
        
        ArrayList vec = new ArrayList();
 
        MyTableModel dtm = (MyTableModel) table.getModel();
        
        int initRows = dtm.getRowCount();
        int toInit = ids.size();
        
        
        // Enough rows: overwrite the first toInit, then trim the rest.
        if (initRows >= toInit){
        
            int i;
        
            for (i=0; i<toInit; i++) {

                ident id = (ident) ids.get(i);
                Object value = id.getValue();
                String valStr;
                String type = id.getType();
                String typeTable ;

                if (types.containsKey(type))
                    typeTable = (String)types.get(type);
                else
                    typeTable = type;


                String classe = id.getClassIdent();

                if (id.isInitialized() == false){
                   if (typeTable.equals ("struct"))
                           valStr = "<html><a href=\"\">See table</a></html>"; 
                   else
                       valStr = "";
                }
                else
                    if (typeTable.equals ("array") || typeTable.equals ("struct"))
                        valStr = "<html><a href=\"\">See table</a></html>";
                    else
                        valStr = (value == null) ? "" : value.toString();

                table.setValueAt (id.getName(), i, 0);
                table.setValueAt (id.getType(), i, 1);
                table.setValueAt (id.getClassIdent(),i, 2);
                table.setValueAt (valStr,i, 3);



                if (classe.equals("function")){
                    
                     Hashtable localInfo = (Hashtable)id.getLocalIdentifiers();
                     TAB local = (TAB) localInfo.get ("arguments");
                     if (local.getEnv().size() != 0)
                        table.setValueAt ("<html><a href=\"\">See table</a></html>",i, 4);
                    else
                         table.setValueAt ("", i, 4);
                 }
                 else
                    table.setValueAt ("", i, 4);
            
                
                
                  view.setIds (ids);
           }
            
            int c = dtm.getRowCount();
           
            // Removes from the end down to row i, which equals toInit after the loop. Example:
            // five rows and three ids remove rows 4 and 3.
            for (int j=c; j>i; j--)
                dtm.removeRow (j-1);
        }
        else {
            
            int i;
            
            for (i=0; i<initRows; i++) {

                ident id = (ident) ids.get(i);
                Object value = id.getValue();
                String valStr;
                String type = id.getType();
                String typeTable ;

                if (types.containsKey(type))
                    typeTable = (String)types.get(type);
                else
                    typeTable = type;


                String classe = id.getClassIdent();

                if (id.isInitialized() == false)
                    valStr = typeTable.equals ("struct") ? "<html><a href=\"\">See table</a></html>" : "";
                else{
                    if (typeTable.equals ("array") || typeTable.equals ("struct"))
                        valStr = "<html><a href=\"\">See table</a></html>";
                    else
                        valStr = (value == null) ? "" : value.toString();
                }
                    

                
                table.setValueAt (id.getName(), i, 0);
                table.setValueAt (id.getType(), i, 1);
                table.setValueAt (id.getClassIdent(),i, 2);
                table.setValueAt (valStr,i, 3);



                if (classe.equals("function")){
                    
                     Hashtable localInfo = (Hashtable)id.getLocalIdentifiers();
                     TAB local = (TAB) localInfo.get ("arguments");
                     if (local.getEnv().size() != 0)
                        table.setValueAt ("<html><a href=\"\">See table</a></html>",i, 4);
                    else
                         table.setValueAt ("", i, 4);
                 }
                 else
                    table.setValueAt ("", i, 4);
            
                
                
                  view.setIds (ids);
           }
            
            // Rows beyond the old count are appended with four cells, so Arguments stays empty.
            for (i=initRows; i<ids.size(); i++){
                
                ident id = (ident) ids.get(i);
                Object value = id.getValue();
                String valStr;
                String type = id.getType();
                String typeTable;
                
                if (types.containsKey(type))
                    typeTable = (String) types.get(type);
                else
                    typeTable = type;
                
                
                String classe = id.getClassIdent();
                
                if (id.isInitialized() == false)
                    valStr = typeTable.equals ("struct") ? "<html><a href=\"\">See table</a></html>" : "";
                else{
                    if (typeTable.equals ("array") || typeTable.equals ("struct"))
                        valStr = "<html><a href=\"\">See table</a></html>";
                    else
                        valStr = (value == null) ? "" : value.toString();
                }
                
                
                dtm.addRow (new Object [] {id.getName(), type, classe, valStr});
            }
            view.setIds (ids);
        }
    }
    
    /**
     * before and next are row indexes, -1 meaning none. All five columns get renderers with green
     * for before and red for next, and an absent row gets white. Example: before -1 and next 0
     * pass rows -1 and 0 with white and red.
     */
    public void setCellColor (int before, int next){
        
        int i=0;
        
        if (before != -1 && next != -1) {
            for (i=0; i<5; i++)
                changeColor (before, next, i, Color.green, Color.red);
        }
        else if (before != -1){
            i=0;
            for (i=0; i<5; i++)
                changeColor (before, -1, i, Color.green, Color.white);
        }
        else if (next != -1){
            i=0;
            for (i=0; i<5; i++)
            changeColor (-1, next, i, Color.white, Color.red);
        }
        else {
            i=0;
            for (i=0; i<5; i++)
                changeColor (-1, -1, i, Color.white, Color.white);
        }
    }

    class MyTableModel extends DefaultTableModel{
        
        MyTableModel () {

            super();
            setColumnIdentifiers (new String [] {"Identifier","Type","Class","Value","Arguments"});
      }
        
        /**
         * Only Value and Arguments are editable, which lets their editor button receive clicks.
         */
        public boolean isCellEditable (int row, int col) {
		
            if (col < 3)
                return false;
            else
		return true;
	}
    }
}
