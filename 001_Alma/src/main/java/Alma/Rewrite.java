/*
 * Steps through a program held as an abstract syntax tree of CParentNode wrappers, evaluating one
 * executable node per walk. newrewrite finishes the child, then the first sibling, then the second
 * sibling, and only then the node itself. Before entering a child it lets rewriteFunc, rewriteCall
 * and rewriteStruct flag subtrees that must not be walked. Finished nodes go to evaluateSubTree,
 * which computes values or effects against the shared symbol table tab, resolving type aliases
 * through types, and opens dialogs for reads, calls and whole array or struct initializations. The
 * node that forms the step is kept in rewritten, which blocks further evaluation until
 * setRewritten clears it.
 */
package Alma;

import Alma.animation.Actor;
import Alma.animation.DrawingPanel;

import Lisa.Parser.CTreeNode;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * <p>Description: Application for debugging strucutured programs through
 *    modifications to the abstract syntactic tree. Model: MVC</p>
 * <p>Name class: Rewrite-Motor</p>
 * <p>Objective:Given an abstract syntactic tree,
 *    this class modifies it in order
 *    to execute step by step.</p>
 *
 */
public class Rewrite {
    private ArrayList changedNodes;
    private boolean isByCopy;  //Indicates if it is going to make a copy of the
                             //original nodes of the tree
    private TAB tab;
    /**
     * Computes condition and operand values through getCorrectValue, and collects and maps call
     * arguments for evaluateCallNode.
     */
    private Motor motor;
    private Hashtable types;   //types stores the type of alias of the node to be
                             //manipulated as an alias to type.
    private CTreeNode rewritten=null;
    private CTreeNode nextNode=null;
    private String fileName;
    /**
     * Handed to a new DrawingPanel each time a call dialog is opened.
     */
    private ArrayList<Actor> actors;
    /**
     * Owner window passed to FuncDialog.
     */
    private JFrame frame;

    /**
     * Constructors of the class
     */
    public Rewrite() {
        changedNodes=new ArrayList();
        motor=new Motor();
        types=new Hashtable();
    }

    public void setActors(ArrayList<Actor> actorList){
    	actors=actorList;
    }

    public void setFrame(JFrame newFrame){
    	frame = newFrame;
    }

    public void setTAB(TAB tab){
        this.tab=tab;
    }

    public void setTypes(Hashtable types){
        this.types=types;
    }

    public void setIsByCopy(boolean isByCopy){
        this.isByCopy=isByCopy;
    }

    public void setFileName(String file){
    	this.fileName=file;
    }

    /**
     * Despite its name, this clears rewritten so the next newrewrite walk can evaluate a new node.
     */
    public void setRewritten(){
        this.rewritten=null;
    }

    public void setNextNode(){
        this.nextNode=null;
    }

    public CTreeNode getRewritten(){
        return rewritten;
    }

    public CTreeNode getNextNode(){
        return nextNode;
    }

    public TAB getTAB(){
        return tab;
    }

    public ArrayList getChangedNodes(){
        return changedNodes;
    }

    /**
     * Writes the symbol name of each label to standard output, depth first: the node itself, then
     * its first child's subtree, then the subtree of that child's sibling.
     */
    public void print(CParentNode t){
          String name;
          CTreeNode node;
          if (t!=null){
              node = (CTreeNode) t.getLabel();
              name=node.getSymbol().getName();
              System.out.println(name);
              print (t.getChild());
              if (t.getChild()!=null){
                  print (t.getChild().getSibling());
              }
          }
    }

