package Lisa.Semantics.Evaluator;

import java.lang.reflect.Method;

public class CVisitor implements  Visitor {
  // dispatches to the visit overload for the production's concrete class
  public void visit(VisitProduction prod) {
    try {
      // getMethod needs a public visit declared for the exact runtime class of prod. If there is
      // none, or the call throws, the error is printed and rethrown.
      Method method = 
        getClass().getMethod("visit", new Class[]{prod.getClass()});
      method.invoke(this, new Object[]{prod});
    } catch(Exception e) {
      e.printStackTrace();
      throw new RuntimeException(e);
    }
    
  }
}
