/*
 * Holds a symbol table as a list of ident entries found by name through linear scans, and fills it
 * by walking a parse tree. collectIdent records each DECL and FUNC node at its nesting level, then
 * attaches a struct's fields as a list, and a function's arguments, local variables and node as a
 * Hashtable, to the owner's entry. The other methods read or write values and nested local
 * identifiers by name; most use the first entry with that name, but the value assignment
 * putTable(String,Object) uses the last, so duplicates appended by addEnv2 resolve differently.
 * clone and getIdent return copies of entries, while getEnv shares the entries in a new list.
 */
package Alma;

import Lisa.Parser.CTreeNode;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public class TAB{
    /** Contine identificatorii din mediul programului */
    private ArrayList env = new ArrayList();
    /**
     * Chooses whether collectIdent stores a function's argument table itself or a clone of it
     * under "arguments".
     */
    private boolean isByCopy;
    /** Constructor fara parametri */
    public TAB(){ }
    
    public void setIsByCopy(boolean byC){
        isByCopy = byC;
    }
    
    /** Constructor cu parametri */
    public TAB(ArrayList env){
        // Each element is cast to ident, so a list holding anything else throws ClassCastException
        // here.
        for(int i=0;i<env.size();i++)
            this.env.add((ident)env.get(i));
    }
    
    /** Intoarce continutul tabelei symbolilor */
    public ArrayList getEnv(){
        // The list is a new ArrayList but its ident objects are shared, so changing an entry
        // changes this table too.
        return (ArrayList)this.env.clone();
    }
    
    /** Seteaza tabela simbolilor */
    public void setEnv(ArrayList aux){
        // Stores a shallow copy, so later adds or removes on the caller's list do not reach this
        // table.
        this.env = (ArrayList)aux.clone();
    }
    
    /** Determina daca identificatorul dat este o functie */
    public boolean haveEntryPoint(String name){
        // The empty default makes an unknown name return false rather than throw.
        int index = getIndexOfIdent(name);
        String type = new String();
        if(index != -1){
            ident id = (ident)env.get(index);
            type = id.getClassIdent();
        }
        return type.equals("function");
    }
    
    /** Adauga in tabela de simboluri identificatorii dati, inlocuindu-i pe cei cu acelasi nume */
    public void addEnv(ArrayList more){
        // Each incoming ident replaces the first entry of the same name by removing it and
        // appending at the end, so order shifts: env [a, b] with more [a'] becomes [b, a'].
        int i = 0, indexOf = -1;
        for(i = 0; i < more.size(); i++){
            ident id = (ident)more.get(i);
            indexOf = getIndexOfIdent(id.getName());
            if(indexOf != -1) env.remove((env.get(indexOf)));
            env.add(id);
        }
    }
    
    /** Adauga in tabela de simboluri identificatorii dati, fara a-i inlocui pe cei existenti */
    public void addEnv2(ArrayList more){
        int i = 0, indexOf = -1;
        // Appends every incoming ident even when the name exists, so getIndexOfIdent then finds
        // the older entry and getLastIndexOfIdent the newer one.
        for(i = 0; i < more.size(); i++){
            ident id = (ident)more.get(i);
            indexOf = getIndexOfIdent(id.getName());
            env.add(id);
        }
    }
    
    /** Intoarce lungimea tabelei simbolilor */
    public int size(){
        return env.size();
    }
    
    /** Curata contentul tabelei */
    public void clear(){
        env.clear();
    }
    
    /** Clonarea tabelei symbolilor */
    public Object clone(){
        ArrayList tmp = new ArrayList();
        TAB tab = new TAB();
        Iterator it = env.iterator();
        // Each entry is cloned, so the returned table's idents are separate objects from these.
        while(it.hasNext()){
            ident id = (ident)it.next();
            tmp.add(id.clone());
        }
        tab.setEnv(tmp);
        return tab;
    }
    
    /** Voi colecta toti simbolii de la nivelul level sau mai mici */
    public ArrayList collectIdentLevel(int level){
        ArrayList<ident> res = new ArrayList<ident>();
        for(int i = 0; i < env.size(); i++){
            ident id = (ident)env.get(i);
            // Keeps every entry at the given level or below: level 1 keeps globals at 0 and
            // entries at 1.
            if(id.getLevel() <= level)
                res.add(id);
        }
        return res;
    }
    
    /** Colecteaza identificatorii din program */
    public void collectIdent(CTreeNode node, int level, TAB resultG){
        Object ats[] = new Object[3];
        int i=0;
        boolean isStruct = false;
        boolean haveInit = false;
        boolean isFunc = false;
        TAB result = new TAB();
        ArrayList resS = new ArrayList();
        if(node!=null){
            String nodeName = node.getSymbol().getName();
            ats = node.getAttributes();
            // A DECL whose first child is non-terminal is a struct; otherwise a non-terminal
            // second child marks an initialiser. Either way the name (ats[0]) and type (ats[2])
            // are entered as a variable.
            if(nodeName.equals("DECL")){
                if(!node.getNodeAt(0).getSymbol().isTerminal()) isStruct = true;
                else if(!node.getNodeAt(1).getSymbol().isTerminal()) haveInit = true;   
                resultG.putTable((String)ats[0],(String)ats[2],"variable",level,null);
            }
            else if(nodeName.equals("FUNC")){
                resultG.putTable((String)ats[0],(String)ats[2],"function",level,null);
                isFunc = true;
            }
            CTreeNode[] next = (CTreeNode[])node.getNodes();
            // Children are visited only for nodes that are neither structs, initialised
            // declarations nor functions, so identifiers inside an initialiser are not collected.
            if(!isStruct && !haveInit && !isFunc){
                for(i=0;i<next.length;i++)
                    collectIdent(next[i],level,resultG);
            }
            else if(isStruct){
                // Struct fields come from the DECL's first child at the same level and are stored
                // as an ArrayList on the struct's entry.
                processDeclNode(node.getNodeAt(0),level,resS);
                resultG.putLocalTable((String)ats[0],((ArrayList)resS.clone()));
                resS = new ArrayList();
                isStruct = false;
            }else if(isFunc){
                result = new TAB();
                // Arguments and body locals go one level deeper, into their own tables, so a
                // function's variables stay out of resultG.
                processArgsNode(node.getNodeAt(0),level + 1, result);
                TAB local = new TAB();
                collectIdent(node.getNodeAt(1),level + 1, local);
                Hashtable<String,Object> localInfo = new Hashtable<String,Object>();
                if(local == null)
                    local = new TAB();
                // With isByCopy set, later changes to the returned argument table do not reach the
                // stored one.
                if(!isByCopy)
                    localInfo.put("arguments",result);
                else
                    localInfo.put("arguments",(TAB)result.clone());
                localInfo.put("variables",(TAB)local.clone());
                localInfo.put("node",node);
                resultG.putLocalTable((String)ats[0], localInfo);
                isFunc = false;
            }
        }
    }
    
    /** Se colecteaza argumentele unei functii */
    public void processArgsNode(CTreeNode node,int level,TAB result ){
        // Enters every VAR node in the subtree as a variable; a later argument with the same name
        // replaces the earlier one through putTable.
        int i = 0, index = -1;
        Object ats[] = new Object[3];
        if (node != null) {
            String nodeName = node.getSymbol().getName();
            ats= node.getAttributes();
            if (nodeName.equals("VAR"))
                result.putTable((String)ats[0],(String)ats[2],"variable",level,null);
            CTreeNode[] next=(CTreeNode[])node.getNodes();
            for (i = 0; i < next.length; i ++)
                processArgsNode(next[i],level,result);}
    }
    
    /** Se colecteaza informatii despre variabilele de tip structura */
    public void processDeclNode(CTreeNode node,int level,ArrayList result ){
        // Appends every DECL in the subtree as an uninitialised variable with an empty value,
        // keeping duplicate names.
        int i = 0, index = -1;
        Object ats[] = new Object[3];
        if (node != null) {
            String nodeName=node.getSymbol().getName();
            ats= node.getAttributes();
            if (nodeName.equals("DECL"))
                result.add(new ident((String)ats[0],(String)ats[2],"variable",level,"",false));
            CTreeNode[] next=(CTreeNode[])node.getNodes();
            for (i = 0; i < next.length; i ++)
                processDeclNode(next[i],level,result);}
    }
    
    
    /** Se colecteaza din nodul LST */
    public void processLstNode(CTreeNode node, ArrayList result ){
        // Collects ats[1] of every CConstNode leaf in depth-first order; node must not be null, as
        // it is not checked.
        int i = 0, index = -1;
        Object ats[] = new Object[3];
        if (node instanceof CConstNode) {           
            ats= node.getAttributes();
            result.add(ats[1]);
        }
        else{
            CTreeNode[] children = (CTreeNode[])node.getNodes();
            for(i=0;i<children.length;i++){
                CTreeNode child = children[i];
                processLstNode(child,result);
            }
        }
    }
    
    /** Functia care va putea colecta in mediul programului orice variabila, umpland tabela de symboli */
    public void putTable(String n, String t, String c, int level,Object v){
        // The name "null" is ignored; an existing entry is removed and the new one appended at the
        // end.
        int i = 0, index = -1;
        if (!n.equals("null")){
            index=getIndexOfIdent(n);
            if (index==-1) env.add(new ident(n,t,c,level,v,false));
            else{
                env.remove((env.get(index)));
                env.add(new ident(n,t,c,level,v,false));
            }}
    }
    
    /** Seteaza valoarea unui camp din tabela locala a unei variabile date */
    public void putLocalTable(String n, String child, Object v){
        // Works on a copy of the owner's field list and a cloned field, then writes the list back.
        // The owner's local identifiers must be an ArrayList holding child, otherwise getIdent
        // fails.
        if(!n.equals("null")){
            int index = getIndexOfIdent(n);
            if(index != -1){
                ident id = (ident)env.get(index);
                TAB aux = new TAB();
                aux.setEnv((ArrayList)((ArrayList)id.getLocalIdentifiers()).clone());
                ident id2 = aux.getIdent(child);
                id2.setValue(v);
                id2.setInitialized(true);
                aux.getIndexOfIdent(child);
                aux.setIdent(child, id2);
                id.setLocalIdentifiers(aux.getEnv());
            }
        }
    }

    public void changeLocalTable(String n, String child, Object v){
        if(!n.equals("null")){
            int index = getIndexOfIdent(n);
            if(index != -1){
                ident id = (ident)env.get(index);
                TAB aux = new TAB();
                aux.setEnv((ArrayList)((ArrayList)id.getLocalIdentifiers()).clone());
                ident id2 = aux.getIdent(child);
                id2.setValue("10");
                setIdent(n, id);
            }
        }
    }
    
    /** Putem extrage valoarea unei variabile aflate in mediulu local*/
    public Object getLocalValue(String n, String child){
        // Returns null when the owner or the field is absent; the owner's local identifiers must
        // be an ArrayList.
        Object v = null;
        if(!n.equals("null")){
            int index = getIndexOfIdent(n);
            if(index != -1){
                ident id = (ident)env.get(index);
                TAB aux = new TAB();
                aux.setEnv((ArrayList)((ArrayList)id.getLocalIdentifiers()).clone());
                v = aux.getTable(child);
            }
        }
        return v;
    }
    
    /** Putem extrage identificatorii locali ai unei variabile */
    public Object getLocalValue(String n){
        // Returns the stored object as is: an ArrayList for a struct or a Hashtable for a
        // function, as set by collectIdent.
        Object v = null;
        if(!n.equals("null")){
            int index = getIndexOfIdent(n);
            if(index != -1){
                ident id = (ident)env.get(index);
                v = id.getLocalIdentifiers();
            }
        }
        return v;
    }
    
    /** se adauga informatii la o variabila data */
    public void putLocalTable(String n, CTreeNode node, Object v){
        // Stores the node as the entry's value and marks it initialised along with its local
        // identifiers.
        if(!n.equals("null")){
            int index = getIndexOfIdent(n);
            if(index != -1){
                ident id = (ident)env.get(index);
                id.setLocalIdentifiers(v);
                id.setValue(node);
                id.setInitialized(true);
            }
        }
    }
    
    public void putLocalTable(String n, Object v){
        // Unlike the other setters, this one does not skip the name "null".
        int index = getIndexOfIdent(n);
        if(index != -1){
            ident id = (ident)env.get(index);
            id.setLocalIdentifiers(v);
        }
    }
    
    /** Intoarce prima pozitie a identificatorului sau -1 */
    public int getIndexOfIdent(String nameOfIdent){
        // Scans the whole list but keeps the first match; -1 when the name is absent.
        int i=0, j = -1;
        for(i = 0; i < env.size(); i++){
            ident newIdent = (ident)env.get(i);
            if(nameOfIdent.equals((newIdent.name)) && j == -1) j=i;
        }
        return j;
    }
    
    /** Determinam ultima pozitie */
    public int getLastIndexOfIdent(String nameOfIdent){
        int i=0, j = -1;
        int c = env.size();
        // Scanning backwards, the first match found is the last position.
        for(i = c - 1; i >= 0; i--){
            ident newIdent = (ident)env.get(i);
            if(nameOfIdent.equals((newIdent.name)) &&  j == -1) j=i;
        }
        return j;
    }
    
    /** Ne permite atribuirea la o variabila */
    public void putTable(String n,Object v){
        if(!n.equals("null")){
            // Assignment targets the newest entry with that name, so a duplicate appended by
            // addEnv2 receives the value.
            int index=getLastIndexOfIdent(n);
            if(index != -1){
                ident id = (ident)env.get(index);
                id.setValue(v);
                id.setInitialized(true);
            }
        }
    }
    
    /** Intoarce o copie a simbolului intalnit */
    public ident getIdent(String n){
        // The name must exist: an index of -1 makes env.get throw.
        int index = getIndexOfIdent(n);
        ident newIdent = ((ident)((ident)env.get(index)).clone());
        return newIdent;
    }
    
    /** Seteaza simbolul intalnit */
    public void setIdent(String n, ident newId){
        // Replaces the first match in place, keeping its position, unlike putTable; the name must
        // exist.
        int index = getIndexOfIdent(n);
        env.set(index,newId);
    }
    
    /** Intoarce valoarea intalnita */
    public Object getTable(String n){
        // Returns null both for an absent name and for an entry whose value is null.
        Object value = null;
        int index=getIndexOfIdent(n);
        if(index!=-1)
            value=((ident)env.get(index)).getValue();
        return value;
    }
    
    /** Intoarce tipul de date */
    public String getType(String n){
        // Returns an empty string when the name is absent.
        String type = new String();
        int index=getIndexOfIdent(n);
        if(index != -1){
            type=((ident)env.get(index)).getType();
        }
        return type;
    }
    
    /** Afisampe in consola toti componentii tabelei simbolilor */
    public void print(){
        for(int i=0;i<env.size();i++){
            ident ident = (ident)env.get(i);
            System.out.println(ident.toString());
        }
    }
}
