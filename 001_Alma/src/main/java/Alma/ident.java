package Alma;

import java.util.ArrayList;

/**
 * Class for handling the identifiers of the tree.
 *
 */
public class ident {
   // variable name
   public String name;

   // variable type
   public String type;

   // class of name (VAR, CONST, PARAM, FUNC, or STRUCT)
   public String classIdent;

   // value (action, if CONST, FUNC)
   public Object value;

   // array or struct of ident[]/Lo(?)
   public Object localIdent;
   
   /**
    * Holds whether this ident has been given a value. cloneSnd always resets it to false.
    */
   public boolean initialized;

   // level
   private int level;

   /**
    * Constructor.
    *
    * @param n  name
    * @param t  type
    * @param c  class of name (VAR, CONST, PARAM, FUNC, or STRUCT)
    * @param l  level
    * @param v  value
    */
   public ident(String n, String t, String c, int l, Object v, boolean init) {
      // This constructor leaves no local identifiers; use the other one for arrays and structs.
      name = n;
      type = t;
      classIdent = c;
      level = l;
      value = v;
      localIdent = null;
      initialized = init;
   }

   /**
    * Constructor.
    *
    * @param n  name
    * @param t  type
    * @param c  class of name (VAR, CONST, PARAM, FUNC, or STRUCT)
    * @param l  level
    * @param v  value
    * @param a  ident[]/Lo(?) of array or structure
    */
   public ident(String n, String t, String c, int l, Object v, Object a, boolean init) {
      name = n;
      type = t;
      classIdent = c;
      level = l;
      value = v;
      localIdent = a;
      initialized = init;
   }

   /**
    * Performs a copy of this <i>ident</i> object. A list of local
    * identifiers is cloned.
    *
    * @return A copy of this ident object.
    */
   @Override
   public Object clone() {
		ArrayList temp = new ArrayList();
		ident id = null;
		if (localIdent != null && localIdent instanceof ArrayList) {
			temp = (ArrayList) localIdent;
			temp = (ArrayList) temp.clone();

			id = new ident(new String(name), new String(type), new String(
					classIdent), level, value, temp, initialized);

		} else {
			id = new ident(new String(name), new String(type), new String(
					classIdent), level, value, localIdent, initialized);
		}

		return id;

	}
   
   /**
    * Performs a copy of this <i>ident</i> object.
    * The value is not copied and the copy is marked as not initialized.
    *
    * @return A copy of this ident object.
    */
   public Object cloneSnd() {
        ArrayList temp = new ArrayList();
        ident id = null;
        if (localIdent != null && localIdent instanceof ArrayList) {
            temp = (ArrayList) localIdent;
            temp = (ArrayList) temp.clone();
            id = new ident(new String(name), new String(type), new String(classIdent), level, null, temp, false);
        }
        else {
        	id = new ident(new String(name), new String(type), new String(classIdent), level, null, localIdent, false);
        }
        return id;
   }
   
   /**
    * Retrieves the name.
    * @return Name.
    */
   public String getName() {
		return name;
	}

   /**
    * Retrieves the type.
    * @return Type.
    */
	public String getType() {
		return type;
	}

	/**
	 * Retrieves the class.
	 * @return Class.
	 */
	public String getClassIdent() {
		return classIdent;
	}

	/**
	 * Retrieves the stored value of the ident.
	 * @return Value.
	 */
	public Object getValue() {
		return value;
	}

	/**
	 * Retrieves the level.
	 * @return Level.
	 */
	public int getLevel() {
		return level;
	}
	
	/**
	 * Check if the ident has been initialized or not.
	 * @return True if the ident has been initialized, otherwise false.
	 */
	public boolean isInitialized() {
		return initialized;
	}
	
	/**
	 * Method for retrieving local identifiers. These
	 * are identifiers that live inside for example a struct.
	 * 
	 * @return list holding struct / array. (ArrayList)
	 */
	public Object getLocalIdentifiers() {
		return localIdent;
	}
	
	/**
	 * A method for setting the local identifiers for an ident.
	 * 
	 * @param local - A list of local identifiers. (ArrayList)
	 */
	public void setLocalIdentifiers(Object local) {
		if (local instanceof ArrayList) {
			localIdent = ((ArrayList) local).clone();
		} else {
			localIdent = local;
		}
	}

	/**
	 * A method for setting the value of an identifier.
	 * @param newValue 
	 */
	public void setValue(Object newValue) {
		value = newValue;
	}
	
	/**
	 * Used for setting the status of an identifier for indicating an initialization of it or not.
	 * @param init - true/false
	 */
	public void setInitialized(boolean init) {
		initialized = init;
	}
	
	/**
	 * A toString() method for printouts.
	 */
	@Override
	public String toString() {
		String res = "Name: " + name + " " + "Type: " + type + " " + "Class: " + classIdent + " " + "Level: " + level+" "+
		" Value:"+value+" ";
		res += "\n\tLocal info: " + localIdent + "\n";
		return res;
	}
	
}
