import Alma.CAlmaNode;
import Alma.CAssignNode;
import Alma.CCallNode;
import Alma.CConstNode;
import Alma.CDeclNode;
import Alma.CFuncNode;
import Alma.CIfElseNode;
import Alma.COperNode;
import Alma.COperRelNode;
import Alma.CReadNode;
import Alma.CRoot;
import Alma.CStmtsNode;
import Alma.CVarNode;
import Alma.CWhileNode;
import Alma.Pair;
import Alma.animation.Actor;
import Alma.animation.nodes.AnimAssignNode;
import Alma.animation.nodes.AnimStmtsNode;
import Alma.animation.patterns.APIdentity;
import Alma.animation.patterns.APLabel;
import Alma.animation.patterns.APMove;
import Alma.animation.patterns.APRotate;
import Alma.animation.patterns.AnimationPattern;

import Lisa.Parser.CTreeNode;
import Lisa.Scanner.CToken;

import java.util.HashMap;
import java.util.Hashtable;

/* The traversal is activated for the root of the parse tree */
public class CEvaluator {

/**
 * Entry point. It builds the program tree and wraps it in a CRoot. The START and PROGRAM holders
 * are new on every call, so the guards below always pass and the tree is rebuilt each time.
 */
public _Ckarel_36START
 evaluate (CTreeNode parseTreeRoot) {
  // Each holder sits in a one-element array, the same shape the rule methods keep in a node's
  // attribute list.
  _Ckarel_36START[] start = {new _Ckarel_36START()};
  _Ckarel_36PROGRAM[] program = {new _Ckarel_36PROGRAM()};

  if (!program[0]._tree_evaluated_) 
  {
    // Child 0 of the root is the PROGRAM node, and production 1 is its only rule. Any other number
    // ends the whole JVM with status 2, not just this evaluation.
    switch (parseTreeRoot.getNodeAt(0).getProdNumber()) {
      case 1: /* semantic rules for the nonterminal PROGRAM */
        karel_FSPROGRAM_P_U_U_EQ_P_35karel_FSBeginprog_Pkarel_FSDEFSLIST_P_35karel_FSBeginexec_Pkarel_FSSTATSLIST_P_35karel_FSEndexec_P_35karel_FSEndprog_tree(program[0], parseTreeRoot.getNodeAt(0));
        break;
      default: /* This will never be reached when dealing with a correctly built parse tree */
        System.exit(2);
    } /* switch */
  } /* if */

  if (!start[0]._dast_evaluated_) 
  {
    {
        // This needs program.tree, which the call above sets. The flag passed to CRoot is always
        // true here.
        start[0].dast = new CRoot(program[0].tree, true);
    }
    start[0]._dast_evaluated_ = true;
    // START has a single attribute, so the counter goes from 1 to 0 and the root's attributes are
    // cleared below.
    start[0]._num_of_attr_to_eval--;
  }

  // Drops any attribute list left on the root node, so the parse tree holds no evaluation state
  // after a call.
  if (start[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }

  return start[0];
} /* evaluate */


/* semantic rules for the nonterminal START */
 void karel_FSSTART_P_U_U_EQ_Pkarel_FSPROGRAM_dast(_Ckarel_36START start, CTreeNode parseTreeRoot)
 {
 // Does the same work as evaluate, but keeps the holders in the root node's attribute list. A
 // repeat visit then finds the PROGRAM holder it already filled instead of building a new one.
 Object[] attributeList =null;
  _Ckarel_36PROGRAM[] program={null};
  _Ckarel_36START[] start_a={null};

  // On the first visit the child holders are created and stored on the node: index 0 is the
  // PROGRAM child, index 1 the caller's START holder. The else branch reads them back by the same
  // indexes, so both branches must agree on this layout.
  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[2];
    parseTreeRoot.setAttributes(attributeList);
    // The chained assignment stores the array in the list and keeps a local reference to it in one
    // step.
    attributeList[0] = program = new _Ckarel_36PROGRAM[1];
    program[0] = new _Ckarel_36PROGRAM();
    attributeList[1] = start_a = new _Ckarel_36START[1];
    start_a[0] = start;
  } /* if */
  else /* Attribute exists */
  {
      // These casts depend on the layout written above. The _tree and _rot rules for one
      // production always write the same layout, so either can find the other's holders.
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      program = (_Ckarel_36PROGRAM [])attributeList[0];
      start_a = (_Ckarel_36START[])attributeList[1];
  }
  
  // The PROGRAM child must be built before dast, which reads its tree.
  if (!program[0]._tree_evaluated_) 
  {
    switch (parseTreeRoot.getNodeAt(0).getProdNumber()) {
      case 1: /* semantic rules for the nonterminal PROGRAM */
        karel_FSPROGRAM_P_U_U_EQ_P_35karel_FSBeginprog_Pkarel_FSDEFSLIST_P_35karel_FSBeginexec_Pkarel_FSSTATSLIST_P_35karel_FSEndexec_P_35karel_FSEndprog_tree(program[0], parseTreeRoot.getNodeAt(0));
        break;
      default: /* This will never be reached when dealing with a correctly built parse tree */
        System.exit(2);
    } /* switch */
  } /* if */

  if (!start_a[0]._dast_evaluated_) 
  {
    {
        start_a[0].dast = new CRoot(program[0].tree, true);
    }
    start_a[0]._dast_evaluated_ = true;
    start_a[0]._num_of_attr_to_eval--;
  }

  // Once every START attribute is done, the node's holders are released so a later evaluation
  // starts fresh.
  if (start_a[0]._num_of_attr_to_eval == 0) 
  { 
      parseTreeRoot.setAttributes(null); 
      return;
  }
} 


/* semantic rules for the nonterminal PROGRAM */
 void karel_FSPROGRAM_P_U_U_EQ_P_35karel_FSBeginprog_Pkarel_FSDEFSLIST_P_35karel_FSBeginexec_Pkarel_FSSTATSLIST_P_35karel_FSEndexec_P_35karel_FSEndprog_tree(_Ckarel_36PROGRAM program, CTreeNode parseTreeRoot)
 {
 // Builds PROGRAM.tree as the init code, then the definitions, then the statements. Children 1 and
 // 3 are DEFSLIST and STATSLIST; the other positions hold the keywords named in the rule.
 Object[] attributeList =null;
 _Ckarel_36DEFSLIST[] defslist={null};
 _Ckarel_36STATSLIST[] statslist={null};
 _Ckarel_36PROGRAM[] program_a={null};
  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    // Layout: 0 is the DEFSLIST holder, 1 the STATSLIST holder, 2 the caller's PROGRAM holder.
    attributeList = new Object[3];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = defslist = new _Ckarel_36DEFSLIST[1];
    defslist[0] = new _Ckarel_36DEFSLIST();
    attributeList[1] = statslist = new _Ckarel_36STATSLIST[1];
    statslist[0] = new _Ckarel_36STATSLIST();
    attributeList[2] = program_a = new _Ckarel_36PROGRAM[1];
    program_a[0] = program;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      defslist = (_Ckarel_36DEFSLIST[])attributeList[0];
      statslist = (_Ckarel_36STATSLIST[])attributeList[1];
      program_a = (_Ckarel_36PROGRAM[])attributeList[2];
  }
  if (!defslist[0]._tree_evaluated_) 
  {
    // Production 6 is the only DEFSLIST rule.
    switch (parseTreeRoot.getNodeAt(1).getProdNumber()) {
      case 6: /* semantic rules for the nonterminal DEFSLIST */
        karel_FSDEFSLIST_P_U_U_EQ_Pkarel_FSDEFSLIST_50_tree(defslist[0], parseTreeRoot.getNodeAt(1));
        break;
      default: /* This will never be reached when dealing with a correctly built parse tree */
        System.exit(2);
    } /* switch */
  } /* if */

  if (!statslist[0]._tree_evaluated_) 
  {
    // Production 2 is a non-empty list and 3 the empty one, whose tree is null.
    switch (parseTreeRoot.getNodeAt(3).getProdNumber()) {
      case 2: /* semantic rules for the nonterminal STATSLIST */
        karel_FSSTATSLIST_P_U_U_EQ_Pkarel_FSSTATSLIST_50_tree(statslist[0], parseTreeRoot.getNodeAt(3));
        break;
      case 3: /* semantic rules for the nonterminal STATSLIST */
        karel_FSSTATSLIST_P_U_U_EQ_Pepsilon_tree(statslist[0], parseTreeRoot.getNodeAt(3));
        break;
      default: /* This will never be reached when dealing with a correctly built parse tree */
        System.exit(2);
    } /* switch */
  } /* if */

  if (!program_a[0]._tree_evaluated_) 
  {
    {
        // appendToInit places the state declarations and the MOVE function ahead of the user
        // definitions. It builds a new init tree on every call. An empty statement list passes
        // null as the second child.
        program_a[0].tree = new CStmtsNode(appendToInit(defslist[0].tree), statslist[0].tree);
    }
    program_a[0]._tree_evaluated_ = true;
    program_a[0]._num_of_attr_to_eval--;
  }

