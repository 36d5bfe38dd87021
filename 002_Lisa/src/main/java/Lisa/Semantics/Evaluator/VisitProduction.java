/*
 * Production that accepts a CVisitor, letting it dispatch on the production's class.
 */
package Lisa.Semantics.Evaluator;

public interface VisitProduction {
  public void accept(CVisitor visitor);
}