    /**
     * Called on a child before newrewrite enters it. For a plain ASSIGN, it checks whether the
     * target variable resolves to struct and the target is not a field access. If so, and the
     * right operand is not yet evaluated, it flags the whole assignment subtree with
     * setEvaluateSubTree(true). This is the same call newrewrite uses to skip a branch.
     */
    public void rewriteStruct(CParentNode subtree){
        CTreeNode node = (CTreeNode)subtree.getLabel();
        String name=node.getSymbol().getName();
        if (name.equals("ASSIGN") &&
            !((CAlmaNode)node).getType().equals("ARRAY_OR_STRUCT")){
            String nameVar=((CAlmaNode)node.getNodeAt(0)).getName();
            String type=tab.getType(nameVar);
            String typeTable;
            // types maps an alias name to its base kind, and a name missing from it is used as it
            // stands. Only one level is resolved, and the same lookup recurs throughout this
            // class.
            if (types.containsKey(type)) {
                typeTable = (String) types.get(type);
            }
            else {typeTable=type;}
            if (typeTable.equals("struct") &&
                !((CTreeNode)subtree.
                  getChild().getLabel()).
                 getAttributes()[2].
                 toString().
                 equals("ARRAY_OR_STRUCT")&&
                !subtree.getChild().getSibling().Evaluated()){
                subtree.setEvaluateSubTree(true);
            }
        }
    }

    /**
     * Flags a FUNC subtree so it is not walked in place, and returns true only for FUNC.
     * evaluateCallNode passes the function node to FuncDialog instead.
     */
    public boolean rewriteFunc(CParentNode subtree,boolean eval){
        CTreeNode node = (CTreeNode)subtree.getLabel();
        String name=node.getSymbol().getName();
        boolean res=false;
        if (name.equals("FUNC")){
            subtree.setEvaluateSubTree(true);
            res=true;
        }
        return res;
    }


    /**
     * Flags the argument subtree of a CALL, so the walk does not step through the arguments one by
     * one. evaluateCallNode gathers them through motor.processNodes. A call with no child needs
     * nothing.
     */
    public void rewriteCall(CParentNode subtree){
        CTreeNode node = (CTreeNode)subtree.getLabel();
        String name=node.getSymbol().getName();
        if (name.equals("CALL")&&
           subtree.getChild()!=null){
            subtree.getChild().setEvaluateSubTree(true);
        }
    }

    /**
     * Advances the walk from t. Each node picks its first unfinished part in the order child,
     * first sibling, second sibling, and finally itself. With eval false, it recurses into the
     * chosen child or, once t is finished, into the parent. With eval true, it never descends and
     * only climbs toward the root, so the walk ends at the first ancestor that still has an
     * unfinished child. The flag returned by evaluateSubTree becomes eval for that climb.
     */
    public void newrewrite(CParentNode t,boolean eval) {
        String name;
        boolean flag=false;
        boolean temp=false;
        CTreeNode node;
        // Node kinds that the climb leaves unmarked. Every other kind passed on the climb is
        // marked evaluated.
        ArrayList nodesCanRewrite=new ArrayList();
        nodesCanRewrite.add("READ");
        nodesCanRewrite.add("WRITE");
        nodesCanRewrite.add("OPER");
        nodesCanRewrite.add("OPERREL");
        nodesCanRewrite.add("CALL");
        nodesCanRewrite.add("RETURN");
        nodesCanRewrite.add("ASSIGN");
        if (t != null) {
            node = (CTreeNode) t.getLabel();
            name = node.getSymbol().getName();
            //If it still does not visit the left child, it visits it
            if(!t.isEvaluatedChild()){
                rewriteFunc(t.getChild(),eval);
                rewriteCall(t.getChild());
                rewriteStruct(t.getChild());
                //If the tree is not being visited in order
                //(without recursive calls)
                if (!eval){
                    newrewrite(t.getChild(),eval);
                }
            }
            //If it is not visited the right son 1
            else if(!t.isEvaluatedSibling1()){
                rewriteFunc(t.getChild().getSibling(),eval);
                rewriteCall(t.getChild().getSibling());
                rewriteStruct(t.getChild().getSibling());
                // Once the condition child is done, its value picks the branch. A false value
                // flags the body or then-branch as done so it is skipped. Otherwise the
                // else-branch of an IF, if present, is flagged instead.
                if (name.equals("WHILE") || name.equals("IF")) {
                    /*If there exist control structures and the condition are false,
                     *the respective sons are not visited */
                    Object value = motor.getCorrectValue(t.getChild());
                    if (value.toString().equals("false")) {
                        if (t.getChild().getSibling()!=null){
                            t.getChild().getSibling().setEvaluateSubTree(true);
                        }
                    }
                    else {
                        if (name.equals("IF") &&
                            t.getChild().getSibling().getSibling()!=null){
                            t.getChild().getSibling().getSibling().setEvaluateSubTree(true);
                        }
                    }
                }
                if (!eval){
                    newrewrite(t.getChild().getSibling(),eval);
                }
            }
            //If it is not visited the right son 2
            else if(!t.isEvaluatedSibling2()){
                rewriteFunc(t.getChild().getSibling().getSibling(),eval);
                rewriteCall(t.getChild().getSibling().getSibling());
                rewriteStruct(t.getChild().getSibling().getSibling());
                if (!eval){
                    newrewrite(t.getChild().getSibling().getSibling(),eval);
                }
            }
            //if all the sons are visited
            else {
                // Only one node is evaluated per step: after rewritten is set, later finished
                // nodes are passed over without evaluation.
                if (rewritten==null){
                    flag = evaluateSubTree(t);
                    t.setEvaluated(true);
                    if (flag == true) {
                        rewritten=(CTreeNode)t.getLabel();//Stores the node to execute
                    }
                }
                // A false flag, as returned for VAR or CONST, keeps the walk moving through the
                // parent. A true flag switches it to the climb.
                if (!eval){
                    newrewrite(t.getParent(),flag);
                }
                else{
                    if (nodesCanRewrite.contains(name) || name.equals(
                        "WHILE")) {
                        // A WHILE whose condition is still true gets its subtree unflagged with
                        // setEvaluateSubTree(false), so a later walk enters the loop again.
                        if (name.equals("WHILE")) {
                            Object value = motor.getCorrectValue(t.
                                getChild());
                            if (value.toString().equals("true")) {
                                t.setEvaluateSubTree(false);
                            }
                        }
                    }
                    else{
                        t.setEvaluated(true);
                    }
                    newrewrite(t.getParent(),eval);
                }
            }
        }
    }