  // The PROGRAM counter starts at 1, so this always clears the node once the tree is set.
  if (program_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* Iev */


/* semantic rules for the nonterminal STATSLIST */
 void karel_FSSTATSLIST_P_U_U_EQ_Pkarel_FSSTATSLIST_50_tree(_Ckarel_36STATSLIST statslist, CTreeNode parseTreeRoot)
 {
 // A non-empty statement list takes its tree unchanged from the STATSLIST2 child at index 0.
 Object[] attributeList =null;
  _Ckarel_36STATSLIST_50[] statslist2={null};
  _Ckarel_36STATSLIST[] statslist_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[2];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = statslist2 = new _Ckarel_36STATSLIST_50[1];
    statslist2[0] = new _Ckarel_36STATSLIST_50();
    attributeList[1] = statslist_a = new _Ckarel_36STATSLIST[1];
    statslist_a[0] = statslist;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      statslist2 = (_Ckarel_36STATSLIST_50[])attributeList[0];
      statslist_a = (_Ckarel_36STATSLIST[])attributeList[1];
  }
  
  if (!statslist2[0]._tree_evaluated_) 
  {
    // Production 4 is the recursive STATSLIST2 rule and 5 the single-statement one.
    switch (parseTreeRoot.getNodeAt(0).getProdNumber()) {
      case 4: /* semantic rules for the nonterminal STATSLIST2 */
        karel_FSSTATSLIST_50_P_U_U_EQ_Pkarel_FSSTATSLIST_50_Pkarel_FSSTATEMENT_tree(statslist2[0], parseTreeRoot.getNodeAt(0));
        break;
      case 5: /* semantic rules for the nonterminal STATSLIST2 */
        karel_FSSTATSLIST_50_P_U_U_EQ_Pkarel_FSSTATEMENT_tree(statslist2[0], parseTreeRoot.getNodeAt(0));
        break;
      default: /* This will never be reached when dealing with a correctly built parse tree */
        System.exit(2);
    } /* switch */
  } /* if */

  if (!statslist_a[0]._tree_evaluated_) 
  {
    {
        statslist_a[0].tree = statslist2[0].tree;
    }
    statslist_a[0]._tree_evaluated_ = true;
    statslist_a[0]._num_of_attr_to_eval--;
  }

  // STATSLIST counts one attribute, so its holders are released as soon as tree is set.
  if (statslist_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* ev */


/* semantic rules for the nonterminal STATSLIST */
 void karel_FSSTATSLIST_P_U_U_EQ_Pepsilon_tree(_Ckarel_36STATSLIST statslist, CTreeNode parseTreeRoot)
 {
 // An empty statement list yields a null tree. Callers such as the program root and BLOCK pass
 // that null on.
 Object[] attributeList =null;
  _Ckarel_36STATSLIST[] statslist_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[1];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = statslist_a = new _Ckarel_36STATSLIST[1];
    statslist_a[0] = statslist;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      statslist_a = (_Ckarel_36STATSLIST[])attributeList[0];
  }
  if (!statslist_a[0]._tree_evaluated_) 
  {
    {
        statslist_a[0].tree = null;
    }
    statslist_a[0]._tree_evaluated_ = true;
    statslist_a[0]._num_of_attr_to_eval--;
  }

  if (statslist_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* iF */


/* semantic rules for the nonterminal STATSLIST2 */
 void karel_FSSTATSLIST_50_P_U_U_EQ_Pkarel_FSSTATSLIST_50_Pkarel_FSSTATEMENT_tree(_Ckarel_36STATSLIST_50 statslist2, CTreeNode parseTreeRoot)
 {
 // Left-recursive list: tree = CStmtsNode(tree of the shorter list, last statement). For "move
 // turnleft move" the result nests as Stmts(Stmts(move, turnleft), move), which keeps source
 // order.
 Object[] attributeList =null;
  _Ckarel_36STATSLIST_50[] statslist2_1={null};
  _Ckarel_36STATEMENT[] statement={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[2];
    parseTreeRoot.setAttributes(attributeList);
    // Slot 0 of this pair is the caller's holder for this node, and slot 1 a new holder for the
    // left sublist at child 0. The statement is child 1.
    attributeList[0] = statslist2_1 = new _Ckarel_36STATSLIST_50[2];
    statslist2_1[0] = statslist2;
    statslist2_1[1] = new _Ckarel_36STATSLIST_50();
    attributeList[1] = statement = new _Ckarel_36STATEMENT[1];
    statement[0] = new _Ckarel_36STATEMENT();
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      statslist2_1 = (_Ckarel_36STATSLIST_50[])attributeList[0];
      statement = (_Ckarel_36STATEMENT[])attributeList[1];
  }
  
  // The sublist is built before the statement, matching source order.
  if (!statslist2_1[1]._tree_evaluated_) 
  {
    switch (parseTreeRoot.getNodeAt(0).getProdNumber()) {
      case 4: /* semantic rules for the nonterminal STATSLIST2 */
        karel_FSSTATSLIST_50_P_U_U_EQ_Pkarel_FSSTATSLIST_50_Pkarel_FSSTATEMENT_tree(statslist2_1[1], parseTreeRoot.getNodeAt(0));
        break;
      case 5: /* semantic rules for the nonterminal STATSLIST2 */
        karel_FSSTATSLIST_50_P_U_U_EQ_Pkarel_FSSTATEMENT_tree(statslist2_1[1], parseTreeRoot.getNodeAt(0));
        break;
      default: /* This will never be reached when dealing with a correctly built parse tree */
        System.exit(2);
    } /* switch */
  } /* if */

  if (!statement[0]._tree_evaluated_) 
  {
    // Productions 9 to 13 are the five STATEMENT rules: block, iteration, loop, conditional and
    // instruction.
    switch (parseTreeRoot.getNodeAt(1).getProdNumber()) {
      case 9: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSBLOCK_tree(statement[0], parseTreeRoot.getNodeAt(1));
        break;
      case 10: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSITERATION_tree(statement[0], parseTreeRoot.getNodeAt(1));
        break;
      case 11: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSLOOP_tree(statement[0], parseTreeRoot.getNodeAt(1));
        break;
      case 12: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSCONDITIONAL_tree(statement[0], parseTreeRoot.getNodeAt(1));
        break;
      case 13: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSINSTRUCTION_tree(statement[0], parseTreeRoot.getNodeAt(1));
        break;
      default: /* This will never be reached when dealing with a correctly built parse tree */
        System.exit(2);
    } /* switch */
  } /* if */

  if (!statslist2_1[0]._tree_evaluated_) 
  {
    {
        // Both parts must already be set. The innermost sublist comes from production 5, so it is
        // never null here.
        statslist2_1[0].tree = new CStmtsNode(statslist2_1[1].tree, statement[0].tree);
    }
    statslist2_1[0]._tree_evaluated_ = true;
    statslist2_1[0]._num_of_attr_to_eval--;
  }

  // STATSLIST2 counts three attributes. This rule sets only tree, so the holders stay on the node
  // until in_rot and rot are also done.
  if (statslist2_1[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* ev */


/* semantic rules for the nonterminal STATSLIST2 */
 void karel_FSSTATSLIST_50_P_U_U_EQ_Pkarel_FSSTATSLIST_50_Pkarel_FSSTATEMENT_rot(_Ckarel_36STATSLIST_50 statslist2, CTreeNode parseTreeRoot)
 {
 // Threads the heading left to right. The sublist starts from this list's in_rot, the statement
 // starts from the sublist's rot, and this list's rot is the statement's rot. Example: in_rot 90
 // with "turnleft turnleft" goes 90 to 180 to 270.
 Object[] attributeList =null;
  _Ckarel_36STATSLIST_50[] statslist2_1={null};
  _Ckarel_36STATEMENT[] statement={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[2];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = statslist2_1 = new _Ckarel_36STATSLIST_50[2];
    statslist2_1[0] = statslist2;
    statslist2_1[1] = new _Ckarel_36STATSLIST_50();
    attributeList[1] = statement = new _Ckarel_36STATEMENT[1];
    statement[0] = new _Ckarel_36STATEMENT();
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      statslist2_1 = (_Ckarel_36STATSLIST_50[])attributeList[0];
      statement = (_Ckarel_36STATEMENT[])attributeList[1];
  }
// The sublist's in_rot must be set before its rot rule runs, because that rule reads it.
if (!statslist2_1[1]._in_rot_evaluated_) {
	statslist2_1[1].in_rot=statslist2_1[0].in_rot;
	statslist2_1[1]._in_rot_evaluated_=true;
	statslist2_1[1]._num_of_attr_to_eval--;
}
  
  if (!statslist2_1[1]._rot_evaluated_) 
  {
    switch (parseTreeRoot.getNodeAt(0).getProdNumber()) {
      case 4: /* semantic rules for the nonterminal STATSLIST2 */
        karel_FSSTATSLIST_50_P_U_U_EQ_Pkarel_FSSTATSLIST_50_Pkarel_FSSTATEMENT_rot(statslist2_1[1], parseTreeRoot.getNodeAt(0));
        break;
      case 5: /* semantic rules for the nonterminal STATSLIST2 */
        karel_FSSTATSLIST_50_P_U_U_EQ_Pkarel_FSSTATEMENT_rot(statslist2_1[1], parseTreeRoot.getNodeAt(0));
        break;
      default: /* This will never be reached when dealing with a correctly built parse tree */
        System.exit(2);
    } /* switch */
  } /* if */

// Reads the sublist's rot, which the call above has just set.
if (!statement[0]._in_rot_evaluated_) {
	statement[0].in_rot=statslist2_1[1].rot;
	statement[0]._in_rot_evaluated_=true;
	statement[0]._num_of_attr_to_eval--;
}
  if (!statement[0]._rot_evaluated_) 
  {
    switch (parseTreeRoot.getNodeAt(1).getProdNumber()) {
      case 9: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSBLOCK_rot(statement[0], parseTreeRoot.getNodeAt(1));
        break;
      case 10: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSITERATION_rot(statement[0], parseTreeRoot.getNodeAt(1));
        break;
      case 11: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSLOOP_rot(statement[0], parseTreeRoot.getNodeAt(1));
        break;
      case 12: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSCONDITIONAL_rot(statement[0], parseTreeRoot.getNodeAt(1));
        break;
      case 13: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSINSTRUCTION_rot(statement[0], parseTreeRoot.getNodeAt(1));
        break;
      default: /* This will never be reached when dealing with a correctly built parse tree */
        System.exit(2);
    } /* switch */
  } /* if */

  // Runs the sublist rule again only if its rot is still unset after the statement step.
  if (!statslist2_1[1]._rot_evaluated_) 
  {
    switch (parseTreeRoot.getNodeAt(0).getProdNumber()) {
      case 4: /* semantic rules for the nonterminal STATSLIST2 */
        karel_FSSTATSLIST_50_P_U_U_EQ_Pkarel_FSSTATSLIST_50_Pkarel_FSSTATEMENT_rot(statslist2_1[1], parseTreeRoot.getNodeAt(0));
        break;
      case 5: /* semantic rules for the nonterminal STATSLIST2 */
        karel_FSSTATSLIST_50_P_U_U_EQ_Pkarel_FSSTATEMENT_rot(statslist2_1[1], parseTreeRoot.getNodeAt(0));
        break;
      default: /* This will never be reached when dealing with a correctly built parse tree */
        System.exit(2);
    } /* switch */
  } /* if */

  if (!statslist2_1[0]._rot_evaluated_) 
  {
    {
        // The list ends with the heading left by its last statement.
        statslist2_1[0].rot = statement[0].rot;
    }
    statslist2_1[0]._rot_evaluated_ = true;
    statslist2_1[0]._num_of_attr_to_eval--;
  }

  if (statslist2_1[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* ev */


/* semantic rules for the nonterminal STATSLIST2 */
 void karel_FSSTATSLIST_50_P_U_U_EQ_Pkarel_FSSTATEMENT_tree(_Ckarel_36STATSLIST_50 statslist2, CTreeNode parseTreeRoot)
 {
 // A one-statement list takes the statement's tree as is, without a CStmtsNode around it.
 Object[] attributeList =null;
  _Ckarel_36STATEMENT[] statement={null};
  _Ckarel_36STATSLIST_50[] statslist2_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[2];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = statement = new _Ckarel_36STATEMENT[1];
    statement[0] = new _Ckarel_36STATEMENT();
    attributeList[1] = statslist2_a = new _Ckarel_36STATSLIST_50[1];
    statslist2_a[0] = statslist2;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      statement = (_Ckarel_36STATEMENT[])attributeList[0];
      statslist2_a = (_Ckarel_36STATSLIST_50[])attributeList[1];
  }
  
  if (!statement[0]._tree_evaluated_) 
  {
    switch (parseTreeRoot.getNodeAt(0).getProdNumber()) {
      case 9: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSBLOCK_tree(statement[0], parseTreeRoot.getNodeAt(0));
        break;
      case 10: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSITERATION_tree(statement[0], parseTreeRoot.getNodeAt(0));
        break;
      case 11: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSLOOP_tree(statement[0], parseTreeRoot.getNodeAt(0));
        break;
      case 12: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSCONDITIONAL_tree(statement[0], parseTreeRoot.getNodeAt(0));
        break;
      case 13: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSINSTRUCTION_tree(statement[0], parseTreeRoot.getNodeAt(0));
        break;
      default: /* This will never be reached when dealing with a correctly built parse tree */
        System.exit(2);
    } /* switch */
  } /* if */

  if (!statslist2_a[0]._tree_evaluated_) 
  {
    {
        statslist2_a[0].tree = statement[0].tree;
    }
    statslist2_a[0]._tree_evaluated_ = true;
    statslist2_a[0]._num_of_attr_to_eval--;
  }

  if (statslist2_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* ev */


/* semantic rules for the nonterminal STATSLIST2 */
 void karel_FSSTATSLIST_50_P_U_U_EQ_Pkarel_FSSTATEMENT_rot(_Ckarel_36STATSLIST_50 statslist2, CTreeNode parseTreeRoot)
 {
 // The list's in_rot goes to its single statement, and the statement's rot comes back as the
 // list's rot.
 Object[] attributeList =null;
  _Ckarel_36STATEMENT[] statement={null};
  _Ckarel_36STATSLIST_50[] statslist2_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[2];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = statement = new _Ckarel_36STATEMENT[1];
    statement[0] = new _Ckarel_36STATEMENT();
    attributeList[1] = statslist2_a = new _Ckarel_36STATSLIST_50[1];
    statslist2_a[0] = statslist2;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      statement = (_Ckarel_36STATEMENT[])attributeList[0];
      statslist2_a = (_Ckarel_36STATSLIST_50[])attributeList[1];
  }
// The statement's in_rot must be set before its rot rule runs.
if (!statement[0]._in_rot_evaluated_) {
	statement[0].in_rot=statslist2_a[0].in_rot;
	statement[0]._in_rot_evaluated_=true;
	statement[0]._num_of_attr_to_eval--;
}
  
  if (!statement[0]._rot_evaluated_) 
  {
    switch (parseTreeRoot.getNodeAt(0).getProdNumber()) {
      case 9: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSBLOCK_rot(statement[0], parseTreeRoot.getNodeAt(0));
        break;
      case 10: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSITERATION_rot(statement[0], parseTreeRoot.getNodeAt(0));
        break;
      case 11: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSLOOP_rot(statement[0], parseTreeRoot.getNodeAt(0));
        break;
      case 12: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSCONDITIONAL_rot(statement[0], parseTreeRoot.getNodeAt(0));
        break;
      case 13: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSINSTRUCTION_rot(statement[0], parseTreeRoot.getNodeAt(0));
        break;
      default: /* This will never be reached when dealing with a correctly built parse tree */
        System.exit(2);
    } /* switch */
  } /* if */

  if (!statslist2_a[0]._rot_evaluated_) 
  {
    {
        statslist2_a[0].rot = statement[0].rot;
    }
    statslist2_a[0]._rot_evaluated_ = true;
    statslist2_a[0]._num_of_attr_to_eval--;
  }

  if (statslist2_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* ev */


/* semantic rules for the nonterminal DEFSLIST */
 void karel_FSDEFSLIST_P_U_U_EQ_Pkarel_FSDEFSLIST_50_tree(_Ckarel_36DEFSLIST defslist, CTreeNode parseTreeRoot)
 {
 // The definitions list takes its tree from DEFSLIST2. Production 7 is the recursive rule and 8
 // the empty one.
 Object[] attributeList =null;
 _Ckarel_36DEFSLIST_50[] defslist2={null};
 _Ckarel_36DEFSLIST[] defslist_a={null};
  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[2];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = defslist2 = new _Ckarel_36DEFSLIST_50[1];
    defslist2[0] = new _Ckarel_36DEFSLIST_50();
    attributeList[1] = defslist_a = new _Ckarel_36DEFSLIST[1];
    defslist_a[0] = defslist;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      defslist2 = (_Ckarel_36DEFSLIST_50[])attributeList[0];
      defslist_a = (_Ckarel_36DEFSLIST[])attributeList[1];
  }
  
  if (!defslist2[0]._tree_evaluated_) 
  {
    switch (parseTreeRoot.getNodeAt(0).getProdNumber()) {
      case 7: /* semantic rules for the nonterminal DEFSLIST2 */
        karel_FSDEFSLIST_50_P_U_U_EQ_Pkarel_FSDEFSLIST_50_Pkarel_FSDEFINITION_tree(defslist2[0], parseTreeRoot.getNodeAt(0));
        break;
      case 8: /* semantic rules for the nonterminal DEFSLIST2 */
        karel_FSDEFSLIST_50_P_U_U_EQ_Pepsilon_tree(defslist2[0], parseTreeRoot.getNodeAt(0));
        break;
      default: /* This will never be reached when dealing with a correctly built parse tree */
        System.exit(2);
    } /* switch */
  } /* if */

  if (!defslist_a[0]._tree_evaluated_) 
  {
    {
        defslist_a[0].tree = defslist2[0].tree;
    }
    defslist_a[0]._tree_evaluated_ = true;
    defslist_a[0]._num_of_attr_to_eval--;
  }

  if (defslist_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* ev */


 /* semantic rules for the nonterminal DEFSLIST2 */
 void karel_FSDEFSLIST_50_P_U_U_EQ_Pkarel_FSDEFSLIST_50_Pkarel_FSDEFINITION_tree(_Ckarel_36DEFSLIST_50 defslist2, CTreeNode parseTreeRoot)
 {
 // Same shape as the statement list: CStmtsNode(earlier definitions, this definition). The left
 // recursion ends in the empty rule, so the first CStmtsNode always has a null first child.
 Object[] attributeList =null;
 _Ckarel_36DEFSLIST_50[] defslist2_1={null};
 _Ckarel_36DEFINITION[] definition={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[2];
    parseTreeRoot.setAttributes(attributeList);
    // Slot 0 is the caller's holder for this node and slot 1 a new holder for the left part at
    // child 0. The definition is child 1.
    attributeList[0] = defslist2_1 = new _Ckarel_36DEFSLIST_50[2];
    defslist2_1[0] = defslist2;
    defslist2_1[1] = new _Ckarel_36DEFSLIST_50();
    attributeList[1] = definition = new _Ckarel_36DEFINITION[1];
    definition[0] = new _Ckarel_36DEFINITION();
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      defslist2_1 = (_Ckarel_36DEFSLIST_50[])attributeList[0];
      definition = (_Ckarel_36DEFINITION[])attributeList[1];
  }
  
  if (!defslist2_1[1]._tree_evaluated_) 
  {
    switch (parseTreeRoot.getNodeAt(0).getProdNumber()) {
      case 7: /* semantic rules for the nonterminal DEFSLIST2 */
        karel_FSDEFSLIST_50_P_U_U_EQ_Pkarel_FSDEFSLIST_50_Pkarel_FSDEFINITION_tree(defslist2_1[1], parseTreeRoot.getNodeAt(0));
        break;
      case 8: /* semantic rules for the nonterminal DEFSLIST2 */
        karel_FSDEFSLIST_50_P_U_U_EQ_Pepsilon_tree(defslist2_1[1], parseTreeRoot.getNodeAt(0));
        break;
      default: /* This will never be reached when dealing with a correctly built parse tree */
        System.exit(2);
    } /* switch */
  } /* if */

  if (!definition[0]._tree_evaluated_) 
  {
    // Production 47 is the only DEFINITION rule.
    switch (parseTreeRoot.getNodeAt(1).getProdNumber()) {
      case 47: /* semantic rules for the nonterminal DEFINITION */
        karel_FSDEFINITION_P_U_U_EQ_P_35karel_FSDefnewinst_P_35karel_FSIdentifier_P_35karel_FSAs_Pkarel_FSSTATEMENT_tree(definition[0], parseTreeRoot.getNodeAt(1));
        break;
      default: /* This will never be reached when dealing with a correctly built parse tree */
        System.exit(2);
    } /* switch */
  } /* if */

  if (!defslist2_1[0]._tree_evaluated_) 
  {
    {
        defslist2_1[0].tree = new CStmtsNode(defslist2_1[1].tree, definition[0].tree);
    }
    defslist2_1[0]._tree_evaluated_ = true;
    defslist2_1[0]._num_of_attr_to_eval--;
  }

  if (defslist2_1[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* ev */


/* semantic rules for the nonterminal DEFSLIST2 */
 void karel_FSDEFSLIST_50_P_U_U_EQ_Pepsilon_tree(_Ckarel_36DEFSLIST_50 defslist2, CTreeNode parseTreeRoot)
 {
 // An empty definitions part yields a null tree, which ends the left recursion.
 Object[] attributeList =null;
 _Ckarel_36DEFSLIST_50[] defslist2_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[1];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = defslist2_a = new _Ckarel_36DEFSLIST_50[1];
    defslist2_a[0] = defslist2;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      defslist2_a = (_Ckarel_36DEFSLIST_50[])attributeList[0];
  }
  if (!defslist2_a[0]._tree_evaluated_) 
  {
    {
        defslist2_a[0].tree = null;
    }
    defslist2_a[0]._tree_evaluated_ = true;
    defslist2_a[0]._num_of_attr_to_eval--;
  }

  if (defslist2_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* iF */


/* semantic rules for the nonterminal STATEMENT */
 void karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSBLOCK_tree(_Ckarel_36STATEMENT statement, CTreeNode parseTreeRoot)
 {
 // A block statement takes the block's tree unchanged. Production 45 is the only BLOCK rule.
 Object[] attributeList =null;
 _Ckarel_36BLOCK[] block={null};
 _Ckarel_36STATEMENT[] statement_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[2];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = block = new _Ckarel_36BLOCK[1];
    block[0] = new _Ckarel_36BLOCK();
    attributeList[1] = statement_a = new _Ckarel_36STATEMENT[1];
    statement_a[0] = statement;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      block = (_Ckarel_36BLOCK[])attributeList[0];
      statement_a = (_Ckarel_36STATEMENT[])attributeList[1];
  }
  
  if (!block[0]._tree_evaluated_) 
  {
    switch (parseTreeRoot.getNodeAt(0).getProdNumber()) {
      case 45: /* semantic rules for the nonterminal BLOCK */
        karel_FSBLOCK_P_U_U_EQ_P_35karel_FSBegin_Pkarel_FSSTATSLIST_P_35karel_FSEnd_tree(block[0], parseTreeRoot.getNodeAt(0));
        break;
      default: /* This will never be reached when dealing with a correctly built parse tree */
        System.exit(2);
    } /* switch */
  } /* if */

  if (!statement_a[0]._tree_evaluated_) 
  {
    {
        statement_a[0].tree = block[0].tree;
    }
    statement_a[0]._tree_evaluated_ = true;
    statement_a[0]._num_of_attr_to_eval--;
  }

  if (statement_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* ev */


 /* semantic rules for the nonterminal STATEMENT */
 void karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSBLOCK_rot(_Ckarel_36STATEMENT statement, CTreeNode parseTreeRoot)
 {
 // in_rot goes to the block and the block's rot comes back. The BLOCK rule does not visit its
 // statements, so the result equals in_rot.
 Object[] attributeList =null;
 _Ckarel_36BLOCK[] block={null};
 _Ckarel_36STATEMENT[] statement_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[2];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = block = new _Ckarel_36BLOCK[1];
    block[0] = new _Ckarel_36BLOCK();
    attributeList[1] = statement_a = new _Ckarel_36STATEMENT[1];
    statement_a[0] = statement;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      block = (_Ckarel_36BLOCK[])attributeList[0];
      statement_a = (_Ckarel_36STATEMENT[])attributeList[1];
  }
// The block's in_rot must be set before its rot rule runs, because that rule reads it.
if (!block[0]._in_rot_evaluated_) {
	block[0].in_rot=statement_a[0].in_rot;
	block[0]._in_rot_evaluated_=true;
	block[0]._num_of_attr_to_eval--;
}
  
  if (!block[0]._rot_evaluated_) 
  {
    switch (parseTreeRoot.getNodeAt(0).getProdNumber()) {
      case 45: /* semantic rules for the nonterminal BLOCK */
        karel_FSBLOCK_P_U_U_EQ_P_35karel_FSBegin_Pkarel_FSSTATSLIST_P_35karel_FSEnd_rot(block[0], parseTreeRoot.getNodeAt(0));
        break;
      default: /* This will never be reached when dealing with a correctly built parse tree */
        System.exit(2);
    } /* switch */
  } /* if */

  if (!statement_a[0]._rot_evaluated_) 
  {
    {
        statement_a[0].rot = block[0].rot;
    }
    statement_a[0]._rot_evaluated_ = true;
    statement_a[0]._num_of_attr_to_eval--;
  }

  if (statement_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* ev */


/* semantic rules for the nonterminal STATEMENT */
 void karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSITERATION_tree(_Ckarel_36STATEMENT statement, CTreeNode parseTreeRoot)
 {
 // An iteration statement takes the ITERATION tree unchanged. Production 21 is the only ITERATION
 // rule.
 Object[] attributeList =null;
 _Ckarel_36ITERATION[] iteration={null};
 _Ckarel_36STATEMENT[] statement_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[2];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = iteration = new _Ckarel_36ITERATION[1];
    iteration[0] = new _Ckarel_36ITERATION();
    attributeList[1] = statement_a = new _Ckarel_36STATEMENT[1];
    statement_a[0] = statement;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      iteration = (_Ckarel_36ITERATION[])attributeList[0];
      statement_a = (_Ckarel_36STATEMENT[])attributeList[1];
  }
  
  if (!iteration[0]._tree_evaluated_) 
  {
    switch (parseTreeRoot.getNodeAt(0).getProdNumber()) {
      case 21: /* semantic rules for the nonterminal ITERATION */
        karel_FSITERATION_P_U_U_EQ_P_35karel_FSIterate_P_35karel_FSNumber_P_35karel_FSTimes_Pkarel_FSSTATEMENT_tree(iteration[0], parseTreeRoot.getNodeAt(0));
        break;
      default: /* This will never be reached when dealing with a correctly built parse tree */
        System.exit(2);
    } /* switch */
  } /* if */

  if (!statement_a[0]._tree_evaluated_) 
  {
    {
        statement_a[0].tree = iteration[0].tree;
    }
    statement_a[0]._tree_evaluated_ = true;
    statement_a[0]._num_of_attr_to_eval--;
  }

  if (statement_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* ev */


 /* semantic rules for the nonterminal STATEMENT */
 void karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSITERATION_rot(_Ckarel_36STATEMENT statement, CTreeNode parseTreeRoot)
 {
 // Passes in_rot into the iteration and takes its rot back.
 Object[] attributeList =null;
 _Ckarel_36ITERATION[] iteration={null};
 _Ckarel_36STATEMENT[] statement_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[2];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = iteration = new _Ckarel_36ITERATION[1];
    iteration[0] = new _Ckarel_36ITERATION();
    attributeList[1] = statement_a = new _Ckarel_36STATEMENT[1];
    statement_a[0] = statement;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      iteration = (_Ckarel_36ITERATION[])attributeList[0];
      statement_a = (_Ckarel_36STATEMENT[])attributeList[1];
  }
if (!iteration[0]._in_rot_evaluated_) {
	iteration[0].in_rot=statement_a[0].in_rot;
	iteration[0]._in_rot_evaluated_=true;
	iteration[0]._num_of_attr_to_eval--;
}
  
  if (!iteration[0]._rot_evaluated_) 
  {
    switch (parseTreeRoot.getNodeAt(0).getProdNumber()) {
      case 21: /* semantic rules for the nonterminal ITERATION */
        karel_FSITERATION_P_U_U_EQ_P_35karel_FSIterate_P_35karel_FSNumber_P_35karel_FSTimes_Pkarel_FSSTATEMENT_rot(iteration[0], parseTreeRoot.getNodeAt(0));
        break;
      default: /* This will never be reached when dealing with a correctly built parse tree */
        System.exit(2);
    } /* switch */
  } /* if */

  if (!statement_a[0]._rot_evaluated_) 
  {
    {
        statement_a[0].rot = iteration[0].rot;
    }
    statement_a[0]._rot_evaluated_ = true;
    statement_a[0]._num_of_attr_to_eval--;
  }

  if (statement_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* ev */


/* semantic rules for the nonterminal STATEMENT */
 void karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSLOOP_tree(_Ckarel_36STATEMENT statement, CTreeNode parseTreeRoot)
 {
 // A loop statement takes the LOOP tree unchanged. Production 46 is the only LOOP rule.
 Object[] attributeList =null;
 _Ckarel_36LOOP[] loop={null};
 _Ckarel_36STATEMENT[] statement_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[2];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = loop = new _Ckarel_36LOOP[1];
    loop[0] = new _Ckarel_36LOOP();
    attributeList[1] = statement_a = new _Ckarel_36STATEMENT[1];
    statement_a[0] = statement;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      loop = (_Ckarel_36LOOP[])attributeList[0];
      statement_a = (_Ckarel_36STATEMENT[])attributeList[1];
  }
  
  if (!loop[0]._tree_evaluated_) 
  {
    switch (parseTreeRoot.getNodeAt(0).getProdNumber()) {
      case 46: /* semantic rules for the nonterminal LOOP */
        karel_FSLOOP_P_U_U_EQ_P_35karel_FSWhile_Pkarel_FSCONDITION_P_35karel_FSDo_Pkarel_FSSTATEMENT_tree(loop[0], parseTreeRoot.getNodeAt(0));
        break;
      default: /* This will never be reached when dealing with a correctly built parse tree */
        System.exit(2);
    } /* switch */
  } /* if */

  if (!statement_a[0]._tree_evaluated_) 
  {
    {
        statement_a[0].tree = loop[0].tree;
    }
    statement_a[0]._tree_evaluated_ = true;
    statement_a[0]._num_of_attr_to_eval--;
  }

  if (statement_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* ev */


 /* semantic rules for the nonterminal STATEMENT */
 void karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSLOOP_rot(_Ckarel_36STATEMENT statement, CTreeNode parseTreeRoot)
 {
 // Passes in_rot into the loop and takes its rot back. The LOOP rule returns in_rot unchanged.
 Object[] attributeList =null;
 _Ckarel_36LOOP[] loop={null};
 _Ckarel_36STATEMENT[] statement_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[2];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = loop = new _Ckarel_36LOOP[1];
    loop[0] = new _Ckarel_36LOOP();
    attributeList[1] = statement_a = new _Ckarel_36STATEMENT[1];
    statement_a[0] = statement;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      loop = (_Ckarel_36LOOP[])attributeList[0];
      statement_a = (_Ckarel_36STATEMENT[])attributeList[1];
  }
if (!loop[0]._in_rot_evaluated_) {
	loop[0].in_rot=statement_a[0].in_rot;
	loop[0]._in_rot_evaluated_=true;
	loop[0]._num_of_attr_to_eval--;
}
  
  if (!loop[0]._rot_evaluated_) 
  {
    switch (parseTreeRoot.getNodeAt(0).getProdNumber()) {
      case 46: /* semantic rules for the nonterminal LOOP */
        karel_FSLOOP_P_U_U_EQ_P_35karel_FSWhile_Pkarel_FSCONDITION_P_35karel_FSDo_Pkarel_FSSTATEMENT_rot(loop[0], parseTreeRoot.getNodeAt(0));
        break;
      default: /* This will never be reached when dealing with a correctly built parse tree */
        System.exit(2);
    } /* switch */
  } /* if */

  if (!statement_a[0]._rot_evaluated_) 
  {
    {
        statement_a[0].rot = loop[0].rot;
    }
    statement_a[0]._rot_evaluated_ = true;
    statement_a[0]._num_of_attr_to_eval--;
  }

  if (statement_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* ev */


/* semantic rules for the nonterminal STATEMENT */
 void karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSCONDITIONAL_tree(_Ckarel_36STATEMENT statement, CTreeNode parseTreeRoot)
 {
 // A conditional statement takes the CONDITIONAL tree unchanged. Production 22 is the only
 // CONDITIONAL rule.
 Object[] attributeList =null;
 _Ckarel_36CONDITIONAL[] conditional={null};
 _Ckarel_36STATEMENT[] statement_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[2];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = conditional = new _Ckarel_36CONDITIONAL[1];
    conditional[0] = new _Ckarel_36CONDITIONAL();
    attributeList[1] = statement_a = new _Ckarel_36STATEMENT[1];
    statement_a[0] = statement;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      conditional = (_Ckarel_36CONDITIONAL[])attributeList[0];
      statement_a = (_Ckarel_36STATEMENT[])attributeList[1];
  }
  
  if (!conditional[0]._tree_evaluated_) 
  {
    switch (parseTreeRoot.getNodeAt(0).getProdNumber()) {
      case 22: /* semantic rules for the nonterminal CONDITIONAL */
        karel_FSCONDITIONAL_P_U_U_EQ_P_35karel_FSIf_Pkarel_FSCONDITION_P_35karel_FSThen_Pkarel_FSSTATEMENT_P_FS_Pkarel_FSELSEPART_tree(conditional[0], parseTreeRoot.getNodeAt(0));
        break;
      default: /* This will never be reached when dealing with a correctly built parse tree */
        System.exit(2);
    } /* switch */
  } /* if */

  if (!statement_a[0]._tree_evaluated_) 
  {
    {
        statement_a[0].tree = conditional[0].tree;
    }
    statement_a[0]._tree_evaluated_ = true;
    statement_a[0]._num_of_attr_to_eval--;
  }

  if (statement_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* ev */


 /* semantic rules for the nonterminal STATEMENT */
 void karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSCONDITIONAL_rot(_Ckarel_36STATEMENT statement, CTreeNode parseTreeRoot)
 {
 // Passes in_rot into the conditional and takes its rot back.
 Object[] attributeList =null;
 _Ckarel_36CONDITIONAL[] conditional={null};
 _Ckarel_36STATEMENT[] statement_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[2];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = conditional = new _Ckarel_36CONDITIONAL[1];
    conditional[0] = new _Ckarel_36CONDITIONAL();
    attributeList[1] = statement_a = new _Ckarel_36STATEMENT[1];
    statement_a[0] = statement;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      conditional = (_Ckarel_36CONDITIONAL[])attributeList[0];
      statement_a = (_Ckarel_36STATEMENT[])attributeList[1];
  }
if (!conditional[0]._in_rot_evaluated_) {
	conditional[0].in_rot=statement_a[0].in_rot;
	conditional[0]._in_rot_evaluated_=true;
	conditional[0]._num_of_attr_to_eval--;
}
  
  if (!conditional[0]._rot_evaluated_) 
  {
    switch (parseTreeRoot.getNodeAt(0).getProdNumber()) {
      case 22: /* semantic rules for the nonterminal CONDITIONAL */
        karel_FSCONDITIONAL_P_U_U_EQ_P_35karel_FSIf_Pkarel_FSCONDITION_P_35karel_FSThen_Pkarel_FSSTATEMENT_P_FS_Pkarel_FSELSEPART_rot(conditional[0], parseTreeRoot.getNodeAt(0));
        break;
      default: /* This will never be reached when dealing with a correctly built parse tree */
        System.exit(2);
    } /* switch */
  } /* if */

  if (!statement_a[0]._rot_evaluated_) 
  {
    {
        statement_a[0].rot = conditional[0].rot;
    }
    statement_a[0]._rot_evaluated_ = true;
    statement_a[0]._num_of_attr_to_eval--;
  }

  if (statement_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* ev */


/* semantic rules for the nonterminal STATEMENT */
 void karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSINSTRUCTION_tree(_Ckarel_36STATEMENT statement, CTreeNode parseTreeRoot)
 {
 // An instruction statement takes the INSTRUCTION tree unchanged.
 Object[] attributeList =null;
 _Ckarel_36INSTRUCTION[] instruction={null};
 _Ckarel_36STATEMENT[] statement_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[2];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = instruction = new _Ckarel_36INSTRUCTION[1];
    instruction[0] = new _Ckarel_36INSTRUCTION();
    attributeList[1] = statement_a = new _Ckarel_36STATEMENT[1];
    statement_a[0] = statement;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      instruction = (_Ckarel_36INSTRUCTION[])attributeList[0];
      statement_a = (_Ckarel_36STATEMENT[])attributeList[1];
  }
  
  if (!instruction[0]._tree_evaluated_) 
  {
    // Productions 14 to 20 are, in order: Move, Turnleft, Pickbeeper, Putbeeper, Turnoff, Turnon
    // and a user identifier.
    switch (parseTreeRoot.getNodeAt(0).getProdNumber()) {
      case 14: /* semantic rules for the nonterminal INSTRUCTION */
        karel_FSINSTRUCTION_P_U_U_EQ_P_35karel_FSMove_tree(instruction[0], parseTreeRoot.getNodeAt(0));
        break;
      case 15: /* semantic rules for the nonterminal INSTRUCTION */
        karel_FSINSTRUCTION_P_U_U_EQ_P_35karel_FSTurnleft_tree(instruction[0], parseTreeRoot.getNodeAt(0));
        break;
      case 16: /* semantic rules for the nonterminal INSTRUCTION */
        karel_FSINSTRUCTION_P_U_U_EQ_P_35karel_FSPickbeeper_tree(instruction[0], parseTreeRoot.getNodeAt(0));
        break;
      case 17: /* semantic rules for the nonterminal INSTRUCTION */
        karel_FSINSTRUCTION_P_U_U_EQ_P_35karel_FSPutbeeper_tree(instruction[0], parseTreeRoot.getNodeAt(0));
        break;
      case 18: /* semantic rules for the nonterminal INSTRUCTION */
        karel_FSINSTRUCTION_P_U_U_EQ_P_35karel_FSTurnoff_tree(instruction[0], parseTreeRoot.getNodeAt(0));
        break;
      case 19: /* semantic rules for the nonterminal INSTRUCTION */
        karel_FSINSTRUCTION_P_U_U_EQ_P_35karel_FSTurnon_tree(instruction[0], parseTreeRoot.getNodeAt(0));
        break;
      case 20: /* semantic rules for the nonterminal INSTRUCTION */
        karel_FSINSTRUCTION_P_U_U_EQ_P_35karel_FSIdentifier_tree(instruction[0], parseTreeRoot.getNodeAt(0));
        break;
      default: /* This will never be reached when dealing with a correctly built parse tree */
        System.exit(2);
    } /* switch */
  } /* if */

  if (!statement_a[0]._tree_evaluated_) 
  {
    {
        statement_a[0].tree = instruction[0].tree;
    }
    statement_a[0]._tree_evaluated_ = true;
    statement_a[0]._num_of_attr_to_eval--;
  }

  if (statement_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* ev */


 /* semantic rules for the nonterminal STATEMENT */
 void karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSINSTRUCTION_rot(_Ckarel_36STATEMENT statement, CTreeNode parseTreeRoot)
 {
 // Passes in_rot into the instruction and takes its rot back. Only Turnleft changes it.
 Object[] attributeList =null;
 _Ckarel_36INSTRUCTION[] instruction={null};
 _Ckarel_36STATEMENT[] statement_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[2];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = instruction = new _Ckarel_36INSTRUCTION[1];
    instruction[0] = new _Ckarel_36INSTRUCTION();
    attributeList[1] = statement_a = new _Ckarel_36STATEMENT[1];
    statement_a[0] = statement;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      instruction = (_Ckarel_36INSTRUCTION[])attributeList[0];
      statement_a = (_Ckarel_36STATEMENT[])attributeList[1];
  }
if (!instruction[0]._in_rot_evaluated_) {
	instruction[0].in_rot=statement_a[0].in_rot;
	instruction[0]._in_rot_evaluated_=true;
	instruction[0]._num_of_attr_to_eval--;
}
  
  if (!instruction[0]._rot_evaluated_) 
  {
    switch (parseTreeRoot.getNodeAt(0).getProdNumber()) {
      case 14: /* semantic rules for the nonterminal INSTRUCTION */
        karel_FSINSTRUCTION_P_U_U_EQ_P_35karel_FSMove_rot(instruction[0], parseTreeRoot.getNodeAt(0));
        break;
      case 15: /* semantic rules for the nonterminal INSTRUCTION */
        karel_FSINSTRUCTION_P_U_U_EQ_P_35karel_FSTurnleft_rot(instruction[0], parseTreeRoot.getNodeAt(0));
        break;
      case 16: /* semantic rules for the nonterminal INSTRUCTION */
        karel_FSINSTRUCTION_P_U_U_EQ_P_35karel_FSPickbeeper_rot(instruction[0], parseTreeRoot.getNodeAt(0));
        break;
      case 17: /* semantic rules for the nonterminal INSTRUCTION */
        karel_FSINSTRUCTION_P_U_U_EQ_P_35karel_FSPutbeeper_rot(instruction[0], parseTreeRoot.getNodeAt(0));
        break;
      case 18: /* semantic rules for the nonterminal INSTRUCTION */
        karel_FSINSTRUCTION_P_U_U_EQ_P_35karel_FSTurnoff_rot(instruction[0], parseTreeRoot.getNodeAt(0));
        break;
      case 19: /* semantic rules for the nonterminal INSTRUCTION */
        karel_FSINSTRUCTION_P_U_U_EQ_P_35karel_FSTurnon_rot(instruction[0], parseTreeRoot.getNodeAt(0));
        break;
      case 20: /* semantic rules for the nonterminal INSTRUCTION */
        karel_FSINSTRUCTION_P_U_U_EQ_P_35karel_FSIdentifier_rot(instruction[0], parseTreeRoot.getNodeAt(0));
        break;
      default: /* This will never be reached when dealing with a correctly built parse tree */
        System.exit(2);
    } /* switch */
  } /* if */

  if (!statement_a[0]._rot_evaluated_) 
  {
    {
        statement_a[0].rot = instruction[0].rot;
    }
    statement_a[0]._rot_evaluated_ = true;
    statement_a[0]._num_of_attr_to_eval--;
  }

  if (statement_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* ev */


/* semantic rules for the nonterminal INSTRUCTION */
 void karel_FSINSTRUCTION_P_U_U_EQ_P_35karel_FSMove_tree(_Ckarel_36INSTRUCTION instruction, CTreeNode parseTreeRoot)
 {
 // Builds an argument-less call to the function named by the instruction token's text. initState
 // defines the function MOVE that performs the step.
 Object[] attributeList =null;
  _Ckarel_36INSTRUCTION[] instruction_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[1];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = instruction_a = new _Ckarel_36INSTRUCTION[1];
    instruction_a[0] = instruction;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      instruction_a = (_Ckarel_36INSTRUCTION[])attributeList[0];
  }
  if (!instruction_a[0]._tree_evaluated_) 
  {
    {
        instruction_a[0].tree = new CCallNode(parseTreeRoot.getTokenAt(0).token(), null);
    }
    instruction_a[0]._tree_evaluated_ = true;
    instruction_a[0]._num_of_attr_to_eval--;
  }

  // INSTRUCTION counts three attributes: the caller sets in_rot, and the tree and rot rules take
  // one each. The holders are released only after all three are set.
  if (instruction_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* iF */


/* semantic rules for the nonterminal INSTRUCTION */
 void karel_FSINSTRUCTION_P_U_U_EQ_P_35karel_FSMove_rot(_Ckarel_36INSTRUCTION instruction, CTreeNode parseTreeRoot)
 {
 // A step does not change the heading, so rot = in_rot.
 Object[] attributeList =null;
  _Ckarel_36INSTRUCTION[] instruction_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[1];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = instruction_a = new _Ckarel_36INSTRUCTION[1];
    instruction_a[0] = instruction;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      instruction_a = (_Ckarel_36INSTRUCTION[])attributeList[0];
  }
  if (!instruction_a[0]._rot_evaluated_) 
  {
    {
        instruction_a[0].rot = instruction_a[0].in_rot;
    }
    instruction_a[0]._rot_evaluated_ = true;
    instruction_a[0]._num_of_attr_to_eval--;
  }

  if (instruction_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* iR */


/* semantic rules for the nonterminal INSTRUCTION */
 void karel_FSINSTRUCTION_P_U_U_EQ_P_35karel_FSTurnleft_tree(_Ckarel_36INSTRUCTION instruction, CTreeNode parseTreeRoot)
 {
 // Builds a run-time update angle = (angle + 90) % 360, animated by a rotation and a label
 // refresh. Example: 270 becomes 0. Starting from 90 in initState, angle only takes the values 0,
 // 90, 180 and 270, which MOVE and the facing tests compare against.
 Object[] attributeList =null;
  _Ckarel_36INSTRUCTION[] instruction_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[1];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = instruction_a = new _Ckarel_36INSTRUCTION[1];
    instruction_a[0] = instruction;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      instruction_a = (_Ckarel_36INSTRUCTION[])attributeList[0];
  }
  if (!instruction_a[0]._tree_evaluated_) 
  {
    {
        // setRC gives the angle references the row and column of the Turnleft token. The
        // single-argument CStmtsNode wraps the assignment with no second statement.
        instruction_a[0].tree = new CStmtsNode(new AnimAssignNode(setRC(tA, parseTreeRoot.getTokenAt(0).token()), new COperNode(new COperNode(new CVarNode(setRC(tA, parseTreeRoot.getTokenAt(0).token())), new CConstNode(90), "+"), new CConstNode(360), "%"), new AnimationPattern[]{new APRotate(robot, new int[]{1}, "angle"), new APLabel(robot, new int[]{1}, "beepers: ", "beepers")}));
    }
    instruction_a[0]._tree_evaluated_ = true;
    instruction_a[0]._num_of_attr_to_eval--;
  }

  if (instruction_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* iF */


/* semantic rules for the nonterminal INSTRUCTION */
 void karel_FSINSTRUCTION_P_U_U_EQ_P_35karel_FSTurnleft_rot(_Ckarel_36INSTRUCTION instruction, CTreeNode parseTreeRoot)
 {
 // Computes the same turn at evaluation time: 0 becomes 90, 90 becomes 180, 270 becomes 0.
 Object[] attributeList =null;
  _Ckarel_36INSTRUCTION[] instruction_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[1];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = instruction_a = new _Ckarel_36INSTRUCTION[1];
    instruction_a[0] = instruction;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      instruction_a = (_Ckarel_36INSTRUCTION[])attributeList[0];
  }
  if (!instruction_a[0]._rot_evaluated_) 
  {
    {
        // % keeps the result in 0..359 for any in_rot from 0 to 359.
        instruction_a[0].rot = (instruction_a[0].in_rot+90)%360;
    }
    instruction_a[0]._rot_evaluated_ = true;
    instruction_a[0]._num_of_attr_to_eval--;
  }

  if (instruction_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* iR */


/* semantic rules for the nonterminal INSTRUCTION */
 void karel_FSINSTRUCTION_P_U_U_EQ_P_35karel_FSPickbeeper_tree(_Ckarel_36INSTRUCTION instruction, CTreeNode parseTreeRoot)
 {
 // Builds beepers = beepers + 1 with a label refresh. The beepers reference carries the Pickbeeper
 // token's position through setRC.
 Object[] attributeList =null;
  _Ckarel_36INSTRUCTION[] instruction_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[1];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = instruction_a = new _Ckarel_36INSTRUCTION[1];
    instruction_a[0] = instruction;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      instruction_a = (_Ckarel_36INSTRUCTION[])attributeList[0];
  }
  if (!instruction_a[0]._tree_evaluated_) 
  {
    {
        instruction_a[0].tree = new AnimAssignNode(setRC(tB, parseTreeRoot.getTokenAt(0).token()), new COperNode(new CVarNode(setRC(tB, parseTreeRoot.getTokenAt(0).token())), new CConstNode(1), "+"), new AnimationPattern[]{new APLabel(robot, new int[]{3, 2, 1}, "beepers: ", "beepers")});
    }
    instruction_a[0]._tree_evaluated_ = true;
    instruction_a[0]._num_of_attr_to_eval--;
  }

  if (instruction_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* iF */


/* semantic rules for the nonterminal INSTRUCTION */
 void karel_FSINSTRUCTION_P_U_U_EQ_P_35karel_FSPickbeeper_rot(_Ckarel_36INSTRUCTION instruction, CTreeNode parseTreeRoot)
 {
 // Picking up a beeper leaves the heading unchanged.
 Object[] attributeList =null;
  _Ckarel_36INSTRUCTION[] instruction_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[1];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = instruction_a = new _Ckarel_36INSTRUCTION[1];
    instruction_a[0] = instruction;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      instruction_a = (_Ckarel_36INSTRUCTION[])attributeList[0];
  }
  if (!instruction_a[0]._rot_evaluated_) 
  {
    {
        instruction_a[0].rot = instruction_a[0].in_rot;
    }
    instruction_a[0]._rot_evaluated_ = true;
    instruction_a[0]._num_of_attr_to_eval--;
  }

  if (instruction_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* iR */


/* semantic rules for the nonterminal INSTRUCTION */
 void karel_FSINSTRUCTION_P_U_U_EQ_P_35karel_FSPutbeeper_tree(_Ckarel_36INSTRUCTION instruction, CTreeNode parseTreeRoot)
 {
 // Builds beepers = beepers - 1 with an identity pattern and a label refresh. Nothing in this tree
 // keeps the count at or above zero.
 Object[] attributeList =null;
  _Ckarel_36INSTRUCTION[] instruction_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[1];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = instruction_a = new _Ckarel_36INSTRUCTION[1];
    instruction_a[0] = instruction;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      instruction_a = (_Ckarel_36INSTRUCTION[])attributeList[0];
  }
  if (!instruction_a[0]._tree_evaluated_) 
  {
    {
        instruction_a[0].tree = new AnimAssignNode(setRC(tB, parseTreeRoot.getTokenAt(0).token()), new COperNode(new CVarNode(setRC(tB, parseTreeRoot.getTokenAt(0).token())), new CConstNode(1), "-"), new AnimationPattern[]{new APIdentity(robot, new int[]{2, 3, 1}), new APLabel(robot, new int[]{2, 3, 1}, "beepers: ", "beepers")});
    }
    instruction_a[0]._tree_evaluated_ = true;
    instruction_a[0]._num_of_attr_to_eval--;
  }

  if (instruction_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* iF */


/* semantic rules for the nonterminal INSTRUCTION */
 void karel_FSINSTRUCTION_P_U_U_EQ_P_35karel_FSPutbeeper_rot(_Ckarel_36INSTRUCTION instruction, CTreeNode parseTreeRoot)
 {
 // Putting down a beeper leaves the heading unchanged.
 Object[] attributeList =null;
  _Ckarel_36INSTRUCTION[] instruction_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[1];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = instruction_a = new _Ckarel_36INSTRUCTION[1];
    instruction_a[0] = instruction;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      instruction_a = (_Ckarel_36INSTRUCTION[])attributeList[0];
  }
  if (!instruction_a[0]._rot_evaluated_) 
  {
    {
        instruction_a[0].rot = instruction_a[0].in_rot;
    }
    instruction_a[0]._rot_evaluated_ = true;
    instruction_a[0]._num_of_attr_to_eval--;
  }

  if (instruction_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* iR */


/* semantic rules for the nonterminal INSTRUCTION */
 void karel_FSINSTRUCTION_P_U_U_EQ_P_35karel_FSTurnoff_tree(_Ckarel_36INSTRUCTION instruction, CTreeNode parseTreeRoot)
 {
 // Turnoff produces no statement, only an animation step on the robot. No state variable changes.
 Object[] attributeList =null;
  _Ckarel_36INSTRUCTION[] instruction_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[1];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = instruction_a = new _Ckarel_36INSTRUCTION[1];
    instruction_a[0] = instruction;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      instruction_a = (_Ckarel_36INSTRUCTION[])attributeList[0];
  }
  if (!instruction_a[0]._tree_evaluated_) 
  {
    {
        instruction_a[0].tree = new AnimStmtsNode(null, new AnimationPattern[]{new APIdentity(robot, new int[]{0})});
    }
    instruction_a[0]._tree_evaluated_ = true;
    instruction_a[0]._num_of_attr_to_eval--;
  }

  if (instruction_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* iF */


/* semantic rules for the nonterminal INSTRUCTION */
 void karel_FSINSTRUCTION_P_U_U_EQ_P_35karel_FSTurnoff_rot(_Ckarel_36INSTRUCTION instruction, CTreeNode parseTreeRoot)
 {
 // Turnoff leaves the heading unchanged.
 Object[] attributeList =null;
  _Ckarel_36INSTRUCTION[] instruction_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[1];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = instruction_a = new _Ckarel_36INSTRUCTION[1];
    instruction_a[0] = instruction;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      instruction_a = (_Ckarel_36INSTRUCTION[])attributeList[0];
  }
  if (!instruction_a[0]._rot_evaluated_) 
  {
    {
        instruction_a[0].rot = instruction_a[0].in_rot;
    }
    instruction_a[0]._rot_evaluated_ = true;
    instruction_a[0]._num_of_attr_to_eval--;
  }

  if (instruction_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* iR */


/* semantic rules for the nonterminal INSTRUCTION */
 void karel_FSINSTRUCTION_P_U_U_EQ_P_35karel_FSTurnon_tree(_Ckarel_36INSTRUCTION instruction, CTreeNode parseTreeRoot)
 {
 // Turnon produces no statement, only an animation step on the robot. No state variable changes.
 Object[] attributeList =null;
  _Ckarel_36INSTRUCTION[] instruction_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[1];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = instruction_a = new _Ckarel_36INSTRUCTION[1];
    instruction_a[0] = instruction;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      instruction_a = (_Ckarel_36INSTRUCTION[])attributeList[0];
  }
  if (!instruction_a[0]._tree_evaluated_) 
  {
    {
        instruction_a[0].tree = new AnimStmtsNode(null, new AnimationPattern[]{new APIdentity(robot, new int[]{1})});
    }
    instruction_a[0]._tree_evaluated_ = true;
    instruction_a[0]._num_of_attr_to_eval--;
  }

  if (instruction_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* iF */


/* semantic rules for the nonterminal INSTRUCTION */
 void karel_FSINSTRUCTION_P_U_U_EQ_P_35karel_FSTurnon_rot(_Ckarel_36INSTRUCTION instruction, CTreeNode parseTreeRoot)
 {
 // Turnon leaves the heading unchanged.
 Object[] attributeList =null;
  _Ckarel_36INSTRUCTION[] instruction_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[1];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = instruction_a = new _Ckarel_36INSTRUCTION[1];
    instruction_a[0] = instruction;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      instruction_a = (_Ckarel_36INSTRUCTION[])attributeList[0];
  }
  if (!instruction_a[0]._rot_evaluated_) 
  {
    {
        instruction_a[0].rot = instruction_a[0].in_rot;
    }
    instruction_a[0]._rot_evaluated_ = true;
    instruction_a[0]._num_of_attr_to_eval--;
  }

  if (instruction_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* iR */


/* semantic rules for the nonterminal INSTRUCTION */
 void karel_FSINSTRUCTION_P_U_U_EQ_P_35karel_FSIdentifier_tree(_Ckarel_36INSTRUCTION instruction, CTreeNode parseTreeRoot)
 {
 // Builds an argument-less call to a user instruction. It finds its target through the token text,
 // which a DEFINITION uses as the function name.
 Object[] attributeList =null;
  _Ckarel_36INSTRUCTION[] instruction_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[1];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = instruction_a = new _Ckarel_36INSTRUCTION[1];
    instruction_a[0] = instruction;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      instruction_a = (_Ckarel_36INSTRUCTION[])attributeList[0];
  }
  if (!instruction_a[0]._tree_evaluated_) 
  {
    {
        instruction_a[0].tree = new CCallNode(parseTreeRoot.getTokenAt(0).token(), null);
    }
    instruction_a[0]._tree_evaluated_ = true;
    instruction_a[0]._num_of_attr_to_eval--;
  }

  if (instruction_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* iF */


/* semantic rules for the nonterminal INSTRUCTION */
 void karel_FSINSTRUCTION_P_U_U_EQ_P_35karel_FSIdentifier_rot(_Ckarel_36INSTRUCTION instruction, CTreeNode parseTreeRoot)
 {
 // rot is in_rot whatever the called definition does, because definitions get no rot pass.
 Object[] attributeList =null;
  _Ckarel_36INSTRUCTION[] instruction_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[1];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = instruction_a = new _Ckarel_36INSTRUCTION[1];
    instruction_a[0] = instruction;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      instruction_a = (_Ckarel_36INSTRUCTION[])attributeList[0];
  }
  if (!instruction_a[0]._rot_evaluated_) 
  {
    {
        instruction_a[0].rot = instruction_a[0].in_rot;
    }
    instruction_a[0]._rot_evaluated_ = true;
    instruction_a[0]._num_of_attr_to_eval--;
  }

  if (instruction_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* iR */


/* semantic rules for the nonterminal ITERATION */
 void karel_FSITERATION_P_U_U_EQ_P_35karel_FSIterate_P_35karel_FSNumber_P_35karel_FSTimes_Pkarel_FSSTATEMENT_tree(_Ckarel_36ITERATION iteration, CTreeNode parseTreeRoot)
 {
 // "ITERATE n TIMES S" becomes: declare i<row> = 0; while i<row> < n { S; i<row> = i<row> + 1 }.
 // Token 1 is the number and child 3 is the body.
 Object[] attributeList =null;
  _Ckarel_36STATEMENT[] statement={null};
  _Ckarel_36ITERATION[] iteration_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[2];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = statement = new _Ckarel_36STATEMENT[1];
    statement[0] = new _Ckarel_36STATEMENT();
    attributeList[1] = iteration_a = new _Ckarel_36ITERATION[1];
    iteration_a[0] = iteration;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      statement = (_Ckarel_36STATEMENT[])attributeList[0];
      iteration_a = (_Ckarel_36ITERATION[])attributeList[1];
  }
  
  if (!statement[0]._tree_evaluated_) 
  {
    switch (parseTreeRoot.getNodeAt(3).getProdNumber()) {
      case 9: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSBLOCK_tree(statement[0], parseTreeRoot.getNodeAt(3));
        break;
      case 10: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSITERATION_tree(statement[0], parseTreeRoot.getNodeAt(3));
        break;
      case 11: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSLOOP_tree(statement[0], parseTreeRoot.getNodeAt(3));
        break;
      case 12: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSCONDITIONAL_tree(statement[0], parseTreeRoot.getNodeAt(3));
        break;
      case 13: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSINSTRUCTION_tree(statement[0], parseTreeRoot.getNodeAt(3));
        break;
      default: /* This will never be reached when dealing with a correctly built parse tree */
        System.exit(2);
    } /* switch */
  } /* if */

  if (!iteration_a[0]._tree_evaluated_) 
  {
    {
        // The counter name comes from the number token's row, so a number on row 7 gives i7. Two
        // ITERATE numbers on the same row therefore share one counter name. If n is 0 or less, the
        // body never runs.
        iteration_a[0].tree = new CStmtsNode(declareIterator(parseTreeRoot.getTokenAt(1).token()), new CWhileNode(createExpression(parseTreeRoot.getTokenAt(1).token()), new CStmtsNode(statement[0].tree, new CAssignNode(iterator(parseTreeRoot.getTokenAt(1).token()), new COperNode(new CVarNode(iterator(parseTreeRoot.getTokenAt(1).token())), new CConstNode(1), "+")))));
    }
    iteration_a[0]._tree_evaluated_ = true;
    iteration_a[0]._num_of_attr_to_eval--;
  }

  if (iteration_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* ev */


/* semantic rules for the nonterminal ITERATION */
 void karel_FSITERATION_P_U_U_EQ_P_35karel_FSIterate_P_35karel_FSNumber_P_35karel_FSTimes_Pkarel_FSSTATEMENT_rot(_Ckarel_36ITERATION iteration, CTreeNode parseTreeRoot)
 {
 // in_rot flows into the body, and the body's rot becomes this node's rot.
 Object[] attributeList =null;
  _Ckarel_36STATEMENT[] statement={null};
  _Ckarel_36ITERATION[] iteration_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[2];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = statement = new _Ckarel_36STATEMENT[1];
    statement[0] = new _Ckarel_36STATEMENT();
    attributeList[1] = iteration_a = new _Ckarel_36ITERATION[1];
    iteration_a[0] = iteration;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      statement = (_Ckarel_36STATEMENT[])attributeList[0];
      iteration_a = (_Ckarel_36ITERATION[])attributeList[1];
  }
// The body's in_rot must be set before its rot rule runs.
if (!statement[0]._in_rot_evaluated_) {
	statement[0].in_rot=iteration_a[0].in_rot;
	statement[0]._in_rot_evaluated_=true;
	statement[0]._num_of_attr_to_eval--;
}
  
  if (!statement[0]._rot_evaluated_) 
  {
    switch (parseTreeRoot.getNodeAt(3).getProdNumber()) {
      case 9: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSBLOCK_rot(statement[0], parseTreeRoot.getNodeAt(3));
        break;
      case 10: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSITERATION_rot(statement[0], parseTreeRoot.getNodeAt(3));
        break;
      case 11: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSLOOP_rot(statement[0], parseTreeRoot.getNodeAt(3));
        break;
      case 12: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSCONDITIONAL_rot(statement[0], parseTreeRoot.getNodeAt(3));
        break;
      case 13: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSINSTRUCTION_rot(statement[0], parseTreeRoot.getNodeAt(3));
        break;
      default: /* This will never be reached when dealing with a correctly built parse tree */
        System.exit(2);
    } /* switch */
  } /* if */

  if (!iteration_a[0]._rot_evaluated_) 
  {
    {
        iteration_a[0].rot = statement[0].rot;
    }
    iteration_a[0]._rot_evaluated_ = true;
    iteration_a[0]._num_of_attr_to_eval--;
  }

  if (iteration_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* ev */


/* semantic rules for the nonterminal CONDITIONAL */
 void karel_FSCONDITIONAL_P_U_U_EQ_P_35karel_FSIf_Pkarel_FSCONDITION_P_35karel_FSThen_Pkarel_FSSTATEMENT_P_FS_Pkarel_FSELSEPART_tree(_Ckarel_36CONDITIONAL conditional, CTreeNode parseTreeRoot)
 {
 // Builds CIfElseNode(condition, then, else). Children 1, 3 and 5 are CONDITION, the
 // then-STATEMENT and ELSEPART. The else tree is null when there is no ELSE.
 Object[] attributeList =null;
  _Ckarel_36CONDITIONAL[] conditional_a={null};
  _Ckarel_36STATEMENT[] statement_a={null};
  _Ckarel_36CONDITION[] condition={null};
  _Ckarel_36ELSEPART[] elsepart={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    // Layout: 0 is the caller's holder, 1 the then-statement, 2 the condition, 3 the else part.
    attributeList = new Object[4];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = conditional_a = new _Ckarel_36CONDITIONAL[1];
    conditional_a[0] = conditional;
    attributeList[1] = statement_a = new _Ckarel_36STATEMENT[1];
    statement_a[0] = new _Ckarel_36STATEMENT();
    attributeList[2] = condition = new _Ckarel_36CONDITION[1];
    condition[0] = new _Ckarel_36CONDITION();
    attributeList[3] = elsepart = new _Ckarel_36ELSEPART[1];
    elsepart[0] = new _Ckarel_36ELSEPART();
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      conditional_a = (_Ckarel_36CONDITIONAL[])attributeList[0];
      statement_a = (_Ckarel_36STATEMENT[])attributeList[1];
      condition = (_Ckarel_36CONDITION[])attributeList[2];
      elsepart = (_Ckarel_36ELSEPART[])attributeList[3];
  }
  
  if (!condition[0]._tree_evaluated_) 
  {
    // Productions 25 to 44 are the twenty CONDITION rules, in the order of their methods below.
    switch (parseTreeRoot.getNodeAt(1).getProdNumber()) {
      case 25: /* semantic rules for the nonterminal CONDITION */
        karel_FSCONDITION_P_U_U_EQ_P_35karel_FSFrontisclear_tree(condition[0], parseTreeRoot.getNodeAt(1));
        break;
      case 26: /* semantic rules for the nonterminal CONDITION */
        karel_FSCONDITION_P_U_U_EQ_P_35karel_FSFrontisblocked_tree(condition[0], parseTreeRoot.getNodeAt(1));
        break;
      case 27: /* semantic rules for the nonterminal CONDITION */
        karel_FSCONDITION_P_U_U_EQ_P_35karel_FSLeftisclear_tree(condition[0], parseTreeRoot.getNodeAt(1));
        break;
      case 28: /* semantic rules for the nonterminal CONDITION */
        karel_FSCONDITION_P_U_U_EQ_P_35karel_FSLeftisblocked_tree(condition[0], parseTreeRoot.getNodeAt(1));
        break;
      case 29: /* semantic rules for the nonterminal CONDITION */
        karel_FSCONDITION_P_U_U_EQ_P_35karel_FSRightisclear_tree(condition[0], parseTreeRoot.getNodeAt(1));
        break;
      case 30: /* semantic rules for the nonterminal CONDITION */
        karel_FSCONDITION_P_U_U_EQ_P_35karel_FSRightisblocked_tree(condition[0], parseTreeRoot.getNodeAt(1));
        break;
      case 31: /* semantic rules for the nonterminal CONDITION */
        karel_FSCONDITION_P_U_U_EQ_P_35karel_FSBackisclear_tree(condition[0], parseTreeRoot.getNodeAt(1));
        break;
      case 32: /* semantic rules for the nonterminal CONDITION */
        karel_FSCONDITION_P_U_U_EQ_P_35karel_FSBackisblocked_tree(condition[0], parseTreeRoot.getNodeAt(1));
        break;
      case 33: /* semantic rules for the nonterminal CONDITION */
        karel_FSCONDITION_P_U_U_EQ_P_35karel_FSNexttobeeper_tree(condition[0], parseTreeRoot.getNodeAt(1));
        break;
      case 34: /* semantic rules for the nonterminal CONDITION */
        karel_FSCONDITION_P_U_U_EQ_P_35karel_FSNotnexttobeeper_tree(condition[0], parseTreeRoot.getNodeAt(1));
        break;
      case 35: /* semantic rules for the nonterminal CONDITION */
        karel_FSCONDITION_P_U_U_EQ_P_35karel_FSBeepersinbag_tree(condition[0], parseTreeRoot.getNodeAt(1));
        break;
      case 36: /* semantic rules for the nonterminal CONDITION */
        karel_FSCONDITION_P_U_U_EQ_P_35karel_FSNobeepersinbag_tree(condition[0], parseTreeRoot.getNodeAt(1));
        break;
      case 37: /* semantic rules for the nonterminal CONDITION */
        karel_FSCONDITION_P_U_U_EQ_P_35karel_FSFacingnorth_tree(condition[0], parseTreeRoot.getNodeAt(1));
        break;
      case 38: /* semantic rules for the nonterminal CONDITION */
        karel_FSCONDITION_P_U_U_EQ_P_35karel_FSNotfacingnorth_tree(condition[0], parseTreeRoot.getNodeAt(1));
        break;
      case 39: /* semantic rules for the nonterminal CONDITION */
        karel_FSCONDITION_P_U_U_EQ_P_35karel_FSFacingsouth_tree(condition[0], parseTreeRoot.getNodeAt(1));
        break;
      case 40: /* semantic rules for the nonterminal CONDITION */
        karel_FSCONDITION_P_U_U_EQ_P_35karel_FSNotfacingsouth_tree(condition[0], parseTreeRoot.getNodeAt(1));
        break;
      case 41: /* semantic rules for the nonterminal CONDITION */
        karel_FSCONDITION_P_U_U_EQ_P_35karel_FSFacingeast_tree(condition[0], parseTreeRoot.getNodeAt(1));
        break;
      case 42: /* semantic rules for the nonterminal CONDITION */
        karel_FSCONDITION_P_U_U_EQ_P_35karel_FSNotfacingeast_tree(condition[0], parseTreeRoot.getNodeAt(1));
        break;
      case 43: /* semantic rules for the nonterminal CONDITION */
        karel_FSCONDITION_P_U_U_EQ_P_35karel_FSFacingwest_tree(condition[0], parseTreeRoot.getNodeAt(1));
        break;
      case 44: /* semantic rules for the nonterminal CONDITION */
        karel_FSCONDITION_P_U_U_EQ_P_35karel_FSNotfacingwest_tree(condition[0], parseTreeRoot.getNodeAt(1));
        break;
      default: /* This will never be reached when dealing with a correctly built parse tree */
        System.exit(2);
    } /* switch */
  } /* if */

  if (!statement_a[0]._tree_evaluated_) 
  {
    switch (parseTreeRoot.getNodeAt(3).getProdNumber()) {
      case 9: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSBLOCK_tree(statement_a[0], parseTreeRoot.getNodeAt(3));
        break;
      case 10: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSITERATION_tree(statement_a[0], parseTreeRoot.getNodeAt(3));
        break;
      case 11: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSLOOP_tree(statement_a[0], parseTreeRoot.getNodeAt(3));
        break;
      case 12: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSCONDITIONAL_tree(statement_a[0], parseTreeRoot.getNodeAt(3));
        break;
      case 13: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSINSTRUCTION_tree(statement_a[0], parseTreeRoot.getNodeAt(3));
        break;
      default: /* This will never be reached when dealing with a correctly built parse tree */
        System.exit(2);
    } /* switch */
  } /* if */

  if (!elsepart[0]._tree_evaluated_) 
  {
    // Production 23 is ELSE with a statement and 24 the empty else part.
    switch (parseTreeRoot.getNodeAt(5).getProdNumber()) {
      case 23: /* semantic rules for the nonterminal ELSEPART */
        karel_FSELSEPART_P_U_U_EQ_P_35karel_FSElse_Pkarel_FSSTATEMENT_tree(elsepart[0], parseTreeRoot.getNodeAt(5));
        break;
      case 24: /* semantic rules for the nonterminal ELSEPART */
        karel_FSELSEPART_P_U_U_EQ_Pepsilon_tree(elsepart[0], parseTreeRoot.getNodeAt(5));
        break;
      default: /* This will never be reached when dealing with a correctly built parse tree */
        System.exit(2);
    } /* switch */
  } /* if */

  if (!conditional_a[0]._tree_evaluated_) 
  {
    {
        conditional_a[0].tree = new CIfElseNode(condition[0].tree, statement_a[0].tree, elsepart[0].tree);
    }
    conditional_a[0]._tree_evaluated_ = true;
    conditional_a[0]._num_of_attr_to_eval--;
  }

  if (conditional_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* ev */


 /* semantic rules for the nonterminal CONDITIONAL */
 void karel_FSCONDITIONAL_P_U_U_EQ_P_35karel_FSIf_Pkarel_FSCONDITION_P_35karel_FSThen_Pkarel_FSSTATEMENT_P_FS_Pkarel_FSELSEPART_rot(_Ckarel_36CONDITIONAL conditional, CTreeNode parseTreeRoot)
 {
 // The then-branch starts from in_rot, and the else part starts from the then-branch's rot. The
 // node's rot is the else part's rot, so with no ELSE it is the then-branch's rot.
 Object[] attributeList =null;
  _Ckarel_36CONDITIONAL[] conditional_a={null};
  _Ckarel_36STATEMENT[] statement_a={null};
  _Ckarel_36CONDITION[] condition={null};
  _Ckarel_36ELSEPART[] elsepart={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[4];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = conditional_a = new _Ckarel_36CONDITIONAL[1];
    conditional_a[0] = conditional;
    attributeList[1] = statement_a = new _Ckarel_36STATEMENT[1];
    statement_a[0] = new _Ckarel_36STATEMENT();
    attributeList[2] = condition = new _Ckarel_36CONDITION[1];
    condition[0] = new _Ckarel_36CONDITION();
    attributeList[3] = elsepart = new _Ckarel_36ELSEPART[1];
    elsepart[0] = new _Ckarel_36ELSEPART();
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      conditional_a = (_Ckarel_36CONDITIONAL[])attributeList[0];
      statement_a = (_Ckarel_36STATEMENT[])attributeList[1];
      condition = (_Ckarel_36CONDITION[])attributeList[2];
      elsepart = (_Ckarel_36ELSEPART[])attributeList[3];
  }
  
// The then-branch's in_rot must be set before its rot rule runs.
if (!statement_a[0]._in_rot_evaluated_) {
	statement_a[0].in_rot=conditional_a[0].in_rot;
	statement_a[0]._in_rot_evaluated_=true;
	statement_a[0]._num_of_attr_to_eval--;
}
  if (!statement_a[0]._rot_evaluated_) 
  {
    switch (parseTreeRoot.getNodeAt(3).getProdNumber()) {
      case 9: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSBLOCK_rot(statement_a[0], parseTreeRoot.getNodeAt(3));
        break;
      case 10: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSITERATION_rot(statement_a[0], parseTreeRoot.getNodeAt(3));
        break;
      case 11: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSLOOP_rot(statement_a[0], parseTreeRoot.getNodeAt(3));
        break;
      case 12: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSCONDITIONAL_rot(statement_a[0], parseTreeRoot.getNodeAt(3));
        break;
      case 13: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSINSTRUCTION_rot(statement_a[0], parseTreeRoot.getNodeAt(3));
        break;
      default: /* This will never be reached when dealing with a correctly built parse tree */
        System.exit(2);
    } /* switch */
  } /* if */
// Reads the then-branch's rot, which the call above has set.
if (!elsepart[0]._in_rot_evaluated_) {
	elsepart[0].in_rot=statement_a[0].rot;
	elsepart[0]._in_rot_evaluated_=true;
	elsepart[0]._num_of_attr_to_eval--;
}
  
  if (!elsepart[0]._rot_evaluated_) 
  {
    switch (parseTreeRoot.getNodeAt(5).getProdNumber()) {
      case 23: /* semantic rules for the nonterminal ELSEPART */
        karel_FSELSEPART_P_U_U_EQ_P_35karel_FSElse_Pkarel_FSSTATEMENT_rot(elsepart[0], parseTreeRoot.getNodeAt(5));
        break;
      case 24: /* semantic rules for the nonterminal ELSEPART */
        karel_FSELSEPART_P_U_U_EQ_Pepsilon_rot(elsepart[0], parseTreeRoot.getNodeAt(5));
        break;
      default: /* This will never be reached when dealing with a correctly built parse tree */
        System.exit(2);
    } /* switch */
  } /* if */

  // Runs the then-branch again only if its rot is still unset.
  if (!statement_a[0]._rot_evaluated_) 
  {
    switch (parseTreeRoot.getNodeAt(3).getProdNumber()) {
      case 9: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSBLOCK_rot(statement_a[0], parseTreeRoot.getNodeAt(3));
        break;
      case 10: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSITERATION_rot(statement_a[0], parseTreeRoot.getNodeAt(3));
        break;
      case 11: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSLOOP_rot(statement_a[0], parseTreeRoot.getNodeAt(3));
        break;
      case 12: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSCONDITIONAL_rot(statement_a[0], parseTreeRoot.getNodeAt(3));
        break;
      case 13: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSINSTRUCTION_rot(statement_a[0], parseTreeRoot.getNodeAt(3));
        break;
      default: /* This will never be reached when dealing with a correctly built parse tree */
        System.exit(2);
    } /* switch */
  } /* if */

  if (!conditional_a[0]._rot_evaluated_) 
  {
    {
        conditional_a[0].rot = elsepart[0].rot;
    }
    conditional_a[0]._rot_evaluated_ = true;
    conditional_a[0]._num_of_attr_to_eval--;
  }

  if (conditional_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* ev */


/* semantic rules for the nonterminal ELSEPART */
 void karel_FSELSEPART_P_U_U_EQ_P_35karel_FSElse_Pkarel_FSSTATEMENT_tree(_Ckarel_36ELSEPART elsepart, CTreeNode parseTreeRoot)
 {
 // The else part's tree is its statement's tree.
 Object[] attributeList =null;
  _Ckarel_36STATEMENT[] statement={null};
  _Ckarel_36ELSEPART[] elsepart_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[2];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = statement = new _Ckarel_36STATEMENT[1];
    statement[0] = new _Ckarel_36STATEMENT();
    attributeList[1] = elsepart_a = new _Ckarel_36ELSEPART[1];
    elsepart_a[0] = elsepart;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      statement = (_Ckarel_36STATEMENT[])attributeList[0];
      elsepart_a = (_Ckarel_36ELSEPART[])attributeList[1];
  }
  
  if (!statement[0]._tree_evaluated_) 
  {
    switch (parseTreeRoot.getNodeAt(1).getProdNumber()) {
      case 9: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSBLOCK_tree(statement[0], parseTreeRoot.getNodeAt(1));
        break;
      case 10: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSITERATION_tree(statement[0], parseTreeRoot.getNodeAt(1));
        break;
      case 11: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSLOOP_tree(statement[0], parseTreeRoot.getNodeAt(1));
        break;
      case 12: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSCONDITIONAL_tree(statement[0], parseTreeRoot.getNodeAt(1));
        break;
      case 13: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSINSTRUCTION_tree(statement[0], parseTreeRoot.getNodeAt(1));
        break;
      default: /* This will never be reached when dealing with a correctly built parse tree */
        System.exit(2);
    } /* switch */
  } /* if */

  if (!elsepart_a[0]._tree_evaluated_) 
  {
    {
        elsepart_a[0].tree = statement[0].tree;
    }
    elsepart_a[0]._tree_evaluated_ = true;
    elsepart_a[0]._num_of_attr_to_eval--;
  }

  if (elsepart_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* ev */


 /* semantic rules for the nonterminal ELSEPART */
 void karel_FSELSEPART_P_U_U_EQ_P_35karel_FSElse_Pkarel_FSSTATEMENT_rot(_Ckarel_36ELSEPART elsepart, CTreeNode parseTreeRoot)
 {
 // in_rot goes into the else statement and its rot comes back.
 Object[] attributeList =null;
  _Ckarel_36STATEMENT[] statement={
  null};
  _Ckarel_36ELSEPART[] elsepart_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[2];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = statement = new _Ckarel_36STATEMENT[1];
    statement[0] = new _Ckarel_36STATEMENT();
    attributeList[1] = elsepart_a = new _Ckarel_36ELSEPART[1];
    elsepart_a[0] = elsepart;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      statement = (_Ckarel_36STATEMENT[])attributeList[0];
      elsepart_a = (_Ckarel_36ELSEPART[])attributeList[1];
  }
if (!statement[0]._in_rot_evaluated_) {
	statement[0].in_rot=elsepart_a[0].in_rot;
	statement[0]._in_rot_evaluated_=true;
	statement[0]._num_of_attr_to_eval--;
}
  
  if (!statement[0]._rot_evaluated_) 
  {
    switch (parseTreeRoot.getNodeAt(1).getProdNumber()) {
      case 9: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSBLOCK_rot(statement[0], parseTreeRoot.getNodeAt(1));
        break;
      case 10: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSITERATION_rot(statement[0], parseTreeRoot.getNodeAt(1));
        break;
      case 11: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSLOOP_rot(statement[0], parseTreeRoot.getNodeAt(1));
        break;
      case 12: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSCONDITIONAL_rot(statement[0], parseTreeRoot.getNodeAt(1));
        break;
      case 13: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSINSTRUCTION_rot(statement[0], parseTreeRoot.getNodeAt(1));
        break;
      default: /* This will never be reached when dealing with a correctly built parse tree */
        System.exit(2);
    } /* switch */
  } /* if */

  if (!elsepart_a[0]._rot_evaluated_) 
  {
    {
        elsepart_a[0].rot = statement[0].rot;
    }
    elsepart_a[0]._rot_evaluated_ = true;
    elsepart_a[0]._num_of_attr_to_eval--;
  }

  if (elsepart_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* ev */


/* semantic rules for the nonterminal ELSEPART */
 void karel_FSELSEPART_P_U_U_EQ_Pepsilon_tree(_Ckarel_36ELSEPART elsepart, CTreeNode parseTreeRoot)
 {
 // With no ELSE the tree is null, so CIfElseNode gets no else branch.
 Object[] attributeList =null;
  _Ckarel_36ELSEPART[] elsepart_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[1];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = elsepart_a = new _Ckarel_36ELSEPART[1];
    elsepart_a[0] = elsepart;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      elsepart_a = (_Ckarel_36ELSEPART[])attributeList[0];
  }
  if (!elsepart_a[0]._tree_evaluated_) 
  {
    {
        elsepart_a[0].tree = null;
    }
    elsepart_a[0]._tree_evaluated_ = true;
    elsepart_a[0]._num_of_attr_to_eval--;
  }

  if (elsepart_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* iF */


 /* semantic rules for the nonterminal ELSEPART */
 void karel_FSELSEPART_P_U_U_EQ_Pepsilon_rot(_Ckarel_36ELSEPART elsepart, CTreeNode parseTreeRoot)
 {
 // An empty else part passes the heading through unchanged.
 Object[] attributeList =null;
  _Ckarel_36ELSEPART[] elsepart_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[1];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = elsepart_a = new _Ckarel_36ELSEPART[1];
    elsepart_a[0] = elsepart;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      elsepart_a = (_Ckarel_36ELSEPART[])attributeList[0];
  }
  if (!elsepart_a[0]._rot_evaluated_) 
  {
    {
        elsepart_a[0].rot = elsepart_a[0].in_rot;
    }
    elsepart_a[0]._rot_evaluated_ = true;
    elsepart_a[0]._num_of_attr_to_eval--;
  }

  if (elsepart_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* iR */


/* semantic rules for the nonterminal CONDITION */
 void karel_FSCONDITION_P_U_U_EQ_P_35karel_FSFrontisclear_tree(_Ckarel_36CONDITION condition, CTreeNode parseTreeRoot)
 {
 // Sensor test: reads at run time a value named by the token and is true when it is above 0. The
 // front, left, right, back and beeper-neighbour tests below all build this shape and differ only
 // in their token.
 Object[] attributeList =null;
  _Ckarel_36CONDITION[] condition_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[1];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = condition_a = new _Ckarel_36CONDITION[1];
    condition_a[0] = condition;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      condition_a = (_Ckarel_36CONDITION[])attributeList[0];
  }
  if (!condition_a[0]._tree_evaluated_) 
  {
    {
        condition_a[0].tree = new COperRelNode(new CReadNode(parseTreeRoot.getTokenAt(0).token()), new CConstNode(0), ">");
    }
    condition_a[0]._tree_evaluated_ = true;
    condition_a[0]._num_of_attr_to_eval--;
  }

  if (condition_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* iF */


/* semantic rules for the nonterminal CONDITION */
 void karel_FSCONDITION_P_U_U_EQ_P_35karel_FSFrontisblocked_tree(_Ckarel_36CONDITION condition, CTreeNode parseTreeRoot)
 {
 // Same read-above-zero shape, using this rule's own token.
 Object[] attributeList =null;
  _Ckarel_36CONDITION[] condition_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[1];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = condition_a = new _Ckarel_36CONDITION[1];
    condition_a[0] = condition;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      condition_a = (_Ckarel_36CONDITION[])attributeList[0];
  }
  if (!condition_a[0]._tree_evaluated_) 
  {
    {
        condition_a[0].tree = new COperRelNode(new CReadNode(parseTreeRoot.getTokenAt(0).token()), new CConstNode(0), ">");
    }
    condition_a[0]._tree_evaluated_ = true;
    condition_a[0]._num_of_attr_to_eval--;
  }

  if (condition_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* iF */


/* semantic rules for the nonterminal CONDITION */
 void karel_FSCONDITION_P_U_U_EQ_P_35karel_FSLeftisclear_tree(_Ckarel_36CONDITION condition, CTreeNode parseTreeRoot)
 {
 // Same read-above-zero shape, using this rule's own token.
 Object[] attributeList =null;
  _Ckarel_36CONDITION[] condition_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[1];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = condition_a = new _Ckarel_36CONDITION[1];
    condition_a[0] = condition;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      condition_a = (_Ckarel_36CONDITION[])attributeList[0];
  }
  if (!condition_a[0]._tree_evaluated_) 
  {
    {
        condition_a[0].tree = new COperRelNode(new CReadNode(parseTreeRoot.getTokenAt(0).token()), new CConstNode(0), ">");
    }
    condition_a[0]._tree_evaluated_ = true;
    condition_a[0]._num_of_attr_to_eval--;
  }

  if (condition_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* iF */


/* semantic rules for the nonterminal CONDITION */
 void karel_FSCONDITION_P_U_U_EQ_P_35karel_FSLeftisblocked_tree(_Ckarel_36CONDITION condition, CTreeNode parseTreeRoot)
 {
 // Same read-above-zero shape, using this rule's own token.
 Object[] attributeList =null;
  _Ckarel_36CONDITION[] condition_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[1];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = condition_a = new _Ckarel_36CONDITION[1];
    condition_a[0] = condition;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      condition_a = (_Ckarel_36CONDITION[])attributeList[0];
  }
  if (!condition_a[0]._tree_evaluated_) 
  {
    {
        condition_a[0].tree = new COperRelNode(new CReadNode(parseTreeRoot.getTokenAt(0).token()), new CConstNode(0), ">");
    }
    condition_a[0]._tree_evaluated_ = true;
    condition_a[0]._num_of_attr_to_eval--;
  }

  if (condition_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* iF */


/* semantic rules for the nonterminal CONDITION */
 void karel_FSCONDITION_P_U_U_EQ_P_35karel_FSRightisclear_tree(_Ckarel_36CONDITION condition, CTreeNode parseTreeRoot)
 {
 // Same read-above-zero shape, using this rule's own token.
 Object[] attributeList =null;
  _Ckarel_36CONDITION[] condition_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[1];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = condition_a = new _Ckarel_36CONDITION[1];
    condition_a[0] = condition;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      condition_a = (_Ckarel_36CONDITION[])attributeList[0];
  }
  if (!condition_a[0]._tree_evaluated_) 
  {
    {
        condition_a[0].tree = new COperRelNode(new CReadNode(parseTreeRoot.getTokenAt(0).token()), new CConstNode(0), ">");
    }
    condition_a[0]._tree_evaluated_ = true;
    condition_a[0]._num_of_attr_to_eval--;
  }

  if (condition_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* iF */


/* semantic rules for the nonterminal CONDITION */
 void karel_FSCONDITION_P_U_U_EQ_P_35karel_FSRightisblocked_tree(_Ckarel_36CONDITION condition, CTreeNode parseTreeRoot)
 {
 // Same read-above-zero shape, using this rule's own token.
 Object[] attributeList =null;
  _Ckarel_36CONDITION[] condition_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[1];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = condition_a = new _Ckarel_36CONDITION[1];
    condition_a[0] = condition;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      condition_a = (_Ckarel_36CONDITION[])attributeList[0];
  }
  if (!condition_a[0]._tree_evaluated_) 
  {
    {
        condition_a[0].tree = new COperRelNode(new CReadNode(parseTreeRoot.getTokenAt(0).token()), new CConstNode(0), ">");
    }
    condition_a[0]._tree_evaluated_ = true;
    condition_a[0]._num_of_attr_to_eval--;
  }

  if (condition_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* iF */


/* semantic rules for the nonterminal CONDITION */
 void karel_FSCONDITION_P_U_U_EQ_P_35karel_FSBackisclear_tree(_Ckarel_36CONDITION condition, CTreeNode parseTreeRoot)
 {
 // Same read-above-zero shape, using this rule's own token.
 Object[] attributeList =null;
  _Ckarel_36CONDITION[] condition_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[1];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = condition_a = new _Ckarel_36CONDITION[1];
    condition_a[0] = condition;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      condition_a = (_Ckarel_36CONDITION[])attributeList[0];
  }
  if (!condition_a[0]._tree_evaluated_) 
  {
    {
        condition_a[0].tree = new COperRelNode(new CReadNode(parseTreeRoot.getTokenAt(0).token()), new CConstNode(0), ">");
    }
    condition_a[0]._tree_evaluated_ = true;
    condition_a[0]._num_of_attr_to_eval--;
  }

  if (condition_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* iF */


/* semantic rules for the nonterminal CONDITION */
 void karel_FSCONDITION_P_U_U_EQ_P_35karel_FSBackisblocked_tree(_Ckarel_36CONDITION condition, CTreeNode parseTreeRoot)
 {
 // Same read-above-zero shape, using this rule's own token.
 Object[] attributeList =null;
  _Ckarel_36CONDITION[] condition_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[1];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = condition_a = new _Ckarel_36CONDITION[1];
    condition_a[0] = condition;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      condition_a = (_Ckarel_36CONDITION[])attributeList[0];
  }
  if (!condition_a[0]._tree_evaluated_) 
  {
    {
        condition_a[0].tree = new COperRelNode(new CReadNode(parseTreeRoot.getTokenAt(0).token()), new CConstNode(0), ">");
    }
    condition_a[0]._tree_evaluated_ = true;
    condition_a[0]._num_of_attr_to_eval--;
  }

  if (condition_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* iF */


/* semantic rules for the nonterminal CONDITION */
 void karel_FSCONDITION_P_U_U_EQ_P_35karel_FSNexttobeeper_tree(_Ckarel_36CONDITION condition, CTreeNode parseTreeRoot)
 {
 // Same read-above-zero shape, using this rule's own token.
 Object[] attributeList =null;
  _Ckarel_36CONDITION[] condition_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[1];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = condition_a = new _Ckarel_36CONDITION[1];
    condition_a[0] = condition;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      condition_a = (_Ckarel_36CONDITION[])attributeList[0];
  }
  if (!condition_a[0]._tree_evaluated_) 
  {
    {
        condition_a[0].tree = new COperRelNode(new CReadNode(parseTreeRoot.getTokenAt(0).token()), new CConstNode(0), ">");
    }
    condition_a[0]._tree_evaluated_ = true;
    condition_a[0]._num_of_attr_to_eval--;
  }

  if (condition_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* iF */


/* semantic rules for the nonterminal CONDITION */
 void karel_FSCONDITION_P_U_U_EQ_P_35karel_FSNotnexttobeeper_tree(_Ckarel_36CONDITION condition, CTreeNode parseTreeRoot)
 {
 // Same read-above-zero shape, using this rule's own token.
 Object[] attributeList =null;
  _Ckarel_36CONDITION[] condition_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[1];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = condition_a = new _Ckarel_36CONDITION[1];
    condition_a[0] = condition;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      condition_a = (_Ckarel_36CONDITION[])attributeList[0];
  }
  if (!condition_a[0]._tree_evaluated_) 
  {
    {
        condition_a[0].tree = new COperRelNode(new CReadNode(parseTreeRoot.getTokenAt(0).token()), new CConstNode(0), ">");
    }
    condition_a[0]._tree_evaluated_ = true;
    condition_a[0]._num_of_attr_to_eval--;
  }

  if (condition_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* iF */


/* semantic rules for the nonterminal CONDITION */
 void karel_FSCONDITION_P_U_U_EQ_P_35karel_FSBeepersinbag_tree(_Ckarel_36CONDITION condition, CTreeNode parseTreeRoot)
 {
 // Tests the program variable beepers > 0 instead of a read. setRC gives the reference the token's
 // position.
 Object[] attributeList =null;
  _Ckarel_36CONDITION[] condition_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[1];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = condition_a = new _Ckarel_36CONDITION[1];
    condition_a[0] = condition;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      condition_a = (_Ckarel_36CONDITION[])attributeList[0];
  }
  if (!condition_a[0]._tree_evaluated_) 
  {
    {
        condition_a[0].tree = new COperRelNode(new CVarNode(setRC(tB, parseTreeRoot.getTokenAt(0).token())), new CConstNode(0), ">");
    }
    condition_a[0]._tree_evaluated_ = true;
    condition_a[0]._num_of_attr_to_eval--;
  }

  if (condition_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* iF */


/* semantic rules for the nonterminal CONDITION */
 void karel_FSCONDITION_P_U_U_EQ_P_35karel_FSNobeepersinbag_tree(_Ckarel_36CONDITION condition, CTreeNode parseTreeRoot)
 {
 // Tests beepers <= 0, the exact negation of Beepersinbag.
 Object[] attributeList =null;
  _Ckarel_36CONDITION[] condition_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[1];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = condition_a = new _Ckarel_36CONDITION[1];
    condition_a[0] = condition;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      condition_a = (_Ckarel_36CONDITION[])attributeList[0];
  }
  if (!condition_a[0]._tree_evaluated_) 
  {
    {
        condition_a[0].tree = new COperRelNode(new CVarNode(setRC(tB, parseTreeRoot.getTokenAt(0).token())), new CConstNode(0), "<=");
    }
    condition_a[0]._tree_evaluated_ = true;
    condition_a[0]._num_of_attr_to_eval--;
  }

  if (condition_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* iF */


/* semantic rules for the nonterminal CONDITION */
 void karel_FSCONDITION_P_U_U_EQ_P_35karel_FSFacingnorth_tree(_Ckarel_36CONDITION condition, CTreeNode parseTreeRoot)
 {
 // Tests angle == 90, the start heading set in initState.
 Object[] attributeList =null;
  _Ckarel_36CONDITION[] condition_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[1];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = condition_a = new _Ckarel_36CONDITION[1];
    condition_a[0] = condition;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      condition_a = (_Ckarel_36CONDITION[])attributeList[0];
  }
  if (!condition_a[0]._tree_evaluated_) 
  {
    {
        condition_a[0].tree = new COperRelNode(new CVarNode(setRC(tA, parseTreeRoot.getTokenAt(0).token())), new CConstNode(90), "==");
    }
    condition_a[0]._tree_evaluated_ = true;
    condition_a[0]._num_of_attr_to_eval--;
  }

  if (condition_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* iF */


/* semantic rules for the nonterminal CONDITION */
 void karel_FSCONDITION_P_U_U_EQ_P_35karel_FSNotfacingnorth_tree(_Ckarel_36CONDITION condition, CTreeNode parseTreeRoot)
 {
 // Tests angle != 90, the negation of Facingnorth.
 Object[] attributeList =null;
  _Ckarel_36CONDITION[] condition_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[1];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = condition_a = new _Ckarel_36CONDITION[1];
    condition_a[0] = condition;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      condition_a = (_Ckarel_36CONDITION[])attributeList[0];
  }
  if (!condition_a[0]._tree_evaluated_) 
  {
    {
        condition_a[0].tree = new COperRelNode(new CVarNode(setRC(tA, parseTreeRoot.getTokenAt(0).token())), new CConstNode(90), "!=");
    }
    condition_a[0]._tree_evaluated_ = true;
    condition_a[0]._num_of_attr_to_eval--;
  }

  if (condition_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* iF */


/* semantic rules for the nonterminal CONDITION */
 void karel_FSCONDITION_P_U_U_EQ_P_35karel_FSFacingsouth_tree(_Ckarel_36CONDITION condition, CTreeNode parseTreeRoot)
 {
 // Tests angle == 270. MOVE decrements posY at this heading.
 Object[] attributeList =null;
  _Ckarel_36CONDITION[] condition_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[1];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = condition_a = new _Ckarel_36CONDITION[1];
    condition_a[0] = condition;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      condition_a = (_Ckarel_36CONDITION[])attributeList[0];
  }
  if (!condition_a[0]._tree_evaluated_) 
  {
    {
        condition_a[0].tree = new COperRelNode(new CVarNode(setRC(tA, parseTreeRoot.getTokenAt(0).token())), new CConstNode(270), "==");
    }
    condition_a[0]._tree_evaluated_ = true;
    condition_a[0]._num_of_attr_to_eval--;
  }

  if (condition_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* iF */


/* semantic rules for the nonterminal CONDITION */
 void karel_FSCONDITION_P_U_U_EQ_P_35karel_FSNotfacingsouth_tree(_Ckarel_36CONDITION condition, CTreeNode parseTreeRoot)
 {
 // Tests angle != 270, the negation of Facingsouth.
 Object[] attributeList =null;
  _Ckarel_36CONDITION[] condition_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[1];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = condition_a = new _Ckarel_36CONDITION[1];
    condition_a[0] = condition;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      condition_a = (_Ckarel_36CONDITION[])attributeList[0];
  }
  if (!condition_a[0]._tree_evaluated_) 
  {
    {
        condition_a[0].tree = new COperRelNode(new CVarNode(setRC(tA, parseTreeRoot.getTokenAt(0).token())), new CConstNode(270), "!=");
    }
    condition_a[0]._tree_evaluated_ = true;
    condition_a[0]._num_of_attr_to_eval--;
  }

  if (condition_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* iF */


/* semantic rules for the nonterminal CONDITION */
 void karel_FSCONDITION_P_U_U_EQ_P_35karel_FSFacingeast_tree(_Ckarel_36CONDITION condition, CTreeNode parseTreeRoot)
 {
 // Tests angle == 0. MOVE increments posX at this heading.
 Object[] attributeList =null;
  _Ckarel_36CONDITION[] condition_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[1];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = condition_a = new _Ckarel_36CONDITION[1];
    condition_a[0] = condition;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      condition_a = (_Ckarel_36CONDITION[])attributeList[0];
  }
  if (!condition_a[0]._tree_evaluated_) 
  {
    {
        condition_a[0].tree = new COperRelNode(new CVarNode(setRC(tA, parseTreeRoot.getTokenAt(0).token())), new CConstNode(0), "==");
    }
    condition_a[0]._tree_evaluated_ = true;
    condition_a[0]._num_of_attr_to_eval--;
  }

  if (condition_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* iF */


/* semantic rules for the nonterminal CONDITION */
 void karel_FSCONDITION_P_U_U_EQ_P_35karel_FSNotfacingeast_tree(_Ckarel_36CONDITION condition, CTreeNode parseTreeRoot)
 {
 // Tests angle != 0, the negation of Facingeast.
 Object[] attributeList =null;
  _Ckarel_36CONDITION[] condition_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[1];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = condition_a = new _Ckarel_36CONDITION[1];
    condition_a[0] = condition;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      condition_a = (_Ckarel_36CONDITION[])attributeList[0];
  }
  if (!condition_a[0]._tree_evaluated_) 
  {
    {
        condition_a[0].tree = new COperRelNode(new CVarNode(setRC(tA, parseTreeRoot.getTokenAt(0).token())), new CConstNode(0), "!=");
    }
    condition_a[0]._tree_evaluated_ = true;
    condition_a[0]._num_of_attr_to_eval--;
  }

  if (condition_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* iF */


/* semantic rules for the nonterminal CONDITION */
 void karel_FSCONDITION_P_U_U_EQ_P_35karel_FSFacingwest_tree(_Ckarel_36CONDITION condition, CTreeNode parseTreeRoot)
 {
 // Tests angle == 180. MOVE decrements posX at this heading.
 Object[] attributeList =null;
  _Ckarel_36CONDITION[] condition_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[1];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = condition_a = new _Ckarel_36CONDITION[1];
    condition_a[0] = condition;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      condition_a = (_Ckarel_36CONDITION[])attributeList[0];
  }
  if (!condition_a[0]._tree_evaluated_) 
  {
    {
        condition_a[0].tree = new COperRelNode(new CVarNode(setRC(tA, parseTreeRoot.getTokenAt(0).token())), new CConstNode(180), "==");
    }
    condition_a[0]._tree_evaluated_ = true;
    condition_a[0]._num_of_attr_to_eval--;
  }

  if (condition_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* iF */


/* semantic rules for the nonterminal CONDITION */
 void karel_FSCONDITION_P_U_U_EQ_P_35karel_FSNotfacingwest_tree(_Ckarel_36CONDITION condition, CTreeNode parseTreeRoot)
 {
 // Tests angle != 180, the negation of Facingwest.
 Object[] attributeList =null;
  _Ckarel_36CONDITION[] condition_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[1];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = condition_a = new _Ckarel_36CONDITION[1];
    condition_a[0] = condition;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      condition_a = (_Ckarel_36CONDITION[])attributeList[0];
  }
  if (!condition_a[0]._tree_evaluated_) 
  {
    {
        condition_a[0].tree = new COperRelNode(new CVarNode(setRC(tA, parseTreeRoot.getTokenAt(0).token())), new CConstNode(180), "!=");
    }
    condition_a[0]._tree_evaluated_ = true;
    condition_a[0]._num_of_attr_to_eval--;
  }

  if (condition_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* iF */


/* semantic rules for the nonterminal BLOCK */
 void karel_FSBLOCK_P_U_U_EQ_P_35karel_FSBegin_Pkarel_FSSTATSLIST_P_35karel_FSEnd_tree(_Ckarel_36BLOCK block, CTreeNode parseTreeRoot)
 {
 // A block takes its inner statement list's tree, which is null for an empty block. Child 1 is the
 // STATSLIST.
 Object[] attributeList =null;
  _Ckarel_36STATSLIST[] statslist={null};
  _Ckarel_36BLOCK[] block_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[2];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = statslist = new _Ckarel_36STATSLIST[1];
    statslist[0] = new _Ckarel_36STATSLIST();
    attributeList[1] = block_a = new _Ckarel_36BLOCK[1];
    block_a[0] = block;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      statslist = (_Ckarel_36STATSLIST[])attributeList[0];
      block_a = (_Ckarel_36BLOCK[])attributeList[1];
  }
  
  if (!statslist[0]._tree_evaluated_) 
  {
    switch (parseTreeRoot.getNodeAt(1).getProdNumber()) {
      case 2: /* semantic rules for the nonterminal STATSLIST */
        karel_FSSTATSLIST_P_U_U_EQ_Pkarel_FSSTATSLIST_50_tree(statslist[0], parseTreeRoot.getNodeAt(1));
        break;
      case 3: /* semantic rules for the nonterminal STATSLIST */
        karel_FSSTATSLIST_P_U_U_EQ_Pepsilon_tree(statslist[0], parseTreeRoot.getNodeAt(1));
        break;
      default: /* This will never be reached when dealing with a correctly built parse tree */
        System.exit(2);
    } /* switch */
  } /* if */

  if (!block_a[0]._tree_evaluated_) 
  {
    {
        block_a[0].tree = statslist[0].tree;
    }
    block_a[0]._tree_evaluated_ = true;
    block_a[0]._num_of_attr_to_eval--;
  }

  if (block_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* ev */


 /* semantic rules for the nonterminal BLOCK */
 void karel_FSBLOCK_P_U_U_EQ_P_35karel_FSBegin_Pkarel_FSSTATSLIST_P_35karel_FSEnd_rot(_Ckarel_36BLOCK block, CTreeNode parseTreeRoot)
 {
 // rot = in_rot without visiting the statement list. The STATSLIST holder created here is stored
 // but not filled by this rule.
 Object[] attributeList =null;
  _Ckarel_36STATSLIST[] statslist={null};
  _Ckarel_36BLOCK[] block_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[2];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = statslist = new _Ckarel_36STATSLIST[1];
    statslist[0] = new _Ckarel_36STATSLIST();
    attributeList[1] = block_a = new _Ckarel_36BLOCK[1];
    block_a[0] = block;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      statslist = (_Ckarel_36STATSLIST[])attributeList[0];
      block_a = (_Ckarel_36BLOCK[])attributeList[1];
  }
  if (!block_a[0]._rot_evaluated_) 
  {
    {
        block_a[0].rot = block_a[0].in_rot;
    }
    block_a[0]._rot_evaluated_ = true;
    block_a[0]._num_of_attr_to_eval--;
  }

  if (block_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* ev */


/* semantic rules for the nonterminal LOOP */
 void karel_FSLOOP_P_U_U_EQ_P_35karel_FSWhile_Pkarel_FSCONDITION_P_35karel_FSDo_Pkarel_FSSTATEMENT_tree(_Ckarel_36LOOP loop, CTreeNode parseTreeRoot)
 {
 // Builds CWhileNode(condition, body). Child 1 is the CONDITION and child 3 the body STATEMENT.
 Object[] attributeList =null;
  _Ckarel_36LOOP[] loop_a={null};
  _Ckarel_36CONDITION[] condition={null};
  _Ckarel_36STATEMENT[] statement={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[3];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = loop_a = new _Ckarel_36LOOP[1];
    loop_a[0] = loop;
    attributeList[1] = condition = new _Ckarel_36CONDITION[1];
    condition[0] = new _Ckarel_36CONDITION();
    attributeList[2] = statement = new _Ckarel_36STATEMENT[1];
    statement[0] = new _Ckarel_36STATEMENT();
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      loop_a = (_Ckarel_36LOOP[])attributeList[0];
      condition = (_Ckarel_36CONDITION[])attributeList[1];
      statement = (_Ckarel_36STATEMENT[])attributeList[2];
  }
  
  if (!condition[0]._tree_evaluated_) 
  {
    switch (parseTreeRoot.getNodeAt(1).getProdNumber()) {
      case 25: /* semantic rules for the nonterminal CONDITION */
        karel_FSCONDITION_P_U_U_EQ_P_35karel_FSFrontisclear_tree(condition[0], parseTreeRoot.getNodeAt(1));
        break;
      case 26: /* semantic rules for the nonterminal CONDITION */
        karel_FSCONDITION_P_U_U_EQ_P_35karel_FSFrontisblocked_tree(condition[0], parseTreeRoot.getNodeAt(1));
        break;
      case 27: /* semantic rules for the nonterminal CONDITION */
        karel_FSCONDITION_P_U_U_EQ_P_35karel_FSLeftisclear_tree(condition[0], parseTreeRoot.getNodeAt(1));
        break;
      case 28: /* semantic rules for the nonterminal CONDITION */
        karel_FSCONDITION_P_U_U_EQ_P_35karel_FSLeftisblocked_tree(condition[0], parseTreeRoot.getNodeAt(1));
        break;
      case 29: /* semantic rules for the nonterminal CONDITION */
        karel_FSCONDITION_P_U_U_EQ_P_35karel_FSRightisclear_tree(condition[0], parseTreeRoot.getNodeAt(1));
        break;
      case 30: /* semantic rules for the nonterminal CONDITION */
        karel_FSCONDITION_P_U_U_EQ_P_35karel_FSRightisblocked_tree(condition[0], parseTreeRoot.getNodeAt(1));
        break;
      case 31: /* semantic rules for the nonterminal CONDITION */
        karel_FSCONDITION_P_U_U_EQ_P_35karel_FSBackisclear_tree(condition[0], parseTreeRoot.getNodeAt(1));
        break;
      case 32: /* semantic rules for the nonterminal CONDITION */
        karel_FSCONDITION_P_U_U_EQ_P_35karel_FSBackisblocked_tree(condition[0], parseTreeRoot.getNodeAt(1));
        break;
      case 33: /* semantic rules for the nonterminal CONDITION */
        karel_FSCONDITION_P_U_U_EQ_P_35karel_FSNexttobeeper_tree(condition[0], parseTreeRoot.getNodeAt(1));
        break;
      case 34: /* semantic rules for the nonterminal CONDITION */
        karel_FSCONDITION_P_U_U_EQ_P_35karel_FSNotnexttobeeper_tree(condition[0], parseTreeRoot.getNodeAt(1));
        break;
      case 35: /* semantic rules for the nonterminal CONDITION */
        karel_FSCONDITION_P_U_U_EQ_P_35karel_FSBeepersinbag_tree(condition[0], parseTreeRoot.getNodeAt(1));
        break;
      case 36: /* semantic rules for the nonterminal CONDITION */
        karel_FSCONDITION_P_U_U_EQ_P_35karel_FSNobeepersinbag_tree(condition[0], parseTreeRoot.getNodeAt(1));
        break;
      case 37: /* semantic rules for the nonterminal CONDITION */
        karel_FSCONDITION_P_U_U_EQ_P_35karel_FSFacingnorth_tree(condition[0], parseTreeRoot.getNodeAt(1));
        break;
      case 38: /* semantic rules for the nonterminal CONDITION */
        karel_FSCONDITION_P_U_U_EQ_P_35karel_FSNotfacingnorth_tree(condition[0], parseTreeRoot.getNodeAt(1));
        break;
      case 39: /* semantic rules for the nonterminal CONDITION */
        karel_FSCONDITION_P_U_U_EQ_P_35karel_FSFacingsouth_tree(condition[0], parseTreeRoot.getNodeAt(1));
        break;
      case 40: /* semantic rules for the nonterminal CONDITION */
        karel_FSCONDITION_P_U_U_EQ_P_35karel_FSNotfacingsouth_tree(condition[0], parseTreeRoot.getNodeAt(1));
        break;
      case 41: /* semantic rules for the nonterminal CONDITION */
        karel_FSCONDITION_P_U_U_EQ_P_35karel_FSFacingeast_tree(condition[0], parseTreeRoot.getNodeAt(1));
        break;
      case 42: /* semantic rules for the nonterminal CONDITION */
        karel_FSCONDITION_P_U_U_EQ_P_35karel_FSNotfacingeast_tree(condition[0], parseTreeRoot.getNodeAt(1));
        break;
      case 43: /* semantic rules for the nonterminal CONDITION */
        karel_FSCONDITION_P_U_U_EQ_P_35karel_FSFacingwest_tree(condition[0], parseTreeRoot.getNodeAt(1));
        break;
      case 44: /* semantic rules for the nonterminal CONDITION */
        karel_FSCONDITION_P_U_U_EQ_P_35karel_FSNotfacingwest_tree(condition[0], parseTreeRoot.getNodeAt(1));
        break;
      default: /* This will never be reached when dealing with a correctly built parse tree */
        System.exit(2);
    } /* switch */
  } /* if */

  if (!statement[0]._tree_evaluated_) 
  {
    switch (parseTreeRoot.getNodeAt(3).getProdNumber()) {
      case 9: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSBLOCK_tree(statement[0], parseTreeRoot.getNodeAt(3));
        break;
      case 10: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSITERATION_tree(statement[0], parseTreeRoot.getNodeAt(3));
        break;
      case 11: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSLOOP_tree(statement[0], parseTreeRoot.getNodeAt(3));
        break;
      case 12: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSCONDITIONAL_tree(statement[0], parseTreeRoot.getNodeAt(3));
        break;
      case 13: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSINSTRUCTION_tree(statement[0], parseTreeRoot.getNodeAt(3));
        break;
      default: /* This will never be reached when dealing with a correctly built parse tree */
        System.exit(2);
    } /* switch */
  } /* if */

  if (!loop_a[0]._tree_evaluated_) 
  {
    {
        loop_a[0].tree = new CWhileNode(condition[0].tree, statement[0].tree);
    }
    loop_a[0]._tree_evaluated_ = true;
    loop_a[0]._num_of_attr_to_eval--;
  }

  if (loop_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* ev */


 /* semantic rules for the nonterminal LOOP */
 void karel_FSLOOP_P_U_U_EQ_P_35karel_FSWhile_Pkarel_FSCONDITION_P_35karel_FSDo_Pkarel_FSSTATEMENT_rot(_Ckarel_36LOOP loop, CTreeNode parseTreeRoot)
 {
 // rot = in_rot. Neither the condition nor the body is visited by this rule.
 Object[] attributeList =null;
  _Ckarel_36LOOP[] loop_a={null};
  _Ckarel_36CONDITION[] condition={null};
  _Ckarel_36STATEMENT[] statement={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[3];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = loop_a = new _Ckarel_36LOOP[1];
    loop_a[0] = loop;
    attributeList[1] = condition = new _Ckarel_36CONDITION[1];
    condition[0] = new _Ckarel_36CONDITION();
    attributeList[2] = statement = new _Ckarel_36STATEMENT[1];
    statement[0] = new _Ckarel_36STATEMENT();
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      loop_a = (_Ckarel_36LOOP[])attributeList[0];
      condition = (_Ckarel_36CONDITION[])attributeList[1];
      statement = (_Ckarel_36STATEMENT[])attributeList[2];
  }
if (!loop_a[0]._rot_evaluated_) {
	loop_a[0].rot=loop_a[0].in_rot;
	loop_a[0]._rot_evaluated_=true;
	loop_a[0]._num_of_attr_to_eval--;
}
  
  if (loop_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* ev */


/* semantic rules for the nonterminal DEFINITION */
 void karel_FSDEFINITION_P_U_U_EQ_P_35karel_FSDefnewinst_P_35karel_FSIdentifier_P_35karel_FSAs_Pkarel_FSSTATEMENT_tree(_Ckarel_36DEFINITION definition, CTreeNode parseTreeRoot)
 {
 // "DEFINE-NEW-INSTRUCTION name AS S" becomes an integer function with no parameters, named by
 // token 1, whose body is S, wrapped in a single-child CStmtsNode. Instruction calls find it by
 // that name.
 Object[] attributeList =null;
  _Ckarel_36STATEMENT[] statement={null};
  _Ckarel_36DEFINITION[] definition_a={null};

  if (parseTreeRoot.getAttributes()==null) /* No attribute exists */
  {
    attributeList = new Object[2];
    parseTreeRoot.setAttributes(attributeList);
    attributeList[0] = statement = new _Ckarel_36STATEMENT[1];
    statement[0] = new _Ckarel_36STATEMENT();
    attributeList[1] = definition_a = new _Ckarel_36DEFINITION[1];
    definition_a[0] = definition;
  } /* if */
  else /* Attribute exists */
  {
      attributeList = (Object[])parseTreeRoot.getAttributes();    
      statement = (_Ckarel_36STATEMENT[])attributeList[0];
      definition_a = (_Ckarel_36DEFINITION[])attributeList[1];
  }
  
  if (!statement[0]._tree_evaluated_) 
  {
    switch (parseTreeRoot.getNodeAt(3).getProdNumber()) {
      case 9: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSBLOCK_tree(statement[0], parseTreeRoot.getNodeAt(3));
        break;
      case 10: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSITERATION_tree(statement[0], parseTreeRoot.getNodeAt(3));
        break;
      case 11: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSLOOP_tree(statement[0], parseTreeRoot.getNodeAt(3));
        break;
      case 12: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSCONDITIONAL_tree(statement[0], parseTreeRoot.getNodeAt(3));
        break;
      case 13: /* semantic rules for the nonterminal STATEMENT */
        karel_FSSTATEMENT_P_U_U_EQ_Pkarel_FSINSTRUCTION_tree(statement[0], parseTreeRoot.getNodeAt(3));
        break;
      default: /* This will never be reached when dealing with a correctly built parse tree */
        System.exit(2);
    } /* switch */
  } /* if */

  if (!definition_a[0]._tree_evaluated_) 
  {
    {
        definition_a[0].tree = new CStmtsNode(new CFuncNode(parseTreeRoot.getTokenAt(1).token(), "integer", null, statement[0].tree));
    }
    definition_a[0]._tree_evaluated_ = true;
    definition_a[0]._num_of_attr_to_eval--;
  }

  if (definition_a[0]._num_of_attr_to_eval == 0) { parseTreeRoot.setAttributes(null); }
} /* ev */

// Inits
private HashMap<String,Object> setState(){
	// Returns a new map on each call, with beepers starting at 0.
	HashMap<String,Object> state = new HashMap<String,Object>();
	state.put("beepers",0);
	return state;
}
   /**
    * The single Actor that every animation pattern in this evaluator targets. It takes its image
    * list and its own state map from setState.
    */
   Actor robot = new Actor(new String[]{
	"miniOff.png",
	"miniOn.png",
	"miniPick.png",
	"miniDrop.png"
},setState());
				
				/**
				 * Fixed-name tokens for the state variables at position 1,1. Where a source
				 * position matters, setRC copies the name onto the position of a real token.
				 */
				CToken tX=new CToken("posX",1,1,1,false,false,"posX","posX");
				CToken tY=new CToken("posY",1,1,1,false,false,"posY","posY");
				CToken tA=new CToken("angle",1,1,1,false,false,"angle","angle");
				CToken tB=new CToken("beepers",1,1,1,false,false,"beepers","beepers");
				/**
				 * Token for the MOVE function that initState defines.
				 */
				CToken tmove = new CToken("MOVE",1,1,1,false,false,"MOVE","MOVE");



/* Functions */

public CAlmaNode initState(){
	//Fill state ... like posX, posY, angle, ecc.
		CConstNode ex1 = new CConstNode(0);
		// Builds the prelude in order: posX = 0, posY = 0, angle = 90, beepers read at run time,
		// then MOVE. Each step wraps the previous tree in a new CStmtsNode. One CConstNode(0)
		// instance serves both posX and posY.
		AnimAssignNode as1 = new AnimAssignNode(tX,ex1,new AnimationPattern[]{new APIdentity(robot, new int[]{0})});
		CAssignNode as2 = new CAssignNode(tY,ex1);
		CDeclNode de1 = new CDeclNode(tX,"integer",null,as1);
		CDeclNode de2 = new CDeclNode(tY,"integer",null,as2);
		
		CStmtsNode init1 = new CStmtsNode(de1,de2);
		
		// angle starts at 90, which the facing tests treat as north.
		AnimAssignNode as3 = new AnimAssignNode(tA,new CConstNode(90),new AnimationPattern[]{new APRotate(robot, new int[]{0}, "angle")});
		
		CDeclNode de3 = new CDeclNode(tA,"integer",null,as3);
		init1 = new CStmtsNode(init1,de3);
		
		// The beeper count comes from a run-time read, not a constant.
		CReadNode read1 = new CReadNode(tB);
		CDeclNode de4 = new CDeclNode(tB,"integer",null,read1);
		init1 = new CStmtsNode(init1,de4);		
		
		// MOVE is declared after the variables its body uses.
		CFuncNode move = new CFuncNode(tmove, "integer", null,moveFunction());
		init1 = new CStmtsNode(init1,move);
	
	return init1;
	}

/**
 * Places the prelude first and then the given tree, which is null when there are no definitions.
 */
public CAlmaNode appendToInit(CAlmaNode tree){
	CAlmaNode init = initState();
	return new CStmtsNode(init,tree);
	}

/**
 * Names a loop counter "i" plus the row of the given token and places it at that token's row and
 * column. Tokens on the same row give the same name.
 */
public CToken iterator(CToken iterator) {
		CToken Iterator = new CToken("i"+iterator.row(), 1, iterator.column(), iterator.row(),false, false, "i"+iterator.row(), "i"+iterator.row());
		return Iterator;

	}
	
/**
 * Declares the counter as an integer with an initial assignment of 0.
 */
public CAlmaNode declareIterator(CToken iterator)	{
		CToken it = iterator(iterator);
		CAlmaNode as = new CAssignNode(it, new CConstNode(0));
		CAlmaNode de = new CDeclNode(it, "integer", null, as);
		return de;
	}
	
/**
 * Builds counter < n, where n is the given token's value.
 */
public CAlmaNode createExpression(CToken iterator) {
		CToken it = iterator(iterator);
		CAlmaNode var = new CVarNode(it);
		CAlmaNode oper = new COperRelNode(var, new CConstNode(iterator.value()), "<");
		return oper;

	}	
	
/**
 * Takes one step according to angle: 0 gives posX+1, 90 gives posY+1, 180 gives posX-1, 270 gives
 * posY-1. Any other angle matches no branch and changes nothing. The position has no bounds here.
 */
public CAlmaNode moveFunction(){
	CAlmaNode code = null;
	
	//posX+1
		AnimAssignNode as1 = new AnimAssignNode(tX,new COperNode(new CVarNode(tX),new CConstNode(1),"+"),new AnimationPattern[]{new APMove(robot, new int[]{1}, "posX", "posY"),new APLabel(robot, new int[]{1},"beepers: ", "beepers")});
	
	//posY+1
		AnimAssignNode as2 = new AnimAssignNode(tY,new COperNode(new CVarNode(tY),new CConstNode(1),"+"),new AnimationPattern[]{new APMove(robot, new int[]{1}, "posX", "posY"),new APLabel(robot, new int[]{1},"beepers: ", "beepers")});
	
	//posX-1
		AnimAssignNode as3 = new AnimAssignNode(tX,new COperNode(new CVarNode(tX),new CConstNode(1),"-"),new AnimationPattern[]{new APMove(robot, new int[]{1}, "posX", "posY"),new APLabel(robot, new int[]{1},"beepers: ", "beepers")});
	
	//posY-1
		AnimAssignNode as4 = new AnimAssignNode(tY,new COperNode(new CVarNode(tY),new CConstNode(1),"-"),new AnimationPattern[]{new APMove(robot, new int[]{1}, "posX", "posY"),new APLabel(robot, new int[]{1},"beepers: ", "beepers")});
	
	//Check where
		COperRelNode cor1 = new COperRelNode(new CVarNode(tA),new CConstNode(0),"==");
		COperRelNode cor2 = new COperRelNode(new CVarNode(tA),new CConstNode(90),"==");
		COperRelNode cor3 = new COperRelNode(new CVarNode(tA),new CConstNode(180),"==");
		COperRelNode cor4 = new COperRelNode(new CVarNode(tA),new CConstNode(270),"==");
		
		//Execute
		CIfElseNode ifn4 = new CIfElseNode(cor4,as4,null);
		CIfElseNode ifn3 = new CIfElseNode(cor3,as3,ifn4);
		CIfElseNode ifn2 = new CIfElseNode(cor2,as2,ifn3);

		CIfElseNode ifn1 = new CIfElseNode(cor1,as1,ifn2);
		
		code = ifn1;
		return code;
	}
	
/**
 * Returns a token with a's name and b's row and column, so that a state variable reference points
 * at the instruction that uses it.
 */
public CToken setRC(CToken a, CToken b){
	CToken res = new CToken(a.value(), 1, b.column(), b.row(), false, false, a.value(), a.value());
	return res;
	}

/**
 * Copy-on-write: returns a new table holding s1 -> s2 and leaves the given table unchanged. A null
 * table starts an empty one. Hashtable rejects a null s1 or s2 with a NullPointerException.
 */
public Hashtable add(Hashtable table ,String s1 ,String s2){
	Hashtable _table;
	
	if (table==null)
		_table = new Hashtable();
	else
		_table = (Hashtable)(table.clone());
	
	_table.put(s1, s2);
	return _table;
}

public Pair makePair(String speed, String code){
	Pair pair = new Pair(speed, code);
	return pair;
}

/**
 * Attribute holder for one START node. Each holder class pairs every attribute with an evaluated
 * flag, which stops it from being computed twice.
 */
public static class _Ckarel_36START {
   public Alma.CRoot dast ; 
   public boolean   _dast_evaluated_ = false;
   public String toString() {
   String s = "karel.START";
   s+= "\n"+"dast:"+dast+":"+_dast_evaluated_;s+="\n";
   return s;
   }
   /**
    * Counts attributes not yet computed. When it reaches 0, the node's attribute list is set to
    * null.
    */
   int _num_of_attr_to_eval=1;
}

public static class _Ckarel_36PROGRAM {
   public Alma.CAlmaNode tree ; 
   public boolean   _tree_evaluated_ = false;
   public String toString() {
   String s = "karel.PROGRAM";
   s+= "\n"+"tree:"+tree+":"+_tree_evaluated_;s+="\n";
   return s;
   }
   int _num_of_attr_to_eval=1;
}

public static class _Ckarel_36DEFSLIST {
   public Alma.CAlmaNode tree ; 
   public boolean   _tree_evaluated_ = false;
   public String toString() {
   String s = "karel.DEFSLIST";
   s+= "\n"+"tree:"+tree+":"+_tree_evaluated_;s+="\n";
   return s;
   }
   int _num_of_attr_to_eval=1;
}

public static class _Ckarel_36STATSLIST {
   public Alma.CAlmaNode tree ; 
   public boolean   _tree_evaluated_ = false;
   public String toString() {
   String s = "karel.STATSLIST";
   s+= "\n"+"tree:"+tree+":"+_tree_evaluated_;s+="\n";
   return s;
   }
   int _num_of_attr_to_eval=1;
}

/**
 * Holder for STATSLIST2 with the inherited heading in_rot, the tree, and the synthesized heading
 * rot.
 */
public static class _Ckarel_36STATSLIST_50 {
   public int   in_rot ; 
   public boolean   _in_rot_evaluated_ = false;
   public Alma.CAlmaNode tree ; 
   public boolean   _tree_evaluated_ = false;
   public int   rot ; 
   public boolean   _rot_evaluated_ = false;
   public String toString() {
   String s = "karel.STATSLIST2";
   s+= "\n"+"in_rot:"+in_rot+":"+_in_rot_evaluated_;s+="\n";
   s+= "tree:"+tree+":"+_tree_evaluated_;s+="\n";
   s+= "rot:"+rot+":"+_rot_evaluated_;s+="\n";
   return s;
   }
   /**
    * Three attributes: in_rot, tree and rot. The node's holders stay attached until all three are
    * set.
    */
   int _num_of_attr_to_eval=3;
}

public static class _Ckarel_36STATEMENT {
   public int   in_rot ; 
   public boolean   _in_rot_evaluated_ = false;
   public Alma.CAlmaNode tree ; 
   public boolean   _tree_evaluated_ = false;
   public int   rot ; 
   public boolean   _rot_evaluated_ = false;
   public String toString() {
   String s = "karel.STATEMENT";
   s+= "\n"+"in_rot:"+in_rot+":"+_in_rot_evaluated_;s+="\n";
   s+= "tree:"+tree+":"+_tree_evaluated_;s+="\n";
   s+= "rot:"+rot+":"+_rot_evaluated_;s+="\n";
   return s;
   }
   int _num_of_attr_to_eval=3;
}

public static class _Ckarel_36DEFSLIST_50 {
   public Alma.CAlmaNode tree ; 
   public boolean   _tree_evaluated_ = false;
   public String toString() {
   String s = "karel.DEFSLIST2";
   s+= "\n"+"tree:"+tree+":"+_tree_evaluated_;s+="\n";
   return s;
   }
   int _num_of_attr_to_eval=1;
}

public static class _Ckarel_36DEFINITION {
   public Alma.CAlmaNode tree ; 
   public boolean   _tree_evaluated_ = false;
   public String toString() {
   String s = "karel.DEFINITION";
   s+= "\n"+"tree:"+tree+":"+_tree_evaluated_;s+="\n";
   return s;
   }
   int _num_of_attr_to_eval=1;
}

public static class _Ckarel_36BLOCK {
   public int   in_rot ; 
   public boolean   _in_rot_evaluated_ = false;
   public Alma.CAlmaNode tree ; 
   public boolean   _tree_evaluated_ = false;
   public int   rot ; 
   public boolean   _rot_evaluated_ = false;
   public String toString() {
   String s = "karel.BLOCK";
   s+= "\n"+"in_rot:"+in_rot+":"+_in_rot_evaluated_;s+="\n";
   s+= "tree:"+tree+":"+_tree_evaluated_;s+="\n";
   s+= "rot:"+rot+":"+_rot_evaluated_;s+="\n";
   return s;
   }
   int _num_of_attr_to_eval=3;
}

public static class _Ckarel_36ITERATION {
   public int   in_rot ; 
   public boolean   _in_rot_evaluated_ = false;
   public Alma.CAlmaNode tree ; 
   public boolean   _tree_evaluated_ = false;
   public int   rot ; 
   public boolean   _rot_evaluated_ = false;
   public String toString() {
   String s = "karel.ITERATION";
   s+= "\n"+"in_rot:"+in_rot+":"+_in_rot_evaluated_;s+="\n";
   s+= "tree:"+tree+":"+_tree_evaluated_;s+="\n";
   s+= "rot:"+rot+":"+_rot_evaluated_;s+="\n";
   return s;
   }
   int _num_of_attr_to_eval=3;
}

public static class _Ckarel_36LOOP {
   public int   in_rot ; 
   public boolean   _in_rot_evaluated_ = false;
   public Alma.CAlmaNode tree ; 
   public boolean   _tree_evaluated_ = false;
   public int   rot ; 
   public boolean   _rot_evaluated_ = false;
   public String toString() {
   String s = "karel.LOOP";
   s+= "\n"+"in_rot:"+in_rot+":"+_in_rot_evaluated_;s+="\n";
   s+= "tree:"+tree+":"+_tree_evaluated_;s+="\n";
   s+= "rot:"+rot+":"+_rot_evaluated_;s+="\n";
   return s;
   }
   int _num_of_attr_to_eval=3;
}

public static class _Ckarel_36CONDITIONAL {
   public int   in_rot ; 
   public boolean   _in_rot_evaluated_ = false;
   public Alma.CAlmaNode tree ; 
   public boolean   _tree_evaluated_ = false;
   public int   rot ; 
   public boolean   _rot_evaluated_ = false;
   public String toString() {
   String s = "karel.CONDITIONAL";
   s+= "\n"+"in_rot:"+in_rot+":"+_in_rot_evaluated_;s+="\n";
   s+= "tree:"+tree+":"+_tree_evaluated_;s+="\n";
   s+= "rot:"+rot+":"+_rot_evaluated_;s+="\n";
   return s;
   }
   int _num_of_attr_to_eval=3;
}

public static class _Ckarel_36INSTRUCTION {
   public int   in_rot ; 
   public boolean   _in_rot_evaluated_ = false;
   public Alma.CAlmaNode tree ; 
   public boolean   _tree_evaluated_ = false;
   public int   rot ; 
   public boolean   _rot_evaluated_ = false;
   public String toString() {
   String s = "karel.INSTRUCTION";
   s+= "\n"+"in_rot:"+in_rot+":"+_in_rot_evaluated_;s+="\n";
   s+= "tree:"+tree+":"+_tree_evaluated_;s+="\n";
   s+= "rot:"+rot+":"+_rot_evaluated_;s+="\n";
   return s;
   }
   int _num_of_attr_to_eval=3;
}

public static class _Ckarel_36CONDITION {
   public Alma.CAlmaNode tree ; 
   public boolean   _tree_evaluated_ = false;
   public String toString() {
   String s = "karel.CONDITION";
   s+= "\n"+"tree:"+tree+":"+_tree_evaluated_;s+="\n";
   return s;
   }
   int _num_of_attr_to_eval=1;
}

public static class _Ckarel_36ELSEPART {
   public int   in_rot ; 
   public boolean   _in_rot_evaluated_ = false;
   public Alma.CAlmaNode tree ; 
   public boolean   _tree_evaluated_ = false;
   public int   rot ; 
   public boolean   _rot_evaluated_ = false;
   public String toString() {
   String s = "karel.ELSEPART";
   s+= "\n"+"in_rot:"+in_rot+":"+_in_rot_evaluated_;s+="\n";
   s+= "tree:"+tree+":"+_tree_evaluated_;s+="\n";
   s+= "rot:"+rot+":"+_rot_evaluated_;s+="\n";
   return s;
   }
   int _num_of_attr_to_eval=3;
}
}
