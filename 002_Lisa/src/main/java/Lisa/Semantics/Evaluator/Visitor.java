/*
 * Visitor contract: a single visit entry point taking any VisitProduction.
 */
package Lisa.Semantics.Evaluator;

public interface Visitor {
  public void visit(VisitProduction prod);
}
