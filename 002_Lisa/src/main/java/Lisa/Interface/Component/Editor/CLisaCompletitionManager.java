/*
 * Suggests completions for an editor by scanning a grammar source file for names that start with
 * the typed prefix. getCompletition fills a Vector with fixed keywords, then calls
 * rescanCompletition. That method reads tokens through nextToken and a mode switch driven by
 * keyword tokens, collecting lexicon entries, rule names, symbols and attribute references found
 * in compute blocks. Every candidate goes through addElement, which filters by prefix and keeps
 * the Vector sorted. The cursor position picks the compute block whose per-production nonterminal
 * counts decide which indexed attribute names are offered, and the scan also builds a tree of
 * CTNode subclasses for languages, rules and productions.
 */
package Lisa.Interface.Component.Editor;

import Lisa.Language.CompilerInputManager;
import Lisa.Scanner.CToken;
import Lisa.Semantics.CNonTerminalAttributes;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.tree.TreeNode;

/**
 * Has no instance fields, so each getCompletition call scans the file afresh and nothing is
 * carried over between calls.
 */
public class CLisaCompletitionManager implements CompletitionManager{
    /**
     * Returns the next token that is neither type 12 nor type 14, by repeating nextToken until its
     * result is not type 12; used where a name must follow a keyword.
     */
    private CToken nextTokenNoSpace(CCompleteScanner scan){
        CToken token;
	do{
            token=nextToken(scan);
        }while (token.type()==12);
	return token;
    }
    /**
     * Advances the scanner at least once and keeps going while the token has type 14, so callers
     * never see type 14 tokens; the end token (-1) is returned as-is, which lets the main loop
     * stop.
     */
    private CToken nextToken(CCompleteScanner scan){
        CToken token;
	do{
            token=scan.nextToken();
        }while (token.type()==14);
	return token;
    }
    /**
     * Starts from the scanner's current token, not the next one, so a current type 9 token is
     * returned without advancing; otherwise reads raw tokens (type 14 included) until a type 9
     * token or the end token (-1). The main loop's following nextToken call then moves past that
     * bracket token.
     */
    private CToken nextBracketToken(CCompleteScanner scan){
        CToken token=scan.currentToken();
	while((token.type()!=9) && (token.type()!=-1))
	{
            token=scan.nextToken();
	}
	return token;
    }  
    /**
     * Adds record only when its name starts with prefix, keeping the Vector in ascending
     * String.compareTo order. Because the Vector stays sorted, the first existing name greater
     * than the new one marks the insertion point. An equal name with the same kind is dropped; an
     * equal name with a different kind is passed over, so the new record lands after it. Example:
     * with ["lexicon","rule"], adding "language" stops at index 0, since
     * "lexicon".compareTo("language") > 0, giving ["language","lexicon","rule"].
     */
    private void addElement(String prefix, Vector records, CCompleteRecord record){
        if (!record.getName().startsWith(prefix)) return;
        for (int i=0; i<records.size();i++){
            CCompleteRecord existing=(CCompleteRecord)records.elementAt(i);
            String existingName=existing.getName();
            String newName=record.getName();
            // Names whose first character is lower than the new one sort before it, so comparison
            // only matters from the first name whose initial is equal or higher.
            if (existingName.charAt(0)>=newName.charAt(0)){
                int val=existing.getName().compareTo(record.getName());
                if (val==0 && existing.getType()==record.getType()){
                    return; //already exists
                }
                if (val>0){
                    records.insertElementAt(record, i);
                    return;
                }
            }
        }
        // Reached when no existing name sorts after the new one, including an empty Vector, so the
        // record goes at the end.
        records.addElement(record);
    }
    /**
     * Minimal TreeNode keeping its children in a Vector; getParent always returns null, so the
     * tree can only be walked from the root downward. Subclasses set the inherited token to the
     * source token each node came from.
     */
    public static class CTNode implements TreeNode{
        protected Vector children=new Vector();
        protected CToken token;
        public CTNode(){
            
        }
        /**
         * Display text for toString; the no-argument constructor leaves it null, so plain nodes
         * built that way print as null unless a subclass overrides toString.
         */
        private String dn;
        public CTNode(String dn){
            this();
            this.dn=dn;
        }
        public boolean getAllowsChildren(){
            return true;
        }
        public void addNode(TreeNode n){
            children.addElement(n);
        }
        public boolean isLeaf(){
            if (children.size()==0) return true;
            else return false;
        }
        public Enumeration children(){
            return children.elements();
        }
        public TreeNode getChildAt(int i){
            return (TreeNode)children.elementAt(i);
        }
        public int getChildCount(){
            return children.size();
        }
        public TreeNode getParent(){
            return null;
        }
        public int getIndex(TreeNode n){
            return children.indexOf(n);
        }
        public CToken getToken(){
            return token;
        }
        @Override
        public String toString(){
            return dn;
        }
        
    }
    /**
     * Leaf recording an attribute by its owning nonterminal, name and type; toString shows it as
     * "type nonTerm.name".
     */
    public static class CTAttribute extends CTNode{
        public CTLanguage language;
        public String name;
        public String type;
        public String nonTerm;
        public CTAttribute(CTLanguage aLanguage, String aNonTerm,String aName, String aType, CToken aToken){
            super();
            token=aToken;
            language=aLanguage;
            name=aName;
            type=aType;
            nonTerm=aNonTerm;
        }
        @Override
        public boolean getAllowsChildren(){
            return false;
        }
        @Override
        public boolean isLeaf(){
            return true;
        }
        @Override
        public String toString(){
            return type+" "+nonTerm+"."+name;
        }
    }
    /**
     * Leaf for a lexicon entry name, added by rescanCompletition under its language's lexicon
     * group.
     */
    public static class CTLexicon extends CTNode{
        public CTLanguage language;
        public String name;
        public CTLexicon(CTLanguage aLanguage,String aName, CToken aToken){
            super();
            token=aToken;
            language=aLanguage;
            name=aName;
        }
        @Override
        public boolean getAllowsChildren(){
            return false;
        }
        @Override
        public boolean isLeaf(){
            return true;
        }
        @Override
        public String toString(){
            return name;
        }
    }
    /**
     * Leaf for a method name; it reports no children and allows none.
     */
    public static class CTMethod extends CTNode{
        public CTLanguage language;
        public String name;
        public CTMethod(CTLanguage aLanguage,String aName, CToken aToken){
            super();
            token=aToken;
            language=aLanguage;
            name=aName;
        }
        @Override
        public boolean getAllowsChildren(){
            return false;
        }
        @Override
        public boolean isLeaf(){
            return true;
        }
        @Override
        public String toString(){
            return name;
        }
    }
    /**
     * Node for a rule; rescanCompletition adds one CTProduction child per production it reads
     * inside the rule.
     */
    public static class CTRule extends CTNode{
        public CTLanguage language;
        public String  name;
        public CTRule(CTLanguage aLanguage,String aName, CToken aToken){
            super();
            token=aToken;
            language=aLanguage;
            name=aName;
        }
        @Override
        public String toString(){
            return name;
        }
    }
    /**
     * One production of a rule; rescanCompletition sets name to "left ::= " and then appends each
     * symbol it scans, so name grows into the full production text.
     */
    public static class CTProduction extends CTNode{
        public CTRule rule;
        public String name;
        public CTProduction(CTRule aRule,String aName, CToken aToken){
            super();
            token=aToken;
            rule=aRule;
            name=aName;
        }
        @Override
        public String toString(){
            return name;
        }
    }
    /**
     * Node for a language; the constructor creates four group nodes in the fixed order attributes,
     * lexicon, rule, method, and keeps each in a field so rescanCompletition can add entries to
     * the right group directly.
     */
    public static class CTLanguage extends CTNode{
        public String name;
        public CTNode lexicon;
        public CTNode rule;
        public CTNode attribute;
        public CTNode method;
        public CTLanguage(String aName,CToken aToken){
            super();
            token=aToken;
            name=aName;
            addNode(attribute=new CTNode("attributes"));
            addNode(lexicon=new CTNode("lexicon"));
            addNode(rule=new CTNode("rule"));
            addNode(method=new CTNode("method"));
        }
        @Override
        public String toString(){
            return name;
        }
    }
    /**
     * Scans fileName token by token and appends completion records for toComplete into complete. A
     * mode variable selects how each token is read: lexicon entries, rule bodies, or compute
     * blocks, with type 1 keyword tokens switching modes. Nonterminal names and attribute
     * references are collected across the whole file, while counts tracks how often each
     * nonterminal occurs in the current production; the counts of the compute block spanning pos
     * decide which indexed attribute names are offered at the end. Any exception ends the scan
     * silently, keeping the records already added.
     */
    private void rescanCompletition(String fileName, String toComplete,
            CompilerInputManager cim,Vector complete,int pos){
        // Root of the language/rule/production tree that the scan builds alongside the records.
        CTNode all=new CTNode("Root");
        InputStream in=cim.openFile(fileName);
        System.out.println("checking in "+fileName+" as "+in);
        // Maps each nonterminal name seen in a rule to its CNonTerminalAttributes, which gathers
        // attribute names found in compute blocks.
        Hashtable nonterminals=new Hashtable();
        // Occurrence counts per nonterminal for the production being read; replaced at each rule
        // keyword, at each type 7 token and after each compute block.
        Hashtable counts=new Hashtable();
        // Stays null when the cursor lies in no scanned range, and then no attribute or '#'
        // accessor records are produced.
        Hashtable finalCounts=null;
        String lastNonTerm="";
        String leftSide="";
        // Nesting depth of type 9 "{" and "}" tokens inside the current compute block.
        int blockCount=0;
        // firstPos..lastPos is the scanner range of the latest compute block, compared against pos
        // to find the block holding the cursor.
        int firstPos=0;
        int lastPos=0;
        try{
            CCompleteScanner scan=new CCompleteScanner(in,fileName);
            final int lexiconReading=1;
            final int ruleReading=2;
            final int computeReading=5;
            // Current mode: 0 outside any section, or one of the three constants above.
            int type=0;
            CTLanguage language=null;
            CTRule rule=null;
            CTProduction prod=null;
            CToken token;
            while((token=nextToken(scan)).type()!=-1)
            {
                if (type==lexiconReading)
                {

                    // Type 12 tokens before an entry are skipped so the entry name is read next.
                    if (token.type()==12) token=nextTokenNoSpace(scan);
                    // A closing "}" ends the lexicon section and returns to mode 0; any other type
                    // 9 token is skipped.
                    if ((token.type()==9)&&
                    (token.value().equals("}"))) type=0;
                    else {
                        if (token.type()==9) continue;
                        // "extends" or "overrides" before the entry name is skipped so the record
                        // carries the entry's own name.
                        if (token.value().equals("extends") ||
                        token.value().equals("overrides")) token=nextToken(scan);
                        // Lexicon entries are offered with a "#" prefix and kind 1, so an entry
                        // read as ID becomes "#ID".
                        addElement(toComplete,complete,new CCompleteRecord(language, 1,"#"+token.value()));
                        if (language!=null) language.lexicon.addNode(new CTLexicon(language,token.value(),token));
                        // Skips the rest of the entry up to the next type 12 token or end of
                        // input; the keyword check below then sees that token.
                        while((token.type()!=-1)&&
                        (token.type()!=12))
                        {
                                token=nextToken(scan);
                        }
                    }
                }
                else if (type==ruleReading)
                {

                    // A type 7 token starts a new production for leftSide, with fresh counts in
                    // which the left side is already counted once.
                    if (token.type()==7)
                    {
                            counts=new Hashtable();
                            counts.put(leftSide,new Integer(1));
                            prod=new CTProduction(rule,leftSide,token);
                            if (rule!=null) rule.addNode(prod);
                            prod.name=leftSide+" ::= ";
                    }
                    else if (token.type()==8)
                    {
                            // A type 8 token starts another production for lastNonTerm; counts are
                            // not reset here, so the left side is not added to them.
                            leftSide=lastNonTerm;
                            prod=new CTProduction(rule,leftSide,token);
                            if (rule!=null) rule.addNode(prod);
                            prod.name=leftSide+" ::= ";
                    }
                    else if (token.type()==3)
                    {
                            // Type 3 symbols are appended to the production text, offered as kind
                            // 3 records and registered as nonterminals.
                            if (prod!=null){
                                String name=prod.name;
                                prod.name=name+" "+token.value();
                            }
                            addElement(toComplete,complete,new CCompleteRecord(language, 3,token.value()));
                            // lastNonTerm changes only the first time a name is seen, so a later
                            // type 8 token uses the newest first-seen nonterminal, not the latest
                            // one mentioned.
                            if (nonterminals.get(token.value())==null)
                            {
                                nonterminals.put(token.value(),new CNonTerminalAttributes(token.value()));
                                lastNonTerm=token.value();
                            }
                            // Count of this name in the current production; e.g. left side expr is
                            // counted 1 by the type 7 branch, and one more expr in the body gives
                            // 2.
                            Integer i=(Integer)counts.get(token.value());
                            if (i==null) i=new Integer(1);
                            else i=new Integer(i.intValue()+1);
                            counts.put(token.value(),i);
                    }
                    else if (token.type()==5)
                    {
                            // Type 5 symbols are counted and registered like type 3 ones but
                            // produce no record and do not change lastNonTerm.
                            if (prod!=null){
                                String name=prod.name;
                                prod.name=name+" "+token.value();
                            }
                            if (nonterminals.get(token.value())==null){
                                nonterminals.put(token.value(),new CNonTerminalAttributes(token.value()));
                            }
                            Integer i=(Integer)counts.get(token.value());
                            if (i==null) i=new Integer(1);
                            else i=new Integer(i.intValue()+1);
                            counts.put(token.value(),i);

                    }
                    else if (token.type()==10)
                    {
                            // Type 10 tokens are appended to the production text and offered as
                            // kind 4 records without being counted.
                            if (prod!=null){
                                String name=prod.name;
                                prod.name=name+" "+token.value();
                            }
                            addElement(toComplete,complete,new CCompleteRecord(language, 4,token.value()));
                    }
                }
                // A separate if rather than an else-if, so outside compute mode the keyword branch
                // below also sees tokens already handled in lexicon or rule mode.
                if (type==computeReading)
                {
                    if (token.type()==9)
                    {
                            // blockCount already holds 1 for the compute keyword's own bracket, so
                            // it returns to 0 only at the matching closing bracket.
                            if (token.value().equals("{")) blockCount++;
                            if (token.value().equals("}")) blockCount--;

                            if (blockCount==0)
                            {
                                // On the closing bracket the block covers firstPos..lastPos; if
                                // pos lies in it, the counts of the production just read become
                                // finalCounts. The next range starts here and the mode returns to
                                // rule reading for the following production.
                                lastPos=scan.getPos();
                                if ((firstPos<=pos)&&(lastPos>=pos))
                                {
                                    finalCounts=counts;
                                }
                                firstPos=lastPos;
                                counts=new Hashtable();
                                type=ruleReading;
                                continue;
                            }
                    }
                    // Inside a block, type 10 and type 4 tokens are parsed as possible
                    // nonterminal.attribute references.
                    if ((blockCount>0)&&((token.type()==10)||
                    (token.type()==4)
                    ))
                    {
                            // Finds the prefix made of letters, digits, brackets and at most one
                            // dot. E.g. "expr[1].val.x": the scan stops at the second dot, lastInd
                            // is 11 and name becomes "expr[1].val".
                            int dotCount=0;
			    String name=token.value();
                            int lastInd=name.length();
                            for (int i=0;i<name.length();i++){
                                char ch=name.charAt(i);
                                if (Character.isDigit(ch)) continue;
                                if (Character.isLetter(ch)) continue;
                                if ((ch=='[')||(ch==']')) continue;
                                if (ch=='.'){
                                    if ((++dotCount)>1){
                                        lastInd=i;
                                        break;
                                    }
                                    else continue;
                                }
                                lastInd=i;
                                break;
                            }
                            name=name.substring(0,lastInd);
                            int dotIndex=name.indexOf('.');
                            // Rejects an empty prefix, one ending in a dot such as "expr.", and
                            // one with no dot; continue moves on to the next token.
                            if (lastInd==0) continue;
                            if (name.charAt(lastInd-1)=='.') continue;
                            if (dotIndex==-1) continue;
                            // With "expr[1].val", nname is "expr[1]", cut to "expr" at the
                            // bracket, and aname is "val".
                            String nname=name.substring(0,dotIndex);
                            {
                                if (nname.indexOf('[')!=-1)
                                    nname=nname.substring(0,nname.indexOf('['));
                                String aname=name.substring(dotIndex+1);
                                // Only names already registered by a rule are given the attribute,
                                // so references to other names are dropped.
                                if (nonterminals.get(nname)!=null)
                                {
                                    CNonTerminalAttributes nat=(CNonTerminalAttributes)
                                    nonterminals.get(nname);
                                    nat.addAttribute(aname,0);
                                }
                            }
                    }
                }
                else if (token.type()==1)
                {

                    // Keyword branches may advance token past the keyword before the loop reads
                    // on.
                    if (token.value().equals("language"))
                    {
                        // The language name is the next token that is not type 12 or 14; the new
                        // CTLanguage becomes the parent of later lexicon and rule nodes.
                        token=nextTokenNoSpace(scan);
                        language=new CTLanguage(token.value(),token);
                        all.addNode(language);
                    }
                    else if (token.value().equals("lexicon"))
                    {
                        type=lexiconReading;
                        // Moves to the opening bracket so the loop resumes with the first lexicon
                        // entry.
                        token=nextBracketToken(scan);
                    }
                    else if (token.value().equals("rule"))
                    {
                        // Fresh counts for the rule; the rule name follows, after an optional
                        // "extends" or "overrides".
                        counts=new Hashtable();
                        token=nextTokenNoSpace(scan);
                        if (token.value().equals("extends") ||
                        token.value().equals("overrides")) token=nextToken(scan);
                        // Rule names are offered only while the scanner is still before the
                        // cursor, so rules whose names come after pos are not suggested.
                        if (scan.getPos()<pos) addElement(toComplete,complete,new CCompleteRecord(language,2,token.value()));
                        type=ruleReading;
                        rule=new CTRule(language,token.value(),token);
                        if (language!=null) language.rule.addNode(rule);
                        // prod is cleared so symbols are not appended to the previous rule's last
                        // production before a type 7 or 8 token starts a new one.
                        prod=null;
                        token=nextBracketToken(scan);
                    }
                    else if (token.value().equals("compute"))
                    {
                        // firstPos marks the block start for the cursor check; the bracket found
                        // by nextBracketToken is counted directly, since the loop will not see it
                        // again.
                        type=computeReading;
                        firstPos=scan.getPos();
                        nextBracketToken(scan);

                        blockCount++;
                        prod=null;
                    }
                }
            }
            // After the loop, a cursor between the last range start and the end of input, such as
            // inside an unclosed final block, uses the counts gathered last.
            if ((firstPos<=pos)&&(scan.getPos()>=pos))
            {
                finalCounts=counts;
            }
            System.out.println(finalCounts);
            // Builds attribute records only for nonterminals counted in finalCounts; each
            // attribute name is offered bare and with every index below the count.
            Enumeration keys=nonterminals.keys();
            while(keys.hasMoreElements())
            {
                String nonTerminal=(String)keys.nextElement();
                CNonTerminalAttributes attr=(CNonTerminalAttributes)
                nonterminals.get(nonTerminal);
                Vector attributeNames=attr.getAttributesName();
                if (finalCounts==null) continue;
                // E.g. count 2 and attribute val for expr give "expr.val", "expr[0].val" and
                // "expr[1].val", all kind 6.
                Integer count=(Integer)finalCounts.get(nonTerminal);
                if (count==null) continue;
                for (int i=0; i<attributeNames.size();i++){
                    String nname=attributeNames.elementAt(i).toString();
                    addElement(toComplete,complete,new CCompleteRecord(language, 6,nonTerminal+"."+nname));
                    for (int index=0; index<count.intValue();index++){
                        addElement(toComplete,complete,new CCompleteRecord(language, 6,nonTerminal+"["+index+"]."+nname));
                    }
                }
                // Names starting with '#' also get indexed forms of themselves plus value(), row()
                // and column() accessors, bare and indexed, as kind 1.
                if (nonTerminal.charAt(0)=='#'){
                    for (int index=0; index<count.intValue();index++){
                        addElement(toComplete,complete,new CCompleteRecord(language,1,nonTerminal+"["+index+"]"));
                    }
                    String nname="value()";
                    addElement(toComplete,complete,new CCompleteRecord(language,1,nonTerminal+"."+nname));
                    for (int index=0; index<count.intValue();index++){
                        addElement(toComplete,complete,new CCompleteRecord(language,1,nonTerminal+"["+index+"]."+nname));
                    }
                    nname="row()";
                    addElement(toComplete,complete,new CCompleteRecord(language,1,nonTerminal+"."+nname));
                    for (int index=0; index<count.intValue();index++){
                        addElement(toComplete,complete,new CCompleteRecord(language,1,nonTerminal+"["+index+"]."+nname));
                    }
                    nname="column()";
                    addElement(toComplete,complete,new CCompleteRecord(language,1,nonTerminal+"."+nname));
                    for (int index=0; index<count.intValue();index++){
                        addElement(toComplete,complete,new CCompleteRecord(language,1,nonTerminal+"["+index+"]."+nname));
                    }
                }
            }
        }
        catch(Exception e){
        }
        finally{
            try{
                // The stream is closed whether or not the scan failed; errors from close are
                // ignored.
                if (in!=null) in.close();
            }
            catch(Exception e){
            }
        }
    }
    /**
     * Variant of rescanCompletition that tracks the language only as a name string and builds no
     * tree. Its rule handling differs: a type 7 token counts the left side on a fresh table, a
     * type 8 token only updates leftSide, and first-seen type 5 symbols also update lastNonTerm.
     */
    private void rescanCompletition2o(String fileName, String toComplete,
            CompilerInputManager cim,Vector complete,int pos){
        InputStream in=cim.openFile(fileName);
        System.out.println("checking in "+fileName+" as "+in);
        Hashtable nonterminals=new Hashtable();
        Hashtable counts=new Hashtable();
        Hashtable finalCounts=null;
        String lastNonTerm="";
        String leftSide="";
        int blockCount=0;
        int firstPos=0;
        int lastPos=0;
        try{
            CCompleteScanner scan=new CCompleteScanner(in,fileName);
            final int lexiconReading=1;
            final int ruleReading=2;
            final int computeReading=5;
            int type=0;
            String language=null;
            CToken token;
            while((token=nextToken(scan)).type()!=-1)
            {
                if (type==lexiconReading)
                {

                    if (token.type()==12) token=nextTokenNoSpace(scan);
                    if ((token.type()==9)&&
                    (token.value().equals("}"))) type=0;
                    else {
                        if (token.type()==9) continue;
                        if (token.value().equals("extends") ||
                        token.value().equals("overrides")) token=nextToken(scan);
                        addElement(toComplete,complete,new CCompleteRecord(language, 1,"#"+token.value()));
                        while((token.type()!=-1)&&
                        (token.type()!=12))
                        {
                                token=nextToken(scan);
                        }
                    }
                }
                else if (type==ruleReading)
                {

                    if (token.type()==7)
                    {
                            // counts is replaced just before the lookup, so leftSide always starts
                            // at 1 here.
                            counts=new Hashtable();
                            Integer i=(Integer)counts.get(leftSide);
                            if (i==null) i=new Integer(1);
                            else i=new Integer(i.intValue()+1);
                            counts.put(leftSide,i);
                    }
                    else if (token.type()==8) leftSide=lastNonTerm;
                    else if (token.type()==3)
                    {
                            addElement(toComplete,complete,new CCompleteRecord(language, 3,token.value()));
                            if (nonterminals.get(token.value())==null)
                            {
                                nonterminals.put(token.value(),new CNonTerminalAttributes(token.value()));
                                lastNonTerm=token.value();
                            }
                            Integer i=(Integer)counts.get(token.value());
                            if (i==null) i=new Integer(1);
                            else i=new Integer(i.intValue()+1);
                            counts.put(token.value(),i);
                    }
                    else if (token.type()==5)
                    {
                            if (nonterminals.get(token.value())==null){
                                nonterminals.put(token.value(),new CNonTerminalAttributes(token.value()));
                                // Unlike rescanCompletition, a first-seen type 5 name also becomes
                                // lastNonTerm.
                                lastNonTerm=token.value();
                            }
                            Integer i=(Integer)counts.get(token.value());
                            if (i==null) i=new Integer(1);
                            else i=new Integer(i.intValue()+1);
                            counts.put(token.value(),i);

                    }
                    else if (token.type()==10)
                    {
                            addElement(toComplete,complete,new CCompleteRecord(language, 4,token.value()));
                    }
                }
                if (type==computeReading)
                {
                    if (token.type()==9)
                    {
                            if (token.value().equals("{")) blockCount++;
                            if (token.value().equals("}")) blockCount--;

                            if (blockCount==0)
                            {
                                lastPos=scan.getPos();
                                if ((firstPos<=pos)&&(lastPos>=pos))
                                {
                                    finalCounts=counts;
                                }
                                firstPos=lastPos;
                                counts=new Hashtable();
                                type=ruleReading;
                                continue;
                            }
                    }
                    if ((blockCount>0)&&((token.type()==10)||
                    (token.type()==4)
                    ))
                    {
                            int dotCount=0;
			    String name=token.value();
                            int lastInd=name.length();
                            for (int i=0;i<name.length();i++){
                                char ch=name.charAt(i);
                                if (Character.isDigit(ch)) continue;
                                if (Character.isLetter(ch)) continue;
                                if ((ch=='[')||(ch==']')) continue;
                                if (ch=='.'){
                                    if ((++dotCount)>1){
                                        lastInd=i;
                                        break;
                                    }
                                    else continue;
                                }
                                lastInd=i;
                                break;
                            }
                            name=name.substring(0,lastInd);
                            int dotIndex=name.indexOf('.');
                            if (lastInd==0) continue;
                            if (name.charAt(lastInd-1)=='.') continue;
                            if (dotIndex==-1) continue;
                            String nname=name.substring(0,dotIndex);
                            {
                                if (nname.indexOf('[')!=-1)
                                    nname=nname.substring(0,nname.indexOf('['));
                                String aname=name.substring(dotIndex+1);
                                if (nonterminals.get(nname)!=null)
                                {
                                    CNonTerminalAttributes nat=(CNonTerminalAttributes)
                                    nonterminals.get(nname);
                                    nat.addAttribute(aname,0);
                                }
                            }
                    }
                }
                else if (token.type()==1)
                {

                    // These keyword checks are separate ifs, so each one tests the token left by
                    // the branch before it.
                    if (token.value().equals("language"))
                    {
                        token=nextTokenNoSpace(scan);
                        language=token.value();
                    }
                    if (token.value().equals("lexicon"))
                    {
                        type=lexiconReading;
                        token=nextBracketToken(scan);
                    }
                    if (token.value().equals("rule"))
                    {
                        counts=new Hashtable();
                        token=nextTokenNoSpace(scan);
                        if (token.value().equals("extends") ||
                        token.value().equals("overrides")) token=nextToken(scan);
                        if (scan.getPos()<pos) addElement(toComplete,complete,new CCompleteRecord(language, 2,token.value()));
                        type=ruleReading;
                        token=nextBracketToken(scan);
                    }
                    if (token.value().equals("compute"))
                    {
                        type=computeReading;
                        firstPos=scan.getPos();
                        nextBracketToken(scan);
                        // The compute keyword's bracket is counted here, since the loop will not
                        // see it again.
                        blockCount++;
                    }
                }
            }
            if ((firstPos<=pos)&&(scan.getPos()>=pos))
            {
                finalCounts=counts;
            }
            System.out.println(finalCounts);
            Enumeration keys=nonterminals.keys();
            while(keys.hasMoreElements())
            {
                String nonTerminal=(String)keys.nextElement();
                CNonTerminalAttributes attr=(CNonTerminalAttributes)
                nonterminals.get(nonTerminal);
                Vector attributeNames=attr.getAttributesName();
                if (finalCounts==null) continue;
                Integer count=(Integer)finalCounts.get(nonTerminal);
                if (count==null) continue;
                for (int i=0; i<attributeNames.size();i++){
                    String nname=attributeNames.elementAt(i).toString();
                    addElement(toComplete,complete,new CCompleteRecord(language, 6,nonTerminal+"."+nname));
                    for (int index=0; index<count.intValue();index++){
                        addElement(toComplete,complete,new CCompleteRecord(language, 6,nonTerminal+"["+index+"]."+nname));
                    }
                }
                if (nonTerminal.charAt(0)=='#'){
                    for (int index=0; index<count.intValue();index++){
                        addElement(toComplete,complete,new CCompleteRecord(language,1,nonTerminal+"["+index+"]"));
                    }
                    String nname="value()";
                    addElement(toComplete,complete,new CCompleteRecord(language,1,nonTerminal+"."+nname));
                    for (int index=0; index<count.intValue();index++){
                        addElement(toComplete,complete,new CCompleteRecord(language,1,nonTerminal+"["+index+"]."+nname));
                    }
                    nname="row()";
                    addElement(toComplete,complete,new CCompleteRecord(language,1,nonTerminal+"."+nname));
                    for (int index=0; index<count.intValue();index++){
                        addElement(toComplete,complete,new CCompleteRecord(language,1,nonTerminal+"["+index+"]."+nname));
                    }
                    nname="column()";
                    addElement(toComplete,complete,new CCompleteRecord(language,1,nonTerminal+"."+nname));
                    for (int index=0; index<count.intValue();index++){
                        addElement(toComplete,complete,new CCompleteRecord(language,1,nonTerminal+"["+index+"]."+nname));
                    }
                }
            }
        }
        catch(Exception e){
        }
    }
    /**
     * Seeds the result with ten fixed keywords as kind 7 with no language, then adds what the file
     * scan finds. Every record passes the same prefix filter, so the result holds only names
     * starting with toComplete in sorted order; pos only affects which rule names and indexed
     * attributes are included.
     */
    public Vector getCompletition(String fileName, String toComplete,CompilerInputManager cim, int pos){
        long startTime=System.currentTimeMillis();
        Vector complete=new Vector();
        addElement(toComplete,complete,new CCompleteRecord(null, 7,"language"));
        addElement(toComplete,complete,new CCompleteRecord(null, 7,"extends"));
        addElement(toComplete,complete,new CCompleteRecord(null, 7,"lexicon"));
        addElement(toComplete,complete,new CCompleteRecord(null, 7,"rule"));
        addElement(toComplete,complete,new CCompleteRecord(null, 7,"overrides"));
        addElement(toComplete,complete,new CCompleteRecord(null, 7,"import"));
        addElement(toComplete,complete,new CCompleteRecord(null, 7,"attributes"));
        addElement(toComplete,complete,new CCompleteRecord(null, 7,"method"));
        addElement(toComplete,complete,new CCompleteRecord(null, 7,"epsilon"));
        addElement(toComplete,complete,new CCompleteRecord(null, 7,"compute"));
        // The scan works on the same Vector, so its records merge into the keyword list in sorted
        // order.
        rescanCompletition(fileName,toComplete,cim,complete,pos);
        // Prints the elapsed time in seconds; dividing by 1000. makes it a fractional double.
        System.out.println("Scan took: "+(System.currentTimeMillis()-startTime)/1000.+" s"
        );
        return complete;
    }
}