    //If a read node has to rewrite, then dialog request the user enters an input
    public void evaluateReadNode(CParentNode subtree,CTreeNode node){
        // Stores the entered number into the READ operand. Depending on the operand's kind and
        // resolved type, the target is an array element, a struct field or a plain variable.
        String inputValue=new String();
        Object[] attributes=new Object[3];
        Object[] attr=new Object[3];
        // Empty text, non-numeric text and a cancelled dialog (null) all make parseInt throw,
        // which resets the input and asks again. For example, "12" is accepted, while "abc" asks
        // again.
        while (inputValue.length()==0){
            inputValue = JOptionPane.showInputDialog(
                        "Please input a value");
            try {
                Integer.parseInt(inputValue);
            }catch(Exception e) {
                inputValue = "";
            }
        }//To ensure that the input is a number
        CTreeNode child = (CTreeNode) subtree.
                          getChild().
                          getLabel();
        String type = child.
                      getAttributes()[2].
                      toString();
        String leftOper = child.getAttributes()[0].
                          toString();
        // ARRAY_OR_STRUCT in slot 2 marks the operand as an element or field access rather than a
        // plain variable.
        if (type.equals("ARRAY_OR_STRUCT")){
            attr=child.getAttributes();
            type = tab.getType(attr[0].
                               toString());
            String typeTable;
            if (types.containsKey(type)) {
                typeTable = (String) types.get(type);
            }
            else {typeTable=type;}
            if (typeTable.equals("array")){
                  Object value1 = tab.getTable(leftOper);
                  ArrayList values;
                  if (value1!=null){
                      values = (ArrayList) value1;
                  }
                  else{
                      values= new ArrayList();
                  }
                  // attr[3] holds the index that evaluateSubTree stored when it evaluated this
                  // access node. If the list is too short it is padded first: index 3 on a list of
                  // size 1 grows it to size 4.
                  int resInt=(Integer.parseInt(attr[3].
                              toString()));
                  if ((resInt+1)>values.size()){
                      values=initializeArray(values,resInt);
                  }
                  values.set(resInt,inputValue);
                  subtree.setValue(inputValue);
                  tab.putTable(leftOper,values);
            }
            else if (typeTable.equals("struct")){
                Object[] attrs = ((CTreeNode)subtree.
                                  getChild().
                                  getLabel()).
                                  getAttributes();
                String rightOper=attrs[3].toString();
                tab.putLocalTable(leftOper,rightOper,inputValue);
            }
        }
        else{
            // Plain variable: the entered text becomes both the node's value and the variable's
            // entry in tab.
            subtree.setValue(inputValue);
            tab.putTable((String)child.getAttributes()[0],
                         inputValue);
        }
    }

