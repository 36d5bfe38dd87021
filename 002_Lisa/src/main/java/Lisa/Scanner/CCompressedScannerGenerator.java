/*
 * Generates scanner source text by copying a skeleton stream and replacing percent escapes with
 * tables and code taken from a finished automata. WriteScanner reads the skeleton one byte at a
 * time; on a percent sign, the following character selects what is written. Escapes 6 and 7 first
 * read two more percent-terminated fields from the skeleton. The edge table is run-length encoded
 * row by row, optionally against the previous row, so the skeleton must contain matching decoding
 * code. Semantics functions come either from the caller or from the vector held since
 * construction, and are indexed by finite state type.
 */
package Lisa.Scanner;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;

/**
 * This classs represents scanner generator - interface. It gets at input skeleton of scanner and
 * generates Java class with a given name.
 * Source for scanner can be in any language, because it is writen using interface.
 * Scanner generator uses RLE algoritem combined with Backward Compressio. Automata
 * triming done by automata geenrator also is used to reduce memory size.
 */
public class CCompressedScannerGenerator  implements ScannerGenerator {
    Automata automata;
    /**
     * Semantics functions indexed by finite type; this stays null when the single-automata
     * constructor is used.
     */
    java.util.Vector semanticsFunctions;

    /**
     * Make instance of this
     * @param aAutomata
     */
    public CCompressedScannerGenerator(Automata aAutomata) {
        automata = aAutomata;
    }

    /**
     * Make instance of this
     * @param aAutomatas
     */
    public CCompressedScannerGenerator(java.util.Hashtable aAutomatas) {
        // The table must map "default" to an Automata and "$semantics$" to a Hashtable whose
        // "default" entry is the Vector of semantics functions; a missing "$semantics$" entry ends
        // in a NullPointerException.
        this((Automata)((java.util.Hashtable)aAutomatas).get("default"));
        semanticsFunctions = (java.util.Vector)((java.util.Hashtable)((java.util.Hashtable)aAutomatas).get("$semantics$")).get("default");
    }

    /**
     * Write scanner
     * @param aOutput
     * @param aCode
     * @param aClassName
     * @param aSemanticsFunctions
     * @exception Exception
     */
    public void WriteScanner(OutputStream aOutput, InputStream aCode, String aClassName, java.util.Vector aSemanticsFunctions) throws Exception {
        // A null argument falls back to the constructor's vector, which can itself be null.
        if (aSemanticsFunctions == null) aSemanticsFunctions = semanticsFunctions;
        PrintWriter Out = new PrintWriter(aOutput);
        int Char;
        Out.print("//Lisa 2.0  \n");
        Out.print("//Laboratory for Computer Arhitectures and Programming Languages \n");
        // Characters other than percent signs are copied unchanged; each read returns one byte,
        // which is cast straight to a char.
        while ((Char = aCode.read()) != -1) {
            if ((char)Char == '%') {
                Char = aCode.read();
                switch ((char) Char) {
                // Escapes: 0 class name, 1 edge table, 2 type per state, 3 name per type, 4 start
                // state, 5 highest state, 8 all finite types per state, 9 named type constants, A
                // highest character, X highest type.
                case '0':
                    Out.print(aClassName);
                    break;
                case '1':
                    writeEdges(Out, automata);
                    break;
                case '2':
                    writeFiniteTypes(Out, automata);
                    break;
                case '3':
                    writeFiniteNames(Out, automata);
                    break;
                case '4':
                    Out.print(automata.getStartState());
                    break;
                case '5':
                    Out.print(automata.getMaxState());
                    break;
                // The skeleton continues with the type text up to the next percent sign, then the
                // call arguments up to another; for example, %6return%text% makes each case read
                // "case 3 : return  sID(text); break;".
                case '6': {
                    String Type = "";
                    String Arguments = "";
                    while ((Char = aCode.read()) != '%' && Char != -1) {
                        Type = Type + (char)Char;
                    }
                    while ((Char = aCode.read()) != '%' && Char != -1) {
                        Arguments = Arguments + (char)Char;
                    }
                    writeSemanticsDecision(Out, automata, Arguments, Type, aSemanticsFunctions);
                }
                break;

                // This reads a prefix such as modifiers and return type, then the parameter list,
                // each ended by a percent sign, and emits one method per distinct state name.
                case '7': {
                    String Prefix = "";
                    String Args = "";
                    while ((Char = aCode.read()) != '%' && Char != -1) {
                        Prefix = Prefix + (char)Char;
                    }
                    while ((Char = aCode.read()) != '%' && Char != -1) {
                        Args = Args + (char)Char;
                    }
                    writeSemanticsFunctions(Out, automata, aSemanticsFunctions, Prefix, Args);
                }
                break;

                case '8':
                    writeAllFiniteTypes(Out, automata);
                    break;

                case '9':
                    writeFiniteConstants(Out, automata);
                    break;

                case 'A':
                    Out.print(automata.getMaxChar());
                    break;

                case 'X':
                    Out.print(automata.getMaxType());
                    break;

                // Unknown escapes are written back with their percent sign, so other percent text
                // in the skeleton survives.
                default:
                    Out.print("%"+(char)Char);
                }
            } else {
                Out.print((char) Char);
            }
        }
        // The flush is needed because the PrintWriter buffers; the stream is not closed, which
        // leaves that to the caller.
        Out.flush();
    }

