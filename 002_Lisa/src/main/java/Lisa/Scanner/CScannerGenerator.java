package Lisa.Scanner;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Vector;

/**
 * Writes a scanner class with plain tables from a template (($TEMPLATES)/Scanner/Scanner.template).
 * The template is copied through, except that '%' and a code character are replaced:
 * 0 class name; 1 edge rows "min,max,target below min,target above max,targets for min..max", as
 * strings so that large tables stay within the size of a method;
 * 2 primary category of each state; 3 category names; 5 maximum state; 8 all categories of each
 * state, the primary one first; 9 a constant c&lt;name&gt; for each category; X maximum category;
 * %6prefix%arguments% a "case type : prefix sName(arguments); break;" line for each category with a
 * semantics function; %7prefix%arguments% the functions, "prefix sName(arguments) { code }".
 * Any other character is written back with its '%'.
 */
public class CScannerGenerator implements ScannerGenerator {

	private Automata automata;

	public CScannerGenerator(Automata aAutomata) {
		automata = aAutomata;
	}

	public void WriteScanner(OutputStream aOut, InputStream aTemplate, String aClassName, Vector aSemantics) throws Exception {
		PrintWriter out = new PrintWriter(aOut);
		int c;
		while ((c = aTemplate.read()) != -1) {
			if (c != '%') {
				out.print((char)c);
				continue;
			}
			switch (c = aTemplate.read()) {
			case '0': out.print(aClassName); break;
			case '1': writeEdges(out); break;
			case '2': writeTypes(out, false); break;
			case '3': writeNames(out); break;
			case '5': out.print(automata.getMaxState()); break;
			case '8': writeTypes(out, true); break;
			case '9':
				for (int i = 0; i <= automata.getMaxType(); i++)
					if (automata.getName(i).length() > 0)
						out.print("\n    public static final int c" + identifier(automata.getName(i)) + " = " + i + ";");
				break;
			case 'X': out.print(automata.getMaxType()); break;
			case '6':
			case '7': {
				String prefix = readTo(aTemplate), arguments = readTo(aTemplate);
				for (int i = 0; aSemantics != null && i < aSemantics.size() && i <= automata.getMaxType(); i++) {
					if (aSemantics.elementAt(i) == null) continue;
					String call = prefix + " s" + identifier(automata.getName(i)) + "(" + arguments + ")";
					if (c == '6') out.println("            case " + i + " : " + call + "; break;");
					else out.println("        " + call + " {\n" + aSemantics.elementAt(i) + "\n        }");
				}
				break;
			}
			default: out.print("%" + (char)c);
			}
		}
		out.flush();
	}

	private static String readTo(InputStream aTemplate) throws Exception {
		StringBuffer text = new StringBuffer();
		int c;
		while ((c = aTemplate.read()) != '%' && c != -1) text.append((char)c);
		return text.toString();
	}

	/**
	 * A category name as part of a Java identifier: '.' becomes '_'.
	 */
	private static String identifier(String aName) {
		return aName.replace('.', '_');
	}

	private void writeEdges(PrintWriter aOut) throws Exception {
		aOut.print("{");
		for (int s = 0; s <= automata.getMaxState(); s++) {
			int min = 0, max = automata.getMaxChar();
			while (min < max && automata.getEdge(s, min) == -1) min++;
			while (max > min && automata.getEdge(s, max) == -1) max--;
			aOut.print((s > 0 ? ",\n" : "\n") + "            \"" + min + "," + max + ",-1,-1");
			for (int c = min; c <= max; c++) aOut.print("," + automata.getEdge(s, c));
			aOut.print("\"");
		}
		aOut.print("}");
	}

	/**
	 * The primary category of each state, or with aAll every category of each state.
	 */
	private void writeTypes(PrintWriter aOut, boolean aAll) {
		aOut.print("{");
		for (int s = 0; s <= automata.getMaxState(); s++) {
			if (s > 0) aOut.print(",");
			if (!aAll) {
				aOut.print(automata.getFiniteStateType(s));
				continue;
			}
			Vector types = automata.getFiniteVector(s);
			aOut.print("{");
			for (int i = 0; types != null && i < types.size(); i++) aOut.print((i > 0 ? "," : "") + types.elementAt(i));
			aOut.print("}");
		}
		aOut.print("}");
	}

	private void writeNames(PrintWriter aOut) {
		aOut.print("{");
		for (int i = 0; i <= automata.getMaxType(); i++) {
			String name = automata.getName(i);
			aOut.print((i > 0 ? ", " : "") + (name.length() == 0 ? "null" : "\"" + name + "\""));
		}
		aOut.print("}");
	}
}