    /**
     * Opens the array initialization dialog when an ASSIGN gives a value to a whole array
     * variable. The tests are: slot 2 holds the text null, the target resolves to array, and the
     * target is not an element access. The right operand's computed value, an ArrayList such as an
     * LST yields, is passed on. Without one, the dialog gets an empty list.
     */
    public void evaluateArrayNode(CTreeNode node,CParentNode subtree){
       String name =node.getSymbol().getName();
       Object[] attrs=node.getNodeAt(0).getAttributes();
       String type=tab.getType(attrs[0].
                               toString());
       String typeTable;
       if (types.containsKey(type)) {
           typeTable = (String) types.get(type);
       }
       else {typeTable=type;}
       ArrayList values=new ArrayList();
       if (node!=null && name.equals("ASSIGN") &&
          node.getAttributes()[2].
          toString().
          equals("null")&&
          typeTable.equals("array")  &&
          !attrs[2].toString().equals("ARRAY_OR_STRUCT")){
           String nameVar=node.getNodeAt(0).getAttributes()[0].toString();
           System.out.println("\n\nAQUI2: "+nameVar+"\n");
           if (subtree.getChild().getSibling().getValue()!=null){
               values=(ArrayList)subtree.getChild().getSibling().getValue();
           }
           AboutDialog array = new AboutDialog(null,
                                               tab.getIndexOfIdent(nameVar),
                                               tab.getEnv(),
                                               values,
                                               types,
                                               "Array Initialization",
                                               false);
       }
    }

    /**
     * Same test as evaluateArrayNode, but for struct targets. It opens StructDialog with the
     * variable's local identifiers and the right operand node. It returns true only when the
     * dialog was opened, which tells evaluateSubTree to skip the array check.
     */
    public boolean evaluateStructNode(CTreeNode node){
        int i=0;
        String name =node.getSymbol().getName();
        Object[] attrs=node.getNodeAt(0).getAttributes();
        String type=tab.getType(attrs[0].
                                toString());
        String  typeTable;
        if (types.containsKey(type)) {
            typeTable = (String) types.get(type);
        }
        else {typeTable=type;}
        String nameVar=new String();
        boolean res=false;

        if (node!=null&&
            name.equals("ASSIGN") &&
            node.getAttributes()[2].
            toString().
            equals("null")&&
            typeTable.equals("struct")  &&
            !attrs[2].toString().equals("ARRAY_OR_STRUCT")){

              nameVar=((CAlmaNode)node.getNodeAt(0)).
                      getName();
              ident id=tab.getIdent(nameVar);
              ArrayList local=(ArrayList)(id.getLocalIdentifiers());
              StructDialog var = new StructDialog(null,
                                                  node.getNodeAt(1),
                                                  local,
                                                  types,
                                                  "Struct Initialization",
                                                  fileName,
                                                  false);
              res=true;
        }
        return res;
    }

