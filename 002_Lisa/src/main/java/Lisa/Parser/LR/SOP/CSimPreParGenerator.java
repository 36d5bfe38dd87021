/*
 * Checks a grammar for simple precedence and turns it into parser source. The constructor sorts
 * symbols into name-keyed tables and records each production's first and last symbols in two
 * matrices. From those it derives a relation matrix with two extra indices, setting GramarError
 * when a cell would get a second relation, two nonterminals share a right-hand side or the list
 * reports empty rules. generateParser then copies a template, replacing %0 to %9 with generated
 * text, and writes nothing when GramarError is set; canGenerate reports the same flag.
 */
package Lisa.Parser.LR.SOP;

import Lisa.Interface.CMessage;
import Lisa.Interface.OutputStreamFactory;
import Lisa.Interface.TemplateSource;
import Lisa.Parser.CMatrix;
import Lisa.Parser.CParseSymbolCategory;
import Lisa.Parser.CParseSymbolNonTerm;
import Lisa.Parser.CParseSymbolTerm;
import Lisa.Parser.CProduction;
import Lisa.Parser.CTermNonTerm;
import Lisa.Parser.CTermNonTermList;
import Lisa.Parser.ParserGenerator;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Simple precedence parser generator
 */

public class CSimPreParGenerator implements ParserGenerator {
    /**
     *	Hashtable for temrinals
     */
    private Hashtable ParSymTermTable;
    /**
     *	Hashtble for non terminals
     */
    private Hashtable ParSymNonTermTable;
    /**
     *	Hashtable for categories
     */
    private Hashtable ParSymCategoryTable;
    /**
     *	Relational matrix of terminals and non terminals
     */
    private CRelMatrix RelMatrix;
    /**
     * Terminals and non terminals with their productions
     */
    private CTermNonTermList TermNonTermList;
    /**
     * Were there errors in grammar
     */
    boolean GramarError=false;
    /**
     * Reader for the template
     */
    private InputStreamReader Reader;
    /**
     * Writer, for writing to java file
     */
    private PrintWriter Writer;
    /**
     * Create object
     */
    public CSimPreParGenerator(CTermNonTermList aSymbols)  {
        // Conflicts are reported through CMessage and recorded in GramarError rather than thrown;
        // a null list only sets the flag and leaves the tables and matrices null, which
        // generateParser never reaches because it returns early on the flag.
        int i,j,k,m,n,SizeS1,SizeS2;
        int x,y;
        TermNonTermList=aSymbols;
        if (aSymbols==null) {
            GramarError=true;
            return;
        }
        int Size=aSymbols.size();
        // The three tables map symbol names to parse symbols and are written out later as code by
        // %3, %5 and %7.
        ParSymTermTable=new Hashtable();
        ParSymNonTermTable=new Hashtable();
        ParSymCategoryTable=new Hashtable();
        CTermNonTerm TermNonTerm;
        //Temporal matrices
        CMatrix LMatrix=new CMatrix(Size,Size);
        CMatrix RMatrix=new CMatrix(Size,Size);
        // The relation matrix has two indices beyond the symbols, Size and Size+1, filled after
        // the production walk; with Size=5 it is 7 by 7 and indices 5 and 6 are the extra ones.
        RelMatrix=new CRelMatrix(Size+2);
        CMessage.getMessage().print("Generating L and R matrices ....");
        //Create matrices L and R;
        for(i=0;i<Size;i++) {
            // Each symbol lands in exactly one table: nonterminals, terminals whose
            // getTermOrCategory is true, or categories otherwise; Hashtable.put means a later
            // symbol with the same name replaces an earlier one.
            TermNonTerm=aSymbols.elementAt(i);
            int ProdCount=TermNonTerm.getProdCount();
            if (!(TermNonTerm.isTerminal()))  {
                ParSymNonTermTable.put(TermNonTerm.getName(),
                new CParseSymbolNonTerm(TermNonTerm.getName(),
                TermNonTerm.getLocalId(),
                false));
            } else {
                if (TermNonTerm.getTermOrCategory()) {
                        ParSymTermTable.put(
                        TermNonTerm.getName(),new CParseSymbolTerm(
                        TermNonTerm.getName(),
                        TermNonTerm.getLocalId(),
                        false));
                    } else {
                    ParSymCategoryTable.put(TermNonTerm.getName(),
                        new CParseSymbolCategory(
                            TermNonTerm.getName(),
                            TermNonTerm.getLocalId()));
                    }
                }
            if (!(TermNonTerm.isTerminal())) {
                for(j=0;j<ProdCount;j++) {
                    CProduction Production=TermNonTerm.productionAt(j);
                    //Prejmi produkcijo
                    int ProdSize=Production.size();
                    // Empty productions mark nothing; otherwise the row is the local id of the
                    // first (L) or last (R) symbol and the column is the nonterminal's list
                    // position i, so X -> a B at position 2 marks L at (id of a, 2) and R at (id
                    // of B, 2).
                    if (ProdSize>0) {
                        int IndexL=Production.elementAt(0).getLocalId();
                        int IndexR=Production.elementAt(ProdSize-1).getLocalId();
                        LMatrix.setPosition(IndexL,i,true);
                        RMatrix.setPosition(IndexR,i,true);
                    }
                }
            }
        }
        //Create transitive closure in matrices L and R
        CMatrix LTranMatrix=LMatrix.makeTransitiveClosure();
        CMatrix RTranMatrix=RMatrix.makeTransitiveClosure();
        CMessage.getMessage().print("Generating precedence relation matrix...");
        //Create relation matrix
        for (i=0;i<Size;i++) {
            TermNonTerm=aSymbols.elementAt(i);
            int ProdCount=TermNonTerm.getProdCount();
            //Build from Production
            for(j=0;j<ProdCount;j++) {
                CProduction Production=TermNonTerm.productionAt(j);
                int ProdSize=Production.size();
                // Productions with two or more symbols are walked as adjacent pairs (A, B); for X
                // -> a B c the pairs are (a, B) and then (B, c).
                if (ProdSize>1) {
                    //Walk through neighbouring symbol pairs of the production
                    for(k=0;k<ProdSize-1;k++) {
                        CTermNonTerm TermNonTermA=Production.elementAt(k);
                        CTermNonTerm TermNonTermB=Production.elementAt(k+1);
                        // Every relation between a left symbol and a right one is stored at row
                        // right, column left, which is why B comes first here; a cell already
                        // holding a different relation is a conflict.
                        if  (!(RelMatrix.setEqual(TermNonTermB.getLocalId(),
                            TermNonTermA.getLocalId())))  {
                            multiplyRelationError(TermNonTermA.getName(),
                                TermNonTermB.getName());
                            GramarError=true;
                        }
                        n=TermNonTermB.getLocalId();
                        // Only a nonterminal B adds lower relations: each symbol m that
                        // LTranMatrix marks against B gets lower with A, stored at row m, column
                        // A.
                        if  (!(TermNonTermB.isTerminal()))     {
                            for(m=0;m<Size;m++) {
                                if (LTranMatrix.getPosition(m,n)) {
                                    if  (!(RelMatrix.setLower(m,TermNonTermA.getLocalId())))  {
                                        CTermNonTerm collision=null;
                                        //Kot argument error
                                        for(int q=0;q<aSymbols.size();q++) {
                                            // The conflict message needs a name, so the list is
                                            // scanned for the symbol whose local id is m; if
                                            // several match, the last one found is used.
                                            if (aSymbols.elementAt(q).getLocalId()==m) collision=aSymbols.elementAt(q);
                                        }
                                        multiplyRelationError(collision.getName(),
                                            TermNonTermA.getName());
                                        GramarError=true;
                                    }
                                }
                            }
                        }
                        //Refleksivna in tranzitivna zapiranja matrike
                        CMatrix LReflTranMatrix=LMatrix.makeReflexiveTransitiveClosure();
                        // S1 takes the indices RTranMatrix marks against A and stays empty when A
                        // is a terminal, so a terminal on the left adds no higher relations; S2
                        // takes the indices the reflexive-transitive L matrix marks against B.
                        Vector S1=new Vector();
                        Vector S2=new Vector();
                        if  (!(TermNonTermA.isTerminal())) {
                            n=TermNonTermA.getLocalId();
                            for(int index=0;index<Size;index++) {
                                //Jump is inverse
                                if (RTranMatrix.getPosition(index,n)) {
                                    S1.addElement(new Integer(index));
                                }
                            }
                        }
                        n=TermNonTermB.getLocalId();
                        for(int index=0;index<Size;index++) {
                            if (LReflTranMatrix.getPosition(index,n)) {
                                S2.addElement(new Integer(index));
                            }
                        }
                        SizeS1=S1.size();
                        SizeS2=S2.size();
                        // Each x from S2 and y from S1 gets higher at row x, column y; with S1={4}
                        // and S2={2,3} the cells (2,4) and (3,4) are set.
                        for(int i1=0;i1<SizeS2;i1++) {
                            for(int j1=0;j1<SizeS1;j1++) {
                                y=((Integer)S1.elementAt(j1)).intValue();
                                x=((Integer)S2.elementAt(i1)).intValue();
                                if  (!(RelMatrix.setHigher(x,y)))  {
                                    CTermNonTerm collisionA=null;
                                    CTermNonTerm collisionB=null;
                                    //Handle arguments to error handler
                                    for(int q=0;q<aSymbols.size();q++) {
                                        // One scan names both symbols; the message lists the left
                                        // symbol y before the right symbol x.
                                        if (aSymbols.elementAt(q).getLocalId()==x) collisionA=aSymbols.elementAt(q);
                                        if (aSymbols.elementAt(q).getLocalId()==y) collisionB=aSymbols.elementAt(q);
                                    }
                                    multiplyRelationError(collisionB.getName(),
                                        collisionA.getName());
                                    GramarError=true;
                                }
                            }
                        }
                    }
                }
            }
        }
        // An extra index as left neighbour of symbol i gives lower and symbol i as left neighbour
        // of an extra index gives higher, so with Size=5 cells (0..4, 5) and (0..4, 6) hold lower
        // while (5, 0..4) and (6, 0..4) hold higher.
        for(i=0;i<Size;i++) {
            RelMatrix.setLower(i,Size);
            RelMatrix.setLower(i,Size+1);
            RelMatrix.setHigher(Size,i);
            RelMatrix.setHigher(Size+1,i);
        }
        
        //No two productions may have the same right-hand side
        if (sameRightHandError())  GramarError=true;
        //No rules with  empty right hand side are allowed
        if (emptyRulesError())  GramarError=true;
    }
    public String getParserGeneratorName() {
        return "Simple Precedence Parser Generator";
    }
    /**
     * Only prints the message; each caller sets GramarError itself.
     */
    private void multiplyRelationError(String aSymbol1,String aSymbol2) {
        CMessage.getMessage().error("For \""+aSymbol1+"\" and\" "+aSymbol2+"\" exist more than one relation.");
    }
    private boolean emptyRulesError() {
        // The decision rests entirely on the list's hasEpsilon answer; the constructor turns true
        // into GramarError.
        if (TermNonTermList.hasEpsilon()) {
            CMessage.getMessage().error("Empty rules are not allowed");
            return true;
        }
        return false;
    }
    private boolean sameRightHandError()  {
        int Size=TermNonTermList.size();
        // Only two different nonterminals are compared, never a nonterminal with itself; pairs
        // with both indices between 1 and Size-2 are tried in both orders, and the first match
        // ends the search after a single error message.
        for(int i=0;i<Size-1;i++)  {
            CTermNonTerm TermNonTerm1=TermNonTermList.elementAt(i);
            for(int j=1;j<Size;j++) {
                CTermNonTerm TermNonTerm2=TermNonTermList.elementAt(j);
                if ((i==j)||(TermNonTerm1.isTerminal())||(TermNonTerm2.isTerminal())) continue;
                if (searchEqual(TermNonTerm1,TermNonTerm2)) {
                    CMessage.getMessage().error("No two production can have the same right-hand side");
                    return true;
                }
            }
        }
        return false;
    }
    private boolean  searchEqual(CTermNonTerm TermNonTerm1,CTermNonTerm TermNonTerm2) {
        int Size1=TermNonTerm1.getProdCount();
        int Size2=TermNonTerm2.getProdCount();
        // Every production of the first nonterminal is compared with every production of the
        // second; the first equal pair is printed and true is returned.
        for(int i=0;i<Size1;i++)  {
            CProduction Production1=TermNonTerm1.productionAt(i);
            for(int j=0;j<Size2;j++)  {
                CProduction Production2=TermNonTerm2.productionAt(j);
                if (equalProd(Production1,Production2)) {
                    CMessage.getMessage().print(Production1.toString());
                    CMessage.getMessage().print(Production2.toString());
                    return true;
                }
            }
        }
        return false;
    }
    private boolean equalProd(CProduction aProd1,CProduction aProd2) {
        int Size1=aProd1.size();
        int Size2=aProd2.size();
        // Different lengths fail at once; otherwise symbols are compared position by position with
        // equals, so two empty productions count as equal.
        if (Size1!=Size2) return false;
        for (int i=0;i<Size1;i++) {
            CTermNonTerm TermNonTerm=aProd1.elementAt(i);
            if (!(TermNonTerm.equals(aProd2.elementAt(i)))) return false;
        }
        return true;
    }
    private int readInput() {
        int c=-1;
        // Returns -1 both at end of input and after a read error, so the template loop in
        // generateParser stops in either case.
        try   {
            c=Reader.read();
        } catch (IOException e) {
            CMessage.getMessage().error("Ne morem brati datoteke"+e.toString());
        }
        return c;
    }
    /**
     * Generate parser source from the template
     */
    public boolean generateParser(OutputStreamFactory pOutputStream,
        String aClassName,
        TemplateSource pTemplateSource) {
        int c;
        OutputStream aGeneratedSource=pOutputStream.createDefaultStream();
        InputStream aTemplate=pTemplateSource.getDeafaultTemplate();
        // On grammar errors this returns false before anything is written, closing both streams
        // already obtained from their sources.
        if(GramarError) {
            closeQuietly(aGeneratedSource);
            closeQuietly(aTemplate);
            return false;
        }
        // Reader and Writer live in fields because readInput and the parameter methods use them,
        // so those helpers only work during this call.
        Reader=new InputStreamReader(aTemplate);
        Writer=new PrintWriter(aGeneratedSource);
        while((c=readInput())!=-1) {
            // A percent sign and the character after it are both consumed; a digit selects a
            // substitution, while any other character or end of input drops both, so %% writes
            // nothing and 'class %0 {' with class name Foo becomes 'class Foo {'.
            if ((char) c=='%') {
                c=readInput();
                switch (c) {
                case '0':
                    Writer.print(aClassName);
                    break;
                case '1':
                    parameter1();
                    break;
                case '2':
                    parameter2();
                    break;
                case '3':
                    parameter3();
                    break;
                case '4':
                    // %4, %6 and %8 write only the table field names as text, whereas %3, %5 and
                    // %7 write the statements that fill those tables.
                    Writer.print("ParSymNonTermTable");
                    break;
                case '5':
                    parameter5();
                    break;
                case '6':
                    Writer.print("ParSymTermTable");
                    break;
                case '7':
                    parameter7();
                    break;
                case '8':
                    Writer.print("ParSymCategoryTable");
                    break;
                case '9':
                    parameter9();
                    break;
                }
            } else Writer.print((char) c);
        }
        // Closing the PrintWriter flushes its buffer and closes the output stream it wraps, and
        // closing the reader closes the template stream.
        Writer.close();
        closeQuietly(Reader);
        CMessage.getMessage().print("Done");
        return true;
    }
    private void closeQuietly(Closeable aStream) {
        // Null streams are skipped and close failures ignored, so cleanup never throws.
        if (aStream==null) return;
        try {
            aStream.close();
        } catch (IOException e) {
        }
    }
    public boolean canGenerate()  {
        // Within this class only the constructor sets the flag, so the answer is fixed once the
        // object is built.
        return !GramarError;
    }
    
