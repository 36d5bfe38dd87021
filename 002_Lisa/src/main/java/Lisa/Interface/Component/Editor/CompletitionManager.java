package Lisa.Interface.Component.Editor;

import Lisa.Language.CompilerInputManager;

import java.util.Vector;

/**
 *
 *	interface offering the completition engine to be implemented
 *
 */

public interface CompletitionManager {
	/**
	 *  getCompletition : called for an auto-completition of a string
	 */
	public Vector getCompletition(String name,String instring, CompilerInputManager c, int offset);
}