    /**
     * Runs a call through FuncDialog, using two tables. localArgs starts from tab's current
     * environment and gains the function's arguments. localFunc starts from the identifiers at the
     * function's level and gains its arguments and variables. The entry stored under the function
     * name supplies the keys node, arguments and variables. Argument expressions are collected and
     * mapped onto the parameter list from position 0 before the dialog opens.
     */
    private void evaluateCallNode(CTreeNode node,
                                  CParentNode subtree){
        String nameVar=((CAlmaNode)node).
                        getName();
        ident id=tab.getIdent(nameVar);
        ArrayList local=tab.collectIdentLevel(id.getLevel()); //Collect identifiers of the local function
        ArrayList aux=new ArrayList();
        TAB localFunc = new TAB(local);
        TAB localArgs = new TAB(tab.getEnv());
        Hashtable val=(Hashtable)localFunc.getLocalValue(nameVar);
        CTreeNode funcN=(CTreeNode)val.get("node");    //Get name and local tab of function
        if (val!=null){
            localArgs.addEnv2(((TAB)val.
                               get("arguments")).
                              getEnv());  //Adds the arguments in the right env
            aux.addAll(((TAB)val.get("arguments")).
                       getEnv());//Adds arguments in the local tab of the function
            aux.addAll(((TAB)val.get("variables")).
                       getEnv()); //Adds variables in the local tab of the function
            localFunc.addEnv(aux);

        }
        ArrayList expr=new ArrayList();
        motor.processNodes(node.
                           getNodeAt(0),
                           expr); //Collects the names of the parameters in the call
        motor.mappingArgsExpr(funcN.
                              getNodeAt(0),
                              expr,0); //Map arguments to values
        FuncDialog dlg= new FuncDialog(frame,
                                       types,
                                       localArgs.getEnv(),
                                       localFunc.getEnv(),
                                       subtree,
                                       funcN,
                                       nameVar,
                                       fileName,
                                       new DrawingPanel(actors));
        // A null dialog result leaves the call node's value as it was.
        if(dlg.getValue()!=null){
            subtree.setValue(dlg.getValue());
        }
    }

