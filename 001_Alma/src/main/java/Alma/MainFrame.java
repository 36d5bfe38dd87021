/*
 * Start-up window showing a logo and two buttons. "Default files" hides this frame and passes the
 * syntax tree last stored by setRoot to the AnimateFrame built in the constructor. The tree is
 * null if setRoot was never called. That frame then gets its backend, its components and
 * visibility, in that order. "Choose file" opens a chooser filtered to files with the lisa
 * extension.
 */
package Alma;

import Lisa.Parser.CSyntaxTree;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MainFrame extends JFrame {

    private AnimateFrame second;
    private CSyntaxTree root;

    /**
     * Constructor. Creates a Main Frame.
     */
    public MainFrame() {
        // Created once, so every press of "Default files" reuses the same AnimateFrame.
        second = new AnimateFrame();
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        JPanel panel1 = new JPanel();
        JPanel panel2 = new JPanel();
        JPanel panel3 = new JPanel(new BorderLayout());
        JButton chooseFile = new JButton("Choose file");
        JButton defaultFile = new JButton("Default files");
        defaultFile.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                MainFrame.this.setVisible(false);
                second.setRoot(root);
                second.createBackend();
                second.initComponents();
                second.setVisible();
            }
        });
        chooseFile.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                JFileChooser chooser = new JFileChooser();
                ExampleFileFilter filter = new ExampleFileFilter();
                filter.addExtension("lisa");
                filter.setDescription("LISA source files");
                chooser.setFileFilter(filter);
                chooser.showOpenDialog(null);
            }
        });
        // The image path is relative, so it is resolved against the working directory.
        JLabel image = new JLabel(new ImageIcon("logoAlma4.png"));
        panel1.add(image);
        panel2.setBackground(Color.WHITE);
        panel2.add(chooseFile);
        panel2.add(defaultFile);
        panel3.add(panel1, BorderLayout.CENTER);
        panel3.add(panel2, BorderLayout.SOUTH);
        this.setTitle("Alma System");
        getContentPane().add(panel3);
        // Places the top-left corner 200 pixels up and left of the screen centre, e.g. (760, 340)
        // on a 1920x1080 screen.
        this.setLocation((int) d.getWidth() / 2 - 200, (int) d.getHeight() / 2 - 200);
        // Closing this window ends the whole application, even while the animation frame is open.
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        this.pack();
        this.setResizable(false);
        this.setVisible(true);
    }

    /**
     * Updates the common syntax tree
     * @param root LISA syntax tree
     */
    public void setRoot(CSyntaxTree root) {
        this.root = root;
    }
}