    /**
     * Write edge table. Each row is run-length encoded, either directly (mode 0)
     * or as difference to the previous row (mode 1), whichever gives fewer runs.
     * @param aOut
     * @param aAutomata
     * @exception Exception
     */
    private void writeEdges(PrintWriter aOut, Automata aAutomata) throws Exception {
        aOut.print("{");
        aOut.print("  // max char " + aAutomata.getMaxChar() + "\n");
        for (int i = 0; i <= aAutomata.getMaxState(); i++) {
            aOut.print("                        {");
            // Row 0 has no predecessor, so it is always written directly.
            int Mode = 0; // 0 or 1

            if ( i > 0) {
                // Count0 and Count1 count value changes along the row, that is runs minus one, for
                // the direct and the difference encodings. For example, a row 3,4,5,6 under
                // 2,3,4,5 gives Count0 = 3, and the differences 1,1,1,1 give Count1 = 0.
                int Count0 = 0,LastCode0 = aAutomata.getEdge(i, 0), LastRepeated0 = 1;
                int Count1 = 0,LastCode1 = aAutomata.getEdge(i, 0)-aAutomata.getEdge(i -1, 0), LastRepeated1 = 1;

                for (int j = 1; j <= aAutomata.getMaxChar(); j++) {
                    int edge0 = aAutomata.getEdge(i, j);
                    // With CDeterministicAutomata, missing edges come back as -1 and take part in
                    // the subtraction like any state number.
                    int edge1 = edge0 - aAutomata.getEdge(i-1, j);
                    if (LastCode0 == edge0) {
                        LastRepeated0++;
                    }else {
                        LastRepeated0 = 1;
                        LastCode0 = edge0;
                        Count0 ++;
                    }
                    if (LastCode1 == edge1) {
                        LastRepeated1++;
                    }else {
                        LastRepeated1 = 1;
                        LastCode1 = edge1;
                        Count1 ++;
                    }
                }
                // Difference mode is chosen only when it gives strictly fewer runs, and ties stay
                // direct; in the example above the row is written as 1,1,4, meaning mode 1 and the
                // value 1 repeated four times.
                if (Count1 < Count0) Mode = 1;
            }

            // Each row is the mode followed by value,count pairs. A pair is flushed whenever the
            // value changes, and the last pair after the loop, so every row ends with at least one
            // pair.
            int LastCode = aAutomata.getEdge(i, 0), LastRepeated = 1;
            aOut.print(Mode+",");
            for (int j = 1; j <= aAutomata.getMaxChar(); j++) {
                int edge;
                if (Mode == 0 ) {
                    edge = aAutomata.getEdge(i, j);
                }else {
                    edge =  aAutomata.getEdge(i, j)-aAutomata.getEdge(i-1, j);
                }
                if (LastCode == edge) {
                    LastRepeated++;
                }else {
                    aOut.print(LastCode + "," + LastRepeated + ",");
                    LastRepeated = 1;
                    LastCode = edge;
                }
            }
            aOut.print(LastCode + "," + LastRepeated);
            aOut.print(" }");
            // Rows are comma-separated except after the last, which gives a Java-style nested
            // array initializer.
            if (i != aAutomata.getMaxState()) {
                aOut.print(", ");
            }
            aOut.println();
        }
        aOut.println("  }");
    }

    /**
     * Write all finite types
     * @param aOut
     * @param aAutomata
     */
    private void writeAllFiniteTypes(PrintWriter aOut, Automata aAutomata) {
        aOut.print("{");

        for (int i = 0; i <=  aAutomata.getMaxState(); i++) {
            if (i != 0) aOut.print(",\n  ");
            aOut.print(  " {");
            // From each state's finite vector, the entries from index 1 on are written as ints;
            // element 0 is skipped and a null vector gives an empty row. For example, a vector of
            // size 3 ending in 4 and 7 gives { 4, 7 }.
            java.util.Vector g = aAutomata.getFiniteVector(i);
            if (g != null) {
                for (int j = 1; j < g.size(); j++) {
                    if (j > 1 )aOut.print(", ");
                    aOut.print(""+((Integer) g.elementAt(j)).intValue());
                }
            }
            aOut.print(" }");
        }
        aOut.print("}");
    }