    public String getPreferredTemplateName() {
        return "($TEMPLATES)/Parser/LR/SOP.template";
    }
    
    private void parameter1() {
        int i,j;
        // Writes the whole relation matrix as a nested array initializer in row order, because
        // getPosition(j,i) reads row i, column j; a 2 by 2 matrix with rows 0,1 and 3,0 comes out
        // as {{0,1 },{3,0 }} spread over lines, with commas only between elements.
        Writer.print("{");
        int Size=RelMatrix.size();
        for(i=0;i<Size;i++) {
            Writer.print("\n                {");
            for(j=0;j<Size;j++)  {
                Writer.print(RelMatrix.getPosition(j,i));
                if (j<Size-1) Writer.print(",");
            }
            Writer.print(" }");
            if (i<Size-1) Writer.print(",");
        }
        Writer.print("}");
    }
    private void parameter2() {
        // The printed size counts the two extra indices, so it is the symbol count plus two.
        Writer.print(RelMatrix.size());
    }
    private void parameter3() {
        // One put statement per terminal, in the Hashtable's key order, which need not match
        // insertion order; each statement rebuilds the symbol from its name, id and isTerminal
        // flag.
        Writer.println("    ParSymTermTable=new Hashtable();");
        CParseSymbolTerm ParseSymbol;
        Enumeration e=ParSymTermTable.keys();
        while (e.hasMoreElements()) {
            String Ime=(String) e.nextElement();
            Writer.print("    ParSymTermTable.put(\"");
            Writer.print(Ime);
            Writer.print("\",");
            ParseSymbol=(CParseSymbolTerm) ParSymTermTable.get(Ime);
            Writer.print("new CParseSymbolTerm(\"");
            Writer.print(ParseSymbol.getName());
            Writer.print("\",");
            Writer.print(ParseSymbol.getId());
            if (ParseSymbol.isTerminal())
                Writer.println(",true));");
            else Writer.println(",false));");
        }
    }
    private void parameter5() {
        Writer.println("     ParSymNonTermTable=new Hashtable();");
        CParseSymbolNonTerm ParseSymbol;
        Enumeration e=ParSymNonTermTable.keys();
        while (e.hasMoreElements()) {
            String Ime=(String) e.nextElement();
            Writer.print("    ParSymNonTermTable.put(\"");
            Writer.print(Ime);
            Writer.print("\",");
            ParseSymbol=(CParseSymbolNonTerm) ParSymNonTermTable.get(Ime);
            Writer.print("new CParseSymbolNonTerm(\"");
            Writer.print(ParseSymbol.getName());
            Writer.print("\",");
            Writer.print(ParseSymbol.getId());
            if (ParseSymbol.isTerminal())
                Writer.println(",true));");
            else Writer.println(",false));");
        }
    }
    private void parameter7() {
        // Categories are rebuilt from name and id only, with no terminal flag.
        Writer.println("      ParSymCategoryTable=new Hashtable();");
        CParseSymbolCategory ParseSymbol;
        Enumeration e=ParSymCategoryTable.keys();
        while (e.hasMoreElements())   {
            String Ime=(String) e.nextElement();
            Writer.print("    ParSymCategoryTable.put(\"");
            Writer.print(Ime);
            Writer.print("\",");
            ParseSymbol=(CParseSymbolCategory) ParSymCategoryTable.get(Ime);
            Writer.print("new CParseSymbolCategory(\"");
            Writer.print(ParseSymbol.getName());
            Writer.print("\",");
            Writer.print(ParseSymbol.getId());
            Writer.println("));");
        }
    }
    private void parameter9() {
        // FirstSymbol stays -1 when no symbol is flagged as starting; with several flagged, the
        // last one in the list wins.
        int FirstSymbol=-1;
        int i,j,k;
        Writer.println("      Vector Productions=new Vector();");
        Writer.println("      CProd Prod;");
        Writer.println("      Vector Production;");
        int Size=TermNonTermList.size();
        // Names are stored by list position i, not by local id, so the generated SymbolsTable
        // follows list order.
        String [] Symbols=new String[Size];
        for(i=0;i<Size;i++) {
            CTermNonTerm TermNonTerm=TermNonTermList.elementAt(i);
            Symbols[i]=TermNonTerm.getName();
            if  (TermNonTerm.isStartingSymbol()) FirstSymbol=TermNonTerm.getLocalId();
            int ProdCount=TermNonTerm.getProdCount();
            if (ProdCount>0) {
                //Get productions
                for(j=0;j<ProdCount;j++) {
                    CProduction Production=TermNonTerm.productionAt(j);
                    // Each production becomes a vector of its symbols' local ids followed by a
                    // CProd with the left side's local id and the production number; production 2
                    // with left side id 1 and symbols with ids 3 and 5 emits addElement(new
                    // Integer(3)), addElement(new Integer(5)) and new CProd(1,2,Production).
                    Writer.println("\n        Production=new Vector();");
                    int ProdSize=Production.size();
                    for(k=0;k<ProdSize;k++) {
                        CTermNonTerm Element=Production.elementAt(k);
                        Writer.print("       Production.addElement(new Integer(");
                        Writer.print(Element.getLocalId());
                        Writer.println("));\n");
                    }
                    Writer.print("       Prod=new CProd(");
                    int IndexLeftSide=Production.getLeftSide().getLocalId();
                    Writer.print(IndexLeftSide);
                    Writer.print(',');
                    int ProdNumber=Production.getProdNumber();
                    Writer.print(ProdNumber);
                    Writer.println(",Production);");
                    Writer.println("      Productions.addElement(Prod);\n");
                }
            }
        }
        Writer.print("      String SymbolsTable[]=new String[");
        Writer.print(Size);
        Writer.println("];");
        for(i=0;i<Symbols.length;i++) {
            Writer.print("     SymbolsTable[");
            Writer.print(i);
            Writer.print("]=\"");
            Writer.print(Symbols[i]);
            Writer.println("\";\n");
        }
        // The generated CSymbols call gets the names, the productions and the starting symbol's
        // local id, or -1 when there is none.
        Writer.print("      Symbols=new CSymbols(SymbolsTable,Productions,");
        Writer.print(FirstSymbol);
        Writer.print(");\n");
    }
}