    /**
     * Performs the effect of one finished node. It returns true when the node counts as a step:
     * ASSIGN, CALL, RETURN, OPER, OPERREL, WRITE and READ. VAR, CONST and LST only store a value
     * for their parent, and any other kind does nothing; all of these return false.
     */
    private boolean evaluateSubTree(CParentNode subtree){
        CTreeNode node = (CTreeNode)subtree.getLabel();
        Object[] attributes=new Object[3];
        Object[] orig=new Object[3];
        Object[] attr=new Object[4];
        Object value=null;
        String name;
        String res=new String();
        ArrayList values=new ArrayList();
        boolean flag=false;
        name = node.getSymbol().getName();
        attributes = node.getAttributes();
        orig = node.getAttributes();
        //If it is an assignment
        if (name.equals("ASSIGN")) {
        	// The whole-array check runs only when no struct initialization dialog was opened.
        	if (!evaluateStructNode(node)){
        	  	evaluateArrayNode(node,subtree); //If it is initialization of array
        	}
            String type = attributes[2].
                          toString(); //Determines if it is an assignment or array/struct
            // This ASSIGN label is an element or field access: its child is the container
            // variable, and its sibling is the index expression or the field.
            if (type.equals("ARRAY_OR_STRUCT")){
                CTreeNode child = (CTreeNode) subtree.
                                  getChild().
                                  getLabel();
                attributes = child.getAttributes();
                type = tab.getType(attributes[0].toString());
                String typeTable;
                if (types.containsKey(type)) {
                    typeTable = (String) types.get(type);
                }
                else {typeTable = type; }
                // Reading an element. The index comes from motor and must parse as an int,
                // otherwise NumberFormatException is thrown.
                if (typeTable.equals("array")) {
                    Object value1 = tab.getTable( (String) attributes[0]);
                    if (value1 != null) {
                        values = (ArrayList) value1;
                    }
                    else {
                        values = new ArrayList();
                    }
                    System.out.println("AQUI: " + value1);
                    value1 = motor.getCorrectValue(subtree.getChild().getSibling());
                    int resInt = Integer.parseInt(value1.toString());
                    // Rewrites the access node's attributes so slot 3 carries the evaluated index.
                    // An enclosing READ or assignment later reads it back as attr[3].
                    Object[] attrs={attributes[0],
                                    attributes[1],
                                    "ARRAY_OR_STRUCT",value1};
                    node.setAttributes(attrs);
                    // An index past the stored list leaves the value unset. For example, with list
                    // [5, 7], index 1 gives 7 and index 2 gives nothing.
                    if (values.size()>resInt){
                        subtree.setValue(values.get(resInt));
                    }
                }
                else if (typeTable.equals("struct")){
                    // Reading a field: the sibling's slot 0 is the field name. It is both looked
                    // up in tab and kept in slot 3 for enclosing nodes.
                    CTreeNode sibling=(CTreeNode)subtree.
                                       getChild().getSibling().getLabel();
                    Object v= tab.getLocalValue(attributes[0].
                                                toString(),
                                                sibling.getAttributes()[0].
                                                toString());
                    Object[] attrs={attributes[0],
                                    attributes[1],
                                    "ARRAY_OR_STRUCT",sibling.getAttributes()[0]};
                    node.setAttributes(attrs);
                    subtree.setValue(v);

                }
            }
            else {
                CTreeNode child = (CTreeNode) subtree.
                                  getChild().
                                  getLabel();
                type = child.getAttributes()[2].
                                    toString();
                String leftOper = child.getAttributes()[0].
                                          toString();
                // The target of the assignment is itself an element or field access, which was
                // already evaluated as this node's child.
                if (type.equals("ARRAY_OR_STRUCT")){
                    attr=child.getAttributes();
                    type = tab.getType(attr[0].
                                       toString());
                    String typeTable;
                    if (types.containsKey(type)) {
                        typeTable = (String) types.get(type);
                    }
                    else {
                        typeTable = type;
                    }
                    if (typeTable.equals("array")) {
                        Object value1 = tab.getTable(leftOper);
                        if (value1 != null) {
                            values = (ArrayList) value1;
                        }
                        else {
                            values = new ArrayList();
                        }
                        // The right operand is computed by motor and stored as an Integer. It must
                        // parse as an int, unlike evaluateReadNode, which stores the entered text.
                        attributes[1] = motor.getCorrectValue(subtree.
                            getChild().
                            getSibling());
                        // Same padding as in evaluateReadNode: an index beyond the list's end
                        // first grows the list with empty entries.
                        int resInt = (Integer.parseInt(attr[3].
                                                       toString()));
                        if ( (resInt + 1) > values.size()) {
                            values = initializeArray(values, resInt);
                        }
                        values.set(resInt, Integer.parseInt(attributes[1].toString()));
                        tab.putTable(leftOper, values);
                    }
                    else if (typeTable.equals("struct")) {
                        Object[] attrs = ((CTreeNode) subtree.
                                          getChild().
                                          getLabel()).
                                         getAttributes();
                        // A field target takes the right operand's cached value and stores it
                        // under the variable and the field name held in slot 3.
                        String rightOper = attrs[3].toString();
                        tab.putLocalTable(leftOper, rightOper, subtree.
                                          getChild().
                                          getSibling().
                                          getValue());
                    }
                }
                else {
                  // Plain variable: the right operand's already computed value goes into slot 1 of
                  // this node and into tab under the variable name.
                  attributes[1] = subtree.getChild().getSibling().getValue();
                  node.setAttributes(attributes);
                  tab.putTable( (String) child.getAttributes()[0], attributes[1]);
                }
            }
                // Every assignment counts as a step, whichever branch ran.
                flag=true;
        }
            //If it is a call expression
            else if (name.equals("CALL")){
                evaluateCallNode(node, subtree);
                flag=true;
            }
            // If it is an RETURN
            else if (name.equals("RETURN")){
                flag=true;
                // A RETURN without a child still counts as a step but gets no value. A cached
                // child value is preferred over asking motor.
                if (subtree.getChild()!=null){
                    if (subtree.getChild().getValue()!=null){
                        subtree.setValue(subtree.getChild().getValue());
                    }
                    else{
                        value = motor.getCorrectValue(subtree.getChild());
                        subtree.setValue(value);
                    }
                }
            }

            // If it is an operation
            else if(name.equals("OPER") ||
                    name.equals("OPERREL")) {
                attributes = node.getAttributes(); //Determines the operator
                String oper = attributes[0].toString();
                // Both operand values were computed before this node, because the walk finishes
                // children first.
                Object value1 = subtree.getChild().getValue();
                Object value2 = subtree.getChild().getSibling().
                                getValue();
                // Each side is parsed from its text as an int, so a non-numeric operand throws
                // NumberFormatException. Division truncates, so 7 / 2 gives 3, and / or % by zero
                // throws ArithmeticException.
                if (oper.equals("+")) {
                    int resInt = Integer.parseInt(value1.toString()) +
                                 Integer.parseInt(value2.toString());
                    subtree.setValue(resInt);
                }
                else if (oper.equals("-")) {
                    int resInt = Integer.parseInt(value1.toString()) -
                                 Integer.parseInt(value2.toString());
                    subtree.setValue(resInt);
                }
                else if (oper.equals("*")) {
                    int resInt = Integer.parseInt(value1.toString()) *
                                 Integer.parseInt(value2.toString());
                    subtree.setValue(resInt);
                }
                else if (oper.equals("%")) {
                    int resInt = Integer.parseInt(value1.toString()) %
                                 Integer.parseInt(value2.toString());
                    subtree.setValue(resInt);
                }
                else if (oper.equals("/")) {
                    int resInt = Integer.parseInt(value1.toString()) /
                                 Integer.parseInt(value2.toString());
                    subtree.setValue(resInt);
                }
                else if (oper.equals("<")) {
                    boolean resBool = Integer.parseInt(value1.toString()) <
                                      Integer.parseInt(value2.toString());
                    subtree.setValue(resBool);
                }
                else if (oper.equals(">")) {
                    boolean resBool = Integer.parseInt(value1.toString()) >
                                      Integer.parseInt(value2.toString());
                    subtree.setValue(resBool);
                }
                else if (oper.equals("<=")) {
                    boolean resBool = Integer.parseInt(value1.toString()) <=
                                      Integer.parseInt(value2.toString());
                    subtree.setValue(resBool);
                }
                else if (oper.equals(">=")) {
                    boolean resBool = Integer.parseInt(value1.toString()) >=
                                      Integer.parseInt(value2.toString());
                    subtree.setValue(resBool);
                }
                else if (oper.equals("||")) {
                    boolean resBool = Boolean.valueOf(value1.toString()) ||
                                      Boolean.valueOf(value2.toString());
                    subtree.setValue(resBool);
                }
                else if (oper.equals("&&")) {
                    boolean resBool = Boolean.valueOf(value1.toString()) &&
                                      Boolean.valueOf(value2.toString());
                    subtree.setValue(resBool);
                }
                else if (oper.equals("!=")) {
                    boolean resBool = (Integer.parseInt(value1.toString()) !=
                                       Integer.parseInt(value2.toString()));
                    subtree.setValue(resBool);
                }
                else if (oper.equals("==")) {
                    boolean resBool = (Integer.parseInt(value1.toString()) ==
                                       Integer.parseInt(value2.toString()));
                    subtree.setValue(resBool);
                }
                // An operator that matches none of the cases leaves the value unset but still
                // counts as a step.
                flag=true;
            }
            else if (name.equals("WRITE")){
                flag=true;
            }

            // If it is a read
            else if (name.equals("READ")){
                evaluateReadNode(subtree,node);
                flag=true;
            }
            //Otherwise, it stores the value of the node
            else {
                // VAR reads its current value from tab by name, and CONST takes its literal from
                // slot 1.
                if (node.getSymbol().getName().equals("VAR")){
                    subtree.setValue(tab.getTable((String)attributes[0]));
                }
                else if (node.getSymbol().getName().equals("CONST")){
                    subtree.setValue(attributes[1]);
                }
                else if (node.getSymbol().getName().equals("LST")){
                    ArrayList result = new ArrayList();
                    processLstNode(node, result);
                    subtree.setValue(result);
                }
            }
            return flag;
    }

    //Process LST node
    public void processLstNode(CTreeNode node, ArrayList result){
        int i = 0;
        int index=-1;
        Object[] ats=new Object[3];
        if (node instanceof CConstNode){
               ats = node.getAttributes();
               result.add(ats[1]);
       }
       else {
           CTreeNode[] children = (CTreeNode[])node.getNodes();
           for(i = 0; i < children.length; i++) {
               CTreeNode child = children[i];
               processLstNode(child, result);
           }
       }
    }

    /**
     * Pads values with empty strings until index until is valid, then returns the same list. For
     * example, size 2 and until 4 adds three entries to reach size 5; an until below the size adds
     * nothing.
     */
    public ArrayList initializeArray(ArrayList values,int until){
        int i;
        // This loop has no body; it only moves i to the current size.
        for (i=0;i<values.size();i++){
        }
        for (;i<(until+1);i++){
            values.add("");
        }
        return values;
    }
}