    /**
     * Write finite types
     * @param aOut
     * @param aAutomata
     */
    private void writeFiniteTypes(PrintWriter aOut, Automata aAutomata) {
        aOut.print("{ \n       ");
        for (int i = 0; i <= aAutomata.getMaxState(); i++) {
            try {
                // There is one entry per state in state order, and -1 stands for any state whose
                // type lookup throws.
                aOut.print(aAutomata.getFiniteStateType(i));
            } catch (Exception aException) {
                aOut.print(-1);
            }
            if (i != aAutomata.getMaxState()) {
                aOut.print(", ");
            }
        }
        aOut.println("\n  }");
    }

    /**
     * Write finite names
     * @param aOut
     * @param aAutomata
     */
    private void writeFiniteNames(PrintWriter aOut, Automata aAutomata) {
        aOut.print("{ \n       ");
        int Count = 0;
        // Entries are indexed by type and empty names become null, but a run of them is written
        // only once a later non-empty name follows, and any trailing run collapses into the single
        // closing null. For example, names ID at type 1 and NUM at type 4, with empty names
        // elsewhere up to type 5, give null, "ID",null, null, "NUM",null.
        for (int i = 0; i <=  aAutomata.getMaxType(); i++) {
            String Temp = aAutomata.getName(i);
            if ( Temp.length() != 0) {
                for(int k =0; k < Count; k++) aOut.print("null, ");
                Count = 0;
                aOut.print("\"" + Temp + "\",");
            }else {
                Count++;
            }
        }
        aOut.print("null");
        aOut.println("\n  }");
    }

    /**
     * Turn a token name into an identifier part: '.' becomes '_' and '_' becomes '__'
     * @param aName
     * @return identifier part
     */
    private String giveName(String aName) {
        // Doubling underscores keeps names distinct after dots are replaced: a.b becomes a_b,
        // while a_b becomes a__b.
        String s = "";
        for (int i = 0; i < aName.length(); i++) {
            switch (aName.charAt(i)) {
            case '.':
                s=s+"_";
                break;

            case '_':
                s=s+"__";
                break;

            default:
                s=s+aName.charAt(i);
            }
        }
        return s;
    }

    /**
     * Write finite constants
     * @param aOut
     * @param aAutomata
     */
    private void writeFiniteConstants(PrintWriter aOut, Automata aAutomata) {
        // Type 0 gets no constant; a type 4 named NUM yields public static final int cNUM = 4;.
        for (int i = 1; i <= aAutomata.getMaxType(); i++) {
            String Temp = aAutomata.getName(i);
            if (Temp != null && Temp.length() != 0) {
                aOut.print("\n   public static final int c"+giveName(Temp)+" = "+i+";");
            }
        }
    }

    /**
     * Write semantics decision
     * @param aOut
     * @param aAutomata
     * @param aCallArguments
     * @param aType
     * @param aSemantics
     */
    private void writeSemanticsDecision(PrintWriter aOut, Automata aAutomata, String aCallArguments, String aType, java.util.Vector aSemantics) {
        // This holds the types already handled, so each type gets one case line, named after the
        // first state carrying it.
        java.util.Vector Added = new java.util.Vector();

        for (int i = 0; i <= aAutomata.getMaxState(); i++) {
            try {
                int Type = aAutomata.getFiniteStateType(i);
                if (Added.indexOf(new Integer(Type)) == -1) {
                    if (aSemantics.elementAt(Type) != null) {
                        aOut.println("     case " + aAutomata.getFiniteStateType(i) + " : " + aType + "  s" + aAutomata.getFiniteStateName(i) + "(" + aCallArguments + "); break;");
                    }
                    Added.addElement(new Integer(Type));
                }
            }catch (Exception aException) {}
        }
    }

    /**
     * Write semantics functions
     * @param aOut
     * @param aAutomata
     * @param aSemanticFunction
     * @param aPrefix
     * @param aArgs
     */
    private void writeSemanticsFunctions(PrintWriter aOut, Automata aAutomata, java.util.Vector aSemanticFunction, String aPrefix, String aArgs) {
        if (aSemanticFunction == null) return;

        // Here duplicates are found by state name, unlike the decision cases, which find them by
        // type.
        java.util.Vector Added = new java.util.Vector();

        for (int i = 0; i <= aAutomata.getMaxState(); i++) {
            String Temp = aAutomata.getFiniteStateName(i);
            // The size check keeps elementAt within the vector; a state whose type has no entry,
            // or a null entry, gets no method.
            if (Temp != null && Added.indexOf(Temp) == -1 && aSemanticFunction.size() > aAutomata.getFiniteStateType(i)) {
                Added.addElement(Temp);
                if (aSemanticFunction.elementAt(aAutomata.getFiniteStateType(i)) != null) {
                    // Each method is written with the prefix, the name s plus the state name, the
                    // argument list and the stored body text exactly as given.
                    aOut.println("  " + aPrefix + "  s" + Temp + "(" + aArgs + ")\n      {");
                    aOut.println(aSemanticFunction.elementAt(aAutomata.getFiniteStateType(i)));
                    aOut.println("      }");
                }
            }

        }

    }
}
