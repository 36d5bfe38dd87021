/*
 * Command-line scanner generator: main stores the arguments, installs a terminal message sink, and
 * runs the work on a low-priority thread that it joins. run reads the regular definitions, builds
 * the automaton, and writes a scanner class from a template into the output file.
 */
package Lisa.Scanner;

import Lisa.Interface.CAnsiTerminalMessage;
import Lisa.Interface.CMessage;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public class WriteScanner extends Thread
{
  private static String[] argv = null;

  public void run()
  {
    try {
      setPriority(Thread.MIN_PRIORITY);
      CMessage.getMessage().print("Lisa 2.1 Scanner generator");
      CMessage.getMessage().print("Laboratory for Computer Arhitectures and Programming Languages");
      CMessage.getMessage().print("University of Maribor");
      // Takes three to five arguments: definitions, class name, output file, an optional template
      // and an optional "compress".
      if (! (argv.length == 3 || argv.length == 4 || argv.length == 5)) {
        CMessage.getMessage().print("\nUssage:");
        CMessage.getMessage().print("WriteScanner regular_def.rdf output_class output_file [template_for_scanner] [compressed]\n");
        return;
      }
      CAutomataGenerator Generator = new CAutomataGenerator();
      // Without a fourth argument, the default template under the resources' template directory is
      // used.
      String TemplateName = argv.length > 3 ? argv[3] : Lisa.Interface.CResources.extendVariables("($TEMPLATES)/Scanner/Scanner.template");
      FileInputStream source = null;
      FileOutputStream out = null;

      source = new FileInputStream(TemplateName);
      try {

      AutomataGenerator Gen = Generator.generateAutomata(argv[0]);
      // The definitions had an error, already reported; no scanner is written.
      if (Gen == null) return;
      // The output file is opened only after generation has succeeded.
      out = new FileOutputStream(argv[2]);
      Gen.getSemanticsFunctions();

      CMessage.getMessage().print("Writting " + argv[2] + " ...");

      ScannerGenerator Temp;
      if (argv.length == 5) {
        // Only the exact word "compress" selects the compressed generator; any other fifth
        // argument gives the plain one.
        if (argv[4].equals("compress")) Temp = new CCompressedScannerGenerator(Generator.getAutomata());else Temp = new CScannerGenerator(Generator.getAutomata());
      }
      else Temp = new CScannerGenerator(Generator.getAutomata());
      Temp.WriteScanner(out,source,argv[1],Gen.getSemanticsFunctions());
      out.close();
      source.close();
      CMessage.getMessage().print("Done!");
      } finally {
        if (out != null) out.close();
        source.close();
      }
    }
    catch (Exception exception) {
      CMessage.getMessage().error(exception.toString());
      exception.printStackTrace();
    }
  }

  public static void main(String[] args) throws Exception
  {
    argv = args;
    CMessage.setMessage(new CAnsiTerminalMessage(System.out,System.out,System.err));
    Thread t = new WriteScanner();
    t.start();
    t.join();
    while (CMessage.getMessage().visible()) Thread.sleep(100);
    System.exit(0);
  }
}
