package Lisa.Parser;

import java.util.Stack;

// when a node in the stack is shifted, we update the stack
// in the related images 

public interface CParseDraw {
	/**
	 * Called with the whole stack each time a symbol is shifted.
	 */
	public void updateStack ( Stack aStack );
}
