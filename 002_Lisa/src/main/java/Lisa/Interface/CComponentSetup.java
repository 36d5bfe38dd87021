package Lisa.Interface;

import java.awt.Color;
import java.awt.Font;

/**
 * Static look settings for the interface: colour pairs for plain, selected, warning, error and
 * possible-error text, editor colours, the cursor blink rate, the default and editor fonts, and a
 * table of colour, font and number rows. The fields are public and not final, so code elsewhere
 * can replace them.
 */
public class CComponentSetup
{

   public static Color cTextColor=new Color(0,0,0);

   public static Color cTextBgColor=new Color(255,255,255);

   public static Color cSelectedTextBgColor=new Color(0,0,128);

   public static Color cSelectedTextColor=new Color(255,255,255);

   public static Color cWarningTextColor=new Color(0,0,0);

   public static Color cWarningTextBgColor=new Color(200,255,230);

   public static Color cErrorTextColor=new Color(255,255,20);

   public static Color cErrorTextBgColor=new Color(255,55,55);

   public static Color cPossibleErrorTextColor=new Color(0,0,0);
   /**
    * Foreground and background of possible-error text, which falls between a warning and an error.
    */
   public static Color cPossibleErrorTextBgColor=new Color(255,245,180);

   public static Color cEditorErrorFgColor=new Color(175,100,100);

   public static Color cEditorBgColor=new Color(255,255,255);

   public static Color cTraceBgColor=new Color(180,180,255);

   public static Color cEditorFgColor=new Color(0,0,0);

   public static Color cEditorSelColor=new Color(200,100,200);

   public static int cCursorBlinkRate=500;

   public static Font cDefaultFont=new Font("Times",Font.PLAIN,12);

   public static Font cEditorFont=new Font("dialoginput",Font.PLAIN,12);

   /**
    * Eight rows, each holding a Color, a Font and an Integer; every Integer here is zero.
    */
   public static Object[][] cFontColorList=
   {
            { new Color(100, 100, 100), new Font("dialoginput", Font.ITALIC, 12), new Integer(0)},
            { new Color(  0,   0, 0), new Font("dialoginput", Font.BOLD , 12), new Integer(0)},
            { new Color(  0,   0, 0), new Font("dialoginput", Font.PLAIN, 12), new Integer(0)},
            { new Color(  0, 140, 0), new Font("dialoginput", Font.BOLD , 12), new Integer(0)},
            { new Color(  0,  140, 80), new Font("dialoginput", Font.BOLD , 12), new Integer(0)},
            { new Color(180,   0, 180), new Font("dialoginput", Font.BOLD , 12), new Integer(0)},
            { new Color( 0,   0, 120), new Font("dialoginput", Font.BOLD , 12), new Integer(0)},
            { new Color(200, 200, 200), new Font("dialoginput", Font.PLAIN, 12), new Integer(0)},


   };



}
