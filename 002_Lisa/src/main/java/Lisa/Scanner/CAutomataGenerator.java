/*
 * Builds the scanner automata for a regular-definitions file, reusing a serialized copy from the
 * buffer directory while that copy is still current. generateAutomata first tries to read the
 * buffer; a read failure, a different stored path or a changed file time marks the automata for
 * generation. The definitions file is parsed in either case, so the returned generator reflects
 * it. Only when generating does the parse feed the automata, which then goes through epsilon
 * removal, determinization and minimization before being written back. getAutomata returns the
 * automata of the last call that got that far.
 */
package Lisa.Scanner;

import Lisa.Interface.CLisaSetup;
import Lisa.Interface.CMessage;
import Lisa.Interface.CResources;
import Lisa.Interface.CTime;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Generates scanner automata from a file with regular definitions.
 * The generated deterministic, minimized automata is written to the buffer directory and
 * loaded from there on later runs instead of being generated again.
 */
public  class CAutomataGenerator  {
    /**
     * Generate automata
     * @param aFileName
     * @return Generator used for parsing the regular definitions, or null on error
     * @exception Exception
     */
    public AutomataGenerator generateAutomata( String aFileName ) throws Exception {
        boolean Generate = false;
        FileOutputStream Output = null;
        CTime Stop = new CTime();
        CAutomata Automata = null;
        // The buffer file is this directory plus the definitions file name plus ".buffer"; for
        // example, grammar.txt gives BUFFERDIR/grammar.txt.buffer.
        String bufferDir = CResources.getResourceString("BUFFERDIR");

        File aFile = new File(bufferDir + java.io.File.separator + aFileName);
        FileInputStream Input = null;
        try {
            File f = new File(bufferDir);
            if (!f.exists()) {
                f.mkdirs();
                f.mkdir();
            }

            Input = new FileInputStream(aFile.getAbsolutePath() + ".buffer");
            BufferedInputStream Buf = new BufferedInputStream(Input, 8192);
            ObjectInputStream Stream = new ObjectInputStream(Buf);
            // The read order must match the write order further down: the absolute buffer path,
            // then the definitions file's modification time, then the automata object.
            String Template = (String)Stream.readObject();

            // A buffer whose stored path differs from the expected one is ignored and the automata
            // is rebuilt.
            if (Template.equals(aFile.getAbsolutePath())) {
                long LastMod = Stream.readLong();
                // The buffer is used only while the definitions file keeps the time written with it.
                if (LastMod == new File(aFileName).lastModified()) {
                    CMessage.getMessage().print("Loading automata for regular definitions " + Template + " ...");
                    Automata = (CAutomata)Stream.readObject();
                } else {
                    Generate = true;
                }
            } else {
                Generate = true;
            }
        } catch (Exception aException) {
            Generate = true;
            aException.printStackTrace();
        } finally {
            if (Input != null) {
                try {
                    Input.close();
                } catch (Exception aClose) {
                }
            }
        }

        Stop.start();
        AutomataGenerator Gen;
        if (Generate) {
            Automata = new CAutomata();
            CMessage.getMessage().print("Creating nondeterministic automata from regular expressions");
            Gen = new CNDAutomataGenerator(Automata);
        } else {

            // With a loaded automata the definitions are still parsed, so the returned generator
            // holds their results, but the edges go into a throwaway CAutomata that is not kept.
            Gen = new CNDAutomataGenerator(new CAutomata());
        }

        Automata.getStartState();
        FileInputStream RegFile = new FileInputStream(aFileName);

        try {
            // On a parse failure null is returned, and the automata field keeps whatever it held
            // before.
            if (Gen.parseFile(RegFile, aFileName) == false) {
                return null;
            }
        } finally {
            RegFile.close();
        }

        if (Generate) {

            CMessage.getMessage().print("Removing epsilon edges.");
            Automata.removeEpsilonEdges();
            CMessage.getMessage().print("Converting to deterministic automata");
            // Each failed step returns null before anything is buffered or stored.
            if (Automata.convertToDeterministic() == false) {
                CMessage.getMessage().error("Automata cannot be converted to deterministic automata!");
                CMessage.getMessage().error("Start state is undeterministic child of it self.");
                return null;
            }
            CMessage.getMessage().print("Minimizing states");
            if (!Automata.minimize(minimize)) {
                CMessage.getMessage().error("If you wan't to use this automata remove uneffective states.");
                return null;
            }
            if (CLisaSetup.measureTime)
                CMessage.getMessage().print("Automata generated in " + Stop.current() + " s .");
            // A failure to write the buffer is only reported; the fresh automata is still stored
            // and the generator is returned.
            try {
                aFile.getParentFile().mkdirs();
                Output = new FileOutputStream(aFile.getAbsolutePath() + ".buffer");
                ObjectOutputStream Stream = new ObjectOutputStream(Output);
                CMessage.getMessage().print("Writting automata information.");
                Stream.writeObject(aFile.getAbsolutePath());
                // The time is taken from the definitions file itself, which matches the check made
                // when loading.
                Stream.writeLong(new File(aFileName).lastModified());
                Stream.writeObject(Automata);
                Stream.close();
            } catch (Exception aWrite) {
                CMessage.getMessage().error("Could not write automata information.");
            }
        }

        // The automata is stored only after every step succeeded, so getAutomata returns null
        // until some call reaches this point.
        automata = Automata;
        return Gen;
    }

    public Automata getAutomata() {
        return automata;
    }


    private Automata automata = null;
    private static boolean minimize = true;
}
