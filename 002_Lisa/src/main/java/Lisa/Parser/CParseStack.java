/*
 * Wraps a public java.util.Stack. push takes only a CParseSymbol, while pop and peek return Object
 * and throw EmptyStackException on an empty stack.
 */
package Lisa.Parser;

import java.util.Stack;

/**
 * The symbol stack of a predictive parser.
 */
public class CParseStack {

	public Stack stack = new Stack();

	public CParseStack() {
	}

	public void push(CParseSymbol aSymbol) {
		stack.push(aSymbol);
	}

	public Object pop() {
		return stack.pop();
	}

	public Object peek() {
		return stack.peek();
	}

	public boolean empty() {
		return stack.empty();
	}
}
