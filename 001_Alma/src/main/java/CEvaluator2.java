/*
 * Builds an Alma program tree, with animation patterns attached, by evaluating attributes over a
 * parse tree of a header followed by bags of typed lots. evaluate starts at the root and
 * dispatches each child by its production number to a compute method. Each compute method keeps
 * its attribute holders in the child node's attribute slot, so later visits to the same node for
 * other attributes (line, outLine, cls, tint, material, outToken) reuse the same holders.
 * Inherited values such as line are copied down before a child's tree is built, and the child
 * trees come back up wrapped in CStmtsNode. The result is prefixed with initState declarations
 * that zero every counter the generated assignments later increment.
 */
import Alma.CAlmaNode;
import Alma.CAssignNode;
import Alma.CConstNode;
import Alma.CDeclNode;
import Alma.COperNode;
import Alma.CRoot;
import Alma.CStmtsNode;
import Alma.CVarNode;
import Alma.animation.Actor;
import Alma.animation.nodes.AnimAssignNode;
import Alma.animation.nodes.AnimConstNode;
import Alma.animation.patterns.APAggregator;
import Alma.animation.patterns.APCleanAggregator;
import Alma.animation.patterns.APLabel;
import Alma.animation.patterns.APMove;
import Alma.animation.patterns.AnimationPattern;

import Lisa.Parser.CTreeNode;
import Lisa.Scanner.CToken;

import java.util.ArrayList;

/**
 * The compute methods below read the Actor and CToken fields declared near the end of the class
 * when they build animation patterns and counter updates, so those fields must be initialised
 * before evaluation starts.
 */
public class CEvaluator2 {
    /**
     * Fresh holders are created here instead of being read from node attributes, so every
     * evaluated flag starts false and every guard below runs. The root's child 0 must have
     * production 9 and child 1 production 1 or 2; any other number ends the process.
     */
    public _CLavanda_36LAVANDA evaluate(CTreeNode node) {
        _CLavanda_36HEADER[] header = new _CLavanda_36HEADER[] { new _CLavanda_36HEADER() };
        _CLavanda_36BAGS[] bags = new _CLavanda_36BAGS[] { new _CLavanda_36BAGS() };
        _CLavanda_36LAVANDA[] lavanda = new _CLavanda_36LAVANDA[] { new _CLavanda_36LAVANDA() };
        // The header and the bags must be built before dast, because dast reads both
        // header[0].tree and bags[0].tree.
        if (!(header[0]._tree_evaluated_)) {
            switch (node.getNodeAt(0).getProdNumber()) {
                case 9:
                    computeHeaderTree(header[0], node.getNodeAt(0));
                    break;
                default:
                    // System.exit(2) terminates the JVM with status 2 on an unexpected production
                    // number; no exception is thrown and nothing is returned to the caller.
                    System.exit(2);
                    break;
            }
        }
        if (!(bags[0]._tree_evaluated_)) {
            switch (node.getNodeAt(1).getProdNumber()) {
                // Production 1 is a single bag and production 2 is a bag list; both fill the same
                // BAGS holder, so dast does not care which one was used.
                case 1:
                    computeBagsTree(bags[0], node.getNodeAt(1));
                    break;
                case 2:
                    computeBagsListTree(bags[0], node.getNodeAt(1));
                    break;
                default:
                    System.exit(2);
                    break;
            }
        }
        if (!(lavanda[0]._dast_evaluated_)) {
            // The statement order is: initState declarations first, then the header constants,
            // then all bag trees, so every counter is declared before any bag increments it.
            lavanda[0].dast = new CRoot(
                appendToInit(new CStmtsNode(header[0].tree, bags[0].tree)),
                true
            );
            lavanda[0]._dast_evaluated_ = true;
            // LAVANDA starts with attrsToEval 1, so this decrement brings it to 0 and the check
            // below clears the root node's attribute slot.
            lavanda[0].attrsToEval = lavanda[0].attrsToEval - 1;
        }
        if (lavanda[0].attrsToEval == 0) {
            node.setAttributes(null);
        }
        return lavanda[0];
    }
    
    /**
     * Does the same work as evaluate, but fills a holder supplied by the caller and keeps its
     * holders in the node's attribute slot: slot 0 header, slot 1 bags, slot 2 the passed lavanda.
     */
    void computeLavandaDast(
            _CLavanda_36LAVANDA lavanda, CTreeNode node) {
        _CLavanda_36HEADER[] header;
        _CLavanda_36BAGS[] bags;
        _CLavanda_36LAVANDA[] lavanda1;
        // On the first visit the holders are created and stored on the node. Any later visit finds
        // the stored array and reuses the same holders, so values computed earlier are not
        // computed again.
        if (node.getAttributes() == null) {
            Object[] attributes = new Object[]{ new _CLavanda_36HEADER[] { new _CLavanda_36HEADER() }, new _CLavanda_36BAGS[] { new _CLavanda_36BAGS() }, new _CLavanda_36LAVANDA[] { lavanda } };
            node.setAttributes(attributes);
            header = (_CLavanda_36HEADER[]) attributes[0];
            bags = (_CLavanda_36BAGS[]) attributes[1];
            lavanda1 = (_CLavanda_36LAVANDA[]) attributes[2];
        } else {
            Object[] attributes = node.getAttributes();
            header = (_CLavanda_36HEADER[]) attributes[0];
            bags = (_CLavanda_36BAGS[]) attributes[1];
            lavanda1 = (_CLavanda_36LAVANDA[]) attributes[2];
        }
        if (!(header[0]._tree_evaluated_)) {
            switch (node.getNodeAt(0).getProdNumber()) {
                case 9:
                    computeHeaderTree(header[0], node.getNodeAt(0));
                    break;
                default:
                    System.exit(2);
                    break;
            }
        }
        if (!(bags[0]._tree_evaluated_)) {
            switch (node.getNodeAt(1).getProdNumber()) {
                case 1:
                    computeBagsTree(bags[0], node.getNodeAt(1));
                    break;
                case 2:
                    computeBagsListTree(bags[0], node.getNodeAt(1));
                    break;
                default:
                    System.exit(2);
                    break;
            }
        }
        if (!(lavanda1[0]._dast_evaluated_)) {
            lavanda1[0].dast = new CRoot(
                appendToInit(new CStmtsNode(header[0].tree, bags[0].tree)),
                true
            );
            lavanda1[0]._dast_evaluated_ = true;
            lavanda1[0].attrsToEval = lavanda1[0].attrsToEval - 1;
        }
        if (lavanda1[0].attrsToEval == 0) {
            node.setAttributes(null);
        }
    }
    
    /**
     * Handles a bag list with exactly one bag: child 0 must have production 3, and the BAGS tree
     * is that bag's tree with no extra wrapping.
     */
    void computeBagsTree(
            _CLavanda_36BAGS bags, CTreeNode node) {
        _CLavanda_36BAG[] bag;
        _CLavanda_36BAGS[] bags1;
        if (node.getAttributes() == null) {
            // Slot 0 holds the child BAG holder and slot 1 holds the caller's BAGS holder, so what
            // is written to bags1[0] reaches the caller directly.
            Object[] attributes = new Object[]{ new _CLavanda_36BAG[] { new _CLavanda_36BAG() }, new _CLavanda_36BAGS[] { bags } };
            node.setAttributes(attributes);
            bag = (_CLavanda_36BAG[]) attributes[0];
            bags1 = (_CLavanda_36BAGS[]) attributes[1];
        } else {
            Object[] attributes = node.getAttributes();
            bag = (_CLavanda_36BAG[]) attributes[0];
            bags1 = (_CLavanda_36BAGS[]) attributes[1];
        }
        if (!(bag[0]._tree_evaluated_)) {
            switch (node.getNodeAt(0).getProdNumber()) {
                case 3:
                    computeBagTree(bag[0], node.getNodeAt(0));
                    break;
                default:
                    System.exit(2);
                    break;
            }
        }
        if (!(bags1[0]._tree_evaluated_)) {
            // The tree is passed up as the same object, with no CStmtsNode added, which keeps a
            // one-bag program shallow.
            bags1[0].tree = bag[0].tree;
            bags1[0]._tree_evaluated_ = true;
            bags1[0].attrsToEval = bags1[0].attrsToEval - 1;
        }
        // BAGS has only the tree attribute, so the count is 0 here and the node's slot is always
        // cleared after the first visit.
        if (bags1[0].attrsToEval == 0) {
            node.setAttributes(null);
        }
    }
    
    /**
     * Handles a left-recursive bag list: child 0 is the shorter BAGS list and child 1 is the last
     * BAG. For example, bags A B C parse as ((A) B) C; the inner production 1 yields A, then this
     * method yields Stmts(A,B), then Stmts(Stmts(A,B),C), which keeps source order.
     */
    void computeBagsListTree(
            _CLavanda_36BAGS bags, CTreeNode node) {
        _CLavanda_36BAGS[] bags1;
        _CLavanda_36BAG[] bag;
        if (node.getAttributes() == null) {
            // Slot 0 is a two-element BAGS array: index 0 becomes the caller's holder and index 1
            // is a fresh holder for the nested list, which is filled by the recursive call.
            Object[] attributes = new Object[]{ new _CLavanda_36BAGS[] { new _CLavanda_36BAGS(), new _CLavanda_36BAGS() }, new _CLavanda_36BAG[] { new _CLavanda_36BAG() } };
            node.setAttributes(attributes);
            bags1 = (_CLavanda_36BAGS[]) attributes[0];
            bag = (_CLavanda_36BAG[]) attributes[1];
            bags1[0] = bags;
        } else {
            Object[] attributes = node.getAttributes();
            bags1 = (_CLavanda_36BAGS[]) attributes[0];
            bag = (_CLavanda_36BAG[]) attributes[1];
        }
        // The nested list is evaluated first, so earlier bags are fully built before the last bag
        // is added after them.
        if (!(bags1[1]._tree_evaluated_)) {
            switch (node.getNodeAt(0).getProdNumber()) {
                case 1:
                    computeBagsTree(bags1[1], node.getNodeAt(0));
                    break;
                case 2:
                    computeBagsListTree(bags1[1], node.getNodeAt(0));
                    break;
                default:
                    System.exit(2);
                    break;
            }
        }
        if (!(bag[0]._tree_evaluated_)) {
            switch (node.getNodeAt(1).getProdNumber()) {
                case 3:
                    computeBagTree(bag[0], node.getNodeAt(1));
                    break;
                default:
                    System.exit(2);
                    break;
            }
        }
        if (!(bags1[0]._tree_evaluated_)) {
            // The earlier bags go on the left and the last bag on the right, matching the order in
            // which the bags appear in the source.
            bags1[0].tree = new CStmtsNode(bags1[1].tree, bag[0].tree);
            bags1[0]._tree_evaluated_ = true;
            bags1[0].attrsToEval = bags1[0].attrsToEval - 1;
        }
        if (bags1[0].attrsToEval == 0) {
            node.setAttributes(null);
        }
    }
    
    /**
     * Builds one bag: tokens 0 and 1 become constants, child 3 (production 4) is its list of lots,
     * and an animated bags += 1 is appended. The lots get their starting line from here.
     */
    void computeBagTree(
            _CLavanda_36BAG bag, CTreeNode node) {
        _CLavanda_36LOTS[] lots;
        _CLavanda_36BAG[] bag1;
        if (node.getAttributes() == null) {
            Object[] attributes = new Object[]{ new _CLavanda_36LOTS[] { new _CLavanda_36LOTS() }, new _CLavanda_36BAG[] { bag } };
            node.setAttributes(attributes);
            lots = (_CLavanda_36LOTS[]) attributes[0];
            bag1 = (_CLavanda_36BAG[]) attributes[1];
        } else {
            Object[] attributes = node.getAttributes();
            lots = (_CLavanda_36LOTS[]) attributes[0];
            bag1 = (_CLavanda_36BAG[]) attributes[1];
        }
        if (!(lots[0]._line_evaluated_)) {
            lots[0].line = 6;
            lots[0]._line_evaluated_ = true;
            lots[0].attrsToEval = lots[0].attrsToEval - 1;
        }
        if (!(lots[0]._tree_evaluated_)) {
            switch (node.getNodeAt(3).getProdNumber()) {
                case 4:
                    computeLotsTree(lots[0], node.getNodeAt(3));
                    break;
                default:
                    System.exit(2);
                    break;
            }
        }
        if (!(bag1[0]._tree_evaluated_)) {
            // Builds Stmts(Stmts(Stmts(const tok0, const tok1), lots), bags := bags + 1); setRC
            // gives the counter token the position of token 1. The patterns are one
            // APCleanAggregator on acs, an aggregator for the bag actor labelled bags, then one
            // APMove and APLabel pair for each of the twelve type actors. The b types use -3 and
            // the h types 3, and within each group the second number steps 6, 4, 2, 0, -2, -4 in
            // the order ww, wc, wf, cw, cc, cf. The label names match the counters in addType.
            bag1[0].tree = new CStmtsNode(
                new CStmtsNode (
                new CStmtsNode(
                new CConstNode(node.getTokenAt(0).token()),
                new CConstNode(node.getTokenAt(1).token())
                ), 
                lots[0].tree
                ),
                new AnimAssignNode(
                    setRC(tBags, node.getTokenAt(1).token()), 
                    new COperNode(
                        new CVarNode(setRC(tBags, node.getTokenAt(1).token())),
                        new CConstNode(1), 
                        "+"), 
                    new AnimationPattern[] {
                        new APCleanAggregator(acs),
                        new APAggregator(acs, this.bag, new int[] {0},-20,5,"X ","bags"),
                        new APMove(ACType1, new int[]{0},-3,6),
                        new APLabel(ACType1, new int[]{0},"X ","bww"),
                        new APMove(ACType2, new int[]{0},-3,4),
                        new APLabel(ACType2, new int[]{0},"X ","bwc"),
                        new APMove(ACType3, new int[]{0},-3,2),
                        new APLabel(ACType3, new int[]{0},"X ","bwf"),
                        new APMove(ACType4, new int[]{0},-3,0),
                        new APLabel(ACType4, new int[]{0},"X ","bcw"),
                        new APMove(ACType5, new int[]{0},-3,-2),
                        new APLabel(ACType5, new int[]{0},"X ","bcc"),
                        new APMove(ACType6, new int[]{0},-3,-4),
                        new APLabel(ACType6, new int[]{0},"X ","bcf"),
                        new APMove(ACType7, new int[]{0},3,6),
                        new APLabel(ACType7, new int[]{0},"X ","hww"),
                        new APMove(ACType8, new int[]{0},3,4),
                        new APLabel(ACType8, new int[]{0},"X ","hwc"),
                        new APMove(ACType9, new int[]{0},3,2),
                        new APLabel(ACType9, new int[]{0},"X ","hwf"),
                        new APMove(ACType10, new int[]{0},3,0),
                        new APLabel(ACType10, new int[]{0},"X ","hcw"),
                        new APMove(ACType11, new int[]{0},3,-2),
                        new APLabel(ACType11, new int[]{0},"X ","hcc"),
                        new APMove(ACType12, new int[]{0},3,-4),
                        new APLabel(ACType12, new int[]{0},"X ","hcf"),
                    }
                )
            );
            // The flag is set only after the whole tree exists, so a later visit will not rebuild
            // the patterns.
            bag1[0]._tree_evaluated_ = true;
            bag1[0].attrsToEval = bag1[0].attrsToEval - 1;
        }
        if (bag1[0].attrsToEval == 0) {
            node.setAttributes(null);
        }
    }
    
    /**
     * Builds one lot followed by the rest ("others"). The steps run in dependency order: lot.line
     * from lots.line, then lot.outLine, then others.line from outLine, then the lot tree, then the
     * others tree. others must receive its line before its tree is built, because the nested lots
     * read it.
     */
    void computeLotsTree(
            _CLavanda_36LOTS lots, CTreeNode node) {
        _CLavanda_36LOTS[] lots1;
        _CLavanda_36LOT[] lot;
        _CLavanda_36OTHERS[] others;
        if (node.getAttributes() == null) {
            // Slot 0 gets the caller's LOTS holder (set just below), slot 1 a fresh LOT and slot 2
            // a fresh OTHERS, so the child lot and the remaining lots each get their own holders.
            Object[] attributes = new Object[]{ new _CLavanda_36LOTS[] { new _CLavanda_36LOTS() }, new _CLavanda_36LOT[] { new _CLavanda_36LOT() }, new _CLavanda_36OTHERS[] { new _CLavanda_36OTHERS() } };
            node.setAttributes(attributes);
            lots1 = (_CLavanda_36LOTS[]) attributes[0];
            lot = (_CLavanda_36LOT[]) attributes[1];
            others = (_CLavanda_36OTHERS[]) attributes[2];
            lots1[0] = lots;
        } else {
            Object[] attributes = node.getAttributes();
            lots1 = (_CLavanda_36LOTS[]) attributes[0];
            lot = (_CLavanda_36LOT[]) attributes[1];
            others = (_CLavanda_36OTHERS[]) attributes[2];
        }
        if (!(lot[0]._line_evaluated_)) {
            // The lot inherits the line of the list it heads; for the first lot of a bag this is
            // 6.
            lot[0].line = lots1[0].line;
            lot[0]._line_evaluated_ = true;
            lot[0].attrsToEval = lot[0].attrsToEval - 1;
        }
        // Computing outLine here stores holders on the lot child node while its attrsToEval is
        // still 1. The later computeLotTree call on the same node finds and reuses those holders,
        // including the TYPE holder created by computeLotOutLine.
        if (!(lot[0]._outLine_evaluated_)) {
            switch (node.getNodeAt(0).getProdNumber()) {
                case 5:
                    computeLotOutLine(lot[0], node.getNodeAt(0));
                    break;
                default:
                    System.exit(2);
                    break;
            }
        }
        if (!(others[0]._line_evaluated_)) {
            others[0].line = lot[0].outLine;
            others[0]._line_evaluated_ = true;
            others[0].attrsToEval = others[0].attrsToEval - 1;
        }
        if (!(lot[0]._tree_evaluated_)) {
            switch (node.getNodeAt(0).getProdNumber()) {
                case 5:
                    computeLotTree(lot[0], node.getNodeAt(0));
                    break;
                default:
                    System.exit(2);
                    break;
            }
        }
        if (!(others[0]._tree_evaluated_)) {
            switch (node.getNodeAt(1).getProdNumber()) {
                // Production 6 ends the list with no more lots; production 7 continues it with
                // another LOTS, which receives the lowered line.
                case 6:
                    computeOthersEmptyTree(others[0], node.getNodeAt(1));
                    break;
                case 7:
                    computeOthersTree(others[0], node.getNodeAt(1));
                    break;
                default:
                    System.exit(2);
                    break;
            }
        }
        if (!(lot[0]._outLine_evaluated_)) {
            switch (node.getNodeAt(0).getProdNumber()) {
                case 5:
                    computeLotOutLine(lot[0], node.getNodeAt(0));
                    break;
                default:
                    System.exit(2);
                    break;
            }
        }
        if (!(lots1[0]._tree_evaluated_)) {
            // The rest goes on the right, so lots L1, L2 yield Stmts(L1, Stmts(L2, null)); the
            // null comes from the empty ending.
            lots1[0].tree = new CStmtsNode(lot[0].tree, others[0].tree);
            lots1[0]._tree_evaluated_ = true;
            lots1[0].attrsToEval = lots1[0].attrsToEval - 1;
        }
        // LOTS counts line and tree; the line was already counted by the parent, so after the tree
        // is set the count is 0 and the slot is cleared.
        if (lots1[0].attrsToEval == 0) {
            node.setAttributes(null);
        }
    }
    
    /**
     * Builds one lot: child 0 (production 8) is its type, token 1 is its count, and after them
     * comes a plain lots := lots + 1 with no animation. The type holder gets num and line before
     * its tree is built.
     */
    void computeLotTree(
            _CLavanda_36LOT lot, CTreeNode node) {
        _CLavanda_36TYPE[] type;
        _CLavanda_36LOT[] lot1;
        if (node.getAttributes() == null) {
            Object[] attributes = new Object[]{ new _CLavanda_36TYPE[] { new _CLavanda_36TYPE() }, new _CLavanda_36LOT[] { lot } };
            node.setAttributes(attributes);
            type = (_CLavanda_36TYPE[]) attributes[0];
            lot1 = (_CLavanda_36LOT[]) attributes[1];
        } else {
            Object[] attributes = node.getAttributes();
            type = (_CLavanda_36TYPE[]) attributes[0];
            lot1 = (_CLavanda_36LOT[]) attributes[1];
        }
        if (!(type[0]._num_evaluated_)) {
            // Integer.parseInt throws NumberFormatException if token 1's value is not a decimal
            // int. A value of "4" gives num 4, which the type later adds to its type counter.
            type[0].num = Integer.parseInt(node.getTokenAt(1).value());
            type[0]._num_evaluated_ = true;
            type[0].attrsToEval = type[0].attrsToEval - 1;
        }
        if (!(type[0]._line_evaluated_)) {
            // The type inherits the lot's line, which in turn comes from the bag or from the
            // previous lot's outLine.
            type[0].line = lot1[0].line;
            type[0]._line_evaluated_ = true;
            type[0].attrsToEval = type[0].attrsToEval - 1;
        }
        // num and line must both be set before computeTypeTree runs, because it copies them into
        // the class, tint and material holders and uses them in their patterns.
        if (!(type[0]._tree_evaluated_)) {
            switch (node.getNodeAt(0).getProdNumber()) {
                case 8:
                    computeTypeTree(type[0], node.getNodeAt(0));
                    break;
                default:
                    System.exit(2);
                    break;
            }
        }
        if (!(lot1[0]._tree_evaluated_)) {
            // Builds Stmts(Stmts(type tree, const count token), lots := lots + 1). setRC places
            // both references to lots at token 1's position.
            lot1[0].tree = new CStmtsNode(
                new CStmtsNode(
                type[0].tree,
                new CConstNode(node.getTokenAt(1).token())
                ),
                new CAssignNode(
                    setRC(tLots, node.getTokenAt(1).token()), 
                    new COperNode(
                        new CVarNode(setRC(tLots, node.getTokenAt(1).token())), 
                        new CConstNode(1), 
                        "+")
                )
            );
            lot1[0]._tree_evaluated_ = true;
            lot1[0].attrsToEval = lot1[0].attrsToEval - 1;
        }
        // TYPE counts num, line and tree, so by now all three are done. LOT's own count reaches 0
        // here only if line and outLine were already counted, which computeLotsTree guarantees.
        if (lot1[0].attrsToEval == 0) {
            node.setAttributes(null);
        }
    }
    
    /**
     * Derives outLine, the line handed to the next lot. On a first visit it also creates a TYPE
     * holder, and that holder array is what computeLotTree later finds on the same node.
     */
    void computeLotOutLine(
            _CLavanda_36LOT lot, CTreeNode node) {
        _CLavanda_36TYPE[] type;
        _CLavanda_36LOT[] lot1;
        if (node.getAttributes() == null) {
            Object[] attributes = new Object[]{ new _CLavanda_36TYPE[] { new _CLavanda_36TYPE() }, new _CLavanda_36LOT[] { lot } };
            node.setAttributes(attributes);
            type = (_CLavanda_36TYPE[]) attributes[0];
            lot1 = (_CLavanda_36LOT[]) attributes[1];
        } else {
            Object[] attributes = node.getAttributes();
            type = (_CLavanda_36TYPE[]) attributes[0];
            lot1 = (_CLavanda_36LOT[]) attributes[1];
        }
        if (!(lot1[0]._outLine_evaluated_)) {
            lot1[0].outLine = lot1[0].line - 3;
            lot1[0]._outLine_evaluated_ = true;
            lot1[0].attrsToEval = lot1[0].attrsToEval - 1;
        }
        // LOT counts line, outLine and tree. After line and outLine one attribute is still open,
        // so the slot is kept for the computeLotTree visit.
        if (lot1[0].attrsToEval == 0) {
            node.setAttributes(null);
        }
    }
    
    /**
     * Ends a lot list: it sets no line and yields a null tree, so the last lot is paired with null
     * in its CStmtsNode.
     */
    void computeOthersEmptyTree(
            _CLavanda_36OTHERS others, CTreeNode node) {
        _CLavanda_36OTHERS[] others1;
        if (node.getAttributes() == null) {
            Object[] attributes = new Object[]{ new _CLavanda_36OTHERS[] { others } };
            node.setAttributes(attributes);
            others1 = (_CLavanda_36OTHERS[]) attributes[0];
        } else {
            Object[] attributes = node.getAttributes();
            others1 = (_CLavanda_36OTHERS[]) attributes[0];
        }
        if (!(others1[0]._tree_evaluated_)) {
            // A null tree is passed up unchanged and becomes the right child of the enclosing
            // CStmtsNode.
            others1[0].tree = null;
            others1[0]._tree_evaluated_ = true;
            others1[0].attrsToEval = others1[0].attrsToEval - 1;
        }
        // OTHERS counts line and tree, and line was set by the parent, so this always clears the
        // slot.
        if (others1[0].attrsToEval == 0) {
            node.setAttributes(null);
        }
    }
    
    /**
     * Continues a lot list: child 1 (production 4) is the nested LOTS, which gets this node's line
     * and whose tree is returned unchanged. Child 0 is not read here.
     */
    void computeOthersTree(
            _CLavanda_36OTHERS others, CTreeNode node) {
        _CLavanda_36OTHERS[] others1;
        _CLavanda_36LOTS[] lots;
        if (node.getAttributes() == null) {
            Object[] attributes = new Object[]{ new _CLavanda_36OTHERS[] { others }, new _CLavanda_36LOTS[] { new _CLavanda_36LOTS() } };
            node.setAttributes(attributes);
            others1 = (_CLavanda_36OTHERS[]) attributes[0];
            lots = (_CLavanda_36LOTS[]) attributes[1];
        } else {
            Object[] attributes = node.getAttributes();
            others1 = (_CLavanda_36OTHERS[]) attributes[0];
            lots = (_CLavanda_36LOTS[]) attributes[1];
        }
        if (!(lots[0]._line_evaluated_)) {
            // Here each following lot inherits the line lowered by the previous lot's outLine.
            lots[0].line = others1[0].line;
            lots[0]._line_evaluated_ = true;
            lots[0].attrsToEval = lots[0].attrsToEval - 1;
        }
        if (!(lots[0]._tree_evaluated_)) {
            switch (node.getNodeAt(1).getProdNumber()) {
                case 4:
                    computeLotsTree(lots[0], node.getNodeAt(1));
                    break;
                default:
                    System.exit(2);
                    break;
            }
        }
        if (!(others1[0]._tree_evaluated_)) {
            // The nested list's tree is passed up without wrapping, so the nesting depth comes
            // only from computeLotsTree.
            others1[0].tree = lots[0].tree;
            others1[0]._tree_evaluated_ = true;
            others1[0].attrsToEval = others1[0].attrsToEval - 1;
        }
        if (others1[0].attrsToEval == 0) {
            node.setAttributes(null);
        }
    }
    
    /**
     * Builds one type from three children: child 0 is the class (15 body, 16 house), child 2 the
     * tint (13 white, 14 color), and child 4 the material (10 cotton, 11 wool, 12 fiber). Each
     * child is visited up to three times (tree, code, token), reusing the holders stored on the
     * first visit. The three single-letter codes form the key for the counter update.
     */
    void computeTypeTree(
            _CLavanda_36TYPE type, CTreeNode node) {
        _CLavanda_36TYPE[] type1;
        _CLavanda_36CLASS[] clazz;
        _CLavanda_36TINT[] tint;
        _CLavanda_36MATERIAL[] material;
        if (node.getAttributes() == null) {
            // The slot order is type (the caller's holder), class, tint, material; every visit
            // reads back the same positions.
            Object[] attributes = new Object[]{ new _CLavanda_36TYPE[] { type },
                              new _CLavanda_36CLASS[] { new _CLavanda_36CLASS() },  
                              new _CLavanda_36TINT[] { new _CLavanda_36TINT() }, 
                              new _CLavanda_36MATERIAL[] { new _CLavanda_36MATERIAL() } 
                            };
            node.setAttributes(attributes);
            type1 = (_CLavanda_36TYPE[]) attributes[0];
            clazz = (_CLavanda_36CLASS[]) attributes[1];
            tint = (_CLavanda_36TINT[]) attributes[2];
            material = (_CLavanda_36MATERIAL[]) attributes[3];
        } else {
            Object[] attributes = node.getAttributes();
            type1 = (_CLavanda_36TYPE[]) attributes[0];
            clazz = (_CLavanda_36CLASS[]) attributes[1];
            tint = (_CLavanda_36TINT[]) attributes[2];
            material = (_CLavanda_36MATERIAL[]) attributes[3];
        }

        // Lines are copied before any tree is built, because each child's pattern uses its line.
        if (!(clazz[0]._line_evaluated_)) {
            clazz[0].line = type1[0].line;
            clazz[0]._line_evaluated_ = true;
            clazz[0].attrsToEval = clazz[0].attrsToEval - 1;
        }

        if (!(tint[0]._line_evaluated_)) {
            tint[0].line = type1[0].line;
            tint[0]._line_evaluated_ = true;
            tint[0].attrsToEval = tint[0].attrsToEval - 1;
        }

        if (!(material[0]._line_evaluated_)) {
            material[0].line = type1[0].line;
            material[0]._line_evaluated_ = true;
            material[0].attrsToEval = material[0].attrsToEval - 1;
        }

        // num must reach the tint before the tint tree is built, because the tint pattern label is
        // "X " + num.
        if (!(tint[0]._num_evaluated_)) {
            tint[0].num = type1[0].num;
            tint[0]._num_evaluated_ = true;
            tint[0].attrsToEval = tint[0].attrsToEval - 1;
        }

        // CLASS counts line, tree, cls and outToken. After this tree visit two are still open, so
        // the child's slot is kept for the name and token visits.
        if (!(clazz[0]._tree_evaluated_)) {
            switch (node.getNodeAt(0).getProdNumber()) {
                case 15:
                    computeBodyClassTree(clazz[0], node.getNodeAt(0));
                    break;
                case 16:
                    computeHouseClassTree(clazz[0], node.getNodeAt(0));
                    break;
                default:
                    System.exit(2);
                    break;
            }
        }
        if (!(tint[0]._tree_evaluated_)) {
            switch (node.getNodeAt(2).getProdNumber()) {
                case 13:
                    computeWhiteTintTree(tint[0], node.getNodeAt(2));
                    break;
                case 14:
                    computeColorTintTree(tint[0], node.getNodeAt(2));
                    break;
                default:
                    System.exit(2);
                    break;
            }
        }
        if (!(material[0]._tree_evaluated_)) {
            switch (node.getNodeAt(4).getProdNumber()) {
                case 10:
                    computeCottonTree(material[0], node.getNodeAt(4));
                    break;
                case 11:
                    computeWoolTree(material[0], node.getNodeAt(4));
                    break;
                case 12:
                    computeFiberTree(material[0], node.getNodeAt(4));
                    break;
                default:
                    System.exit(2);
                    break;
            }
        }
        // cls becomes the first letter of the counter key: b for body, h for house.
        if (!(clazz[0]._cls_evaluated_)) {
            switch (node.getNodeAt(0).getProdNumber()) {
                case 15:
                    computeBodyClassName(clazz[0], node.getNodeAt(0));
                    break;
                case 16:
                    computeHouseClassName(clazz[0], node.getNodeAt(0));
                    break;
                default:
                    System.exit(2);
                    break;
            }
        }
        // tint becomes the middle letter: w for white, c for color.
        if (!(tint[0]._tint_evaluated_)) {
            switch (node.getNodeAt(2).getProdNumber()) {
                case 13:
                    computeWhiteTintValue(tint[0], node.getNodeAt(2));
                    break;
                case 14:
                    computeColorTintValue(tint[0], node.getNodeAt(2));
                    break;
                default:
                    System.exit(2);
                    break;
            }
        }
        // material becomes the last letter: c for cotton, w for wool, f for fiber.
        if (!(material[0]._material_evaluated_)) {
            switch (node.getNodeAt(4).getProdNumber()) {
                case 10:
                    computeCottonMaterial(material[0], node.getNodeAt(4));
                    break;
                case 11:
                    computeWoolMaterial(material[0], node.getNodeAt(4));
                    break;
                case 12:
                    computeFiberMaterial(material[0], node.getNodeAt(4));
                    break;
                default:
                    System.exit(2);
                    break;
            }
        }
        // outToken is token 0 of the class child. addType uses it as the source position for the
        // counter update.
        if (!(clazz[0]._outToken_evaluated_)) {
            switch (node.getNodeAt(0).getProdNumber()) {
                case 15:
                    computeBodyClassToken(clazz[0], node.getNodeAt(0));
                    break;
                case 16:
                    computeHouseClassToken(clazz[0], node.getNodeAt(0));
                    break;
                default:
                    System.exit(2);
                    break;
            }
        }
        if (!(type1[0]._tree_evaluated_)) {
            // Produces Stmts(Stmts(Stmts(class, tint), material), counter update). For example,
            // house, color, wool with num 2 gives key "hcw" and the update hcw := hcw + 2.
            type1[0].tree = new CStmtsNode(
                                new CStmtsNode(
                                new CStmtsNode(
                                    clazz[0].tree, tint[0].tree),
                                    material[0].tree),
                                addType((clazz[0].cls + tint[0].tint + material[0].material),type1[0].num,clazz[0].outToken)
                            );
            type1[0]._tree_evaluated_ = true;
            type1[0].attrsToEval = type1[0].attrsToEval - 1;
        }
        if (type1[0].attrsToEval == 0) {
            node.setAttributes(null);
        }
    }
    
    /**
     * Turns the header's tokens 0 and 1 into two constant nodes joined by a CStmtsNode; they come
     * right after the declarations.
     */
    void computeHeaderTree(
            _CLavanda_36HEADER header, CTreeNode node) {
        _CLavanda_36HEADER[] header1;
        if (node.getAttributes() == null) {
            Object[] attributes = new Object[]{ new _CLavanda_36HEADER[] { header } };
            node.setAttributes(attributes);
            header1 = (_CLavanda_36HEADER[]) attributes[0];
        } else {
            Object[] attributes = node.getAttributes();
            header1 = (_CLavanda_36HEADER[]) attributes[0];
        }
        if (!(header1[0]._tree_evaluated_)) {
            header1[0].tree = new CStmtsNode(
                new CConstNode(node.getTokenAt(0).token()),
                new CConstNode(node.getTokenAt(1).token())
            );
            header1[0]._tree_evaluated_ = true;
            header1[0].attrsToEval = header1[0].attrsToEval - 1;
        }
        if (header1[0].attrsToEval == 0) {
            node.setAttributes(null);
        }
    }
    
    /**
     * Yields a "Cotton" constant whose aggregator uses index 2, the position of cotton.png in
     * ACmaterial's images, together with 5 and the inherited line.
     */
    void computeCottonTree(
            _CLavanda_36MATERIAL material, CTreeNode node) {
        _CLavanda_36MATERIAL[] material1;
        if (node.getAttributes() == null) {
            Object[] attributes = new Object[]{ new _CLavanda_36MATERIAL[] { material } };
            node.setAttributes(attributes);
            material1 = (_CLavanda_36MATERIAL[]) attributes[0];
        } else {
            Object[] attributes = node.getAttributes();
            material1 = (_CLavanda_36MATERIAL[]) attributes[0];
        }

        if (!(material1[0]._tree_evaluated_)) {
            material1[0].tree = new AnimConstNode("Cotton",new AnimationPattern[]{
                new APAggregator(acs, ACmaterial, new int[] {2},5,material1[0].line)                
            });
            material1[0]._tree_evaluated_ = true;
            material1[0].attrsToEval = material1[0].attrsToEval - 1;
        }
        if (material1[0].attrsToEval == 0) {
            node.setAttributes(null);
        }
    }
    
    /**
     * Supplies "c" as the last letter of the counter key.
     */
    void computeCottonMaterial(
            _CLavanda_36MATERIAL material, CTreeNode node) {
        _CLavanda_36MATERIAL[] material1;
        if (node.getAttributes() == null) {
            Object[] attributes = new Object[]{ new _CLavanda_36MATERIAL[] { material } };
            node.setAttributes(attributes);
            material1 = (_CLavanda_36MATERIAL[]) attributes[0];
        } else {
            Object[] attributes = node.getAttributes();
            material1 = (_CLavanda_36MATERIAL[]) attributes[0];
        }
        if (!(material1[0]._material_evaluated_)) {
            material1[0].material = "c";
            material1[0]._material_evaluated_ = true;
            material1[0].attrsToEval = material1[0].attrsToEval - 1;
        }
        if (material1[0].attrsToEval == 0) {
            node.setAttributes(null);
        }
    }
    
    /**
     * Yields a "Wool" constant whose aggregator uses index 0, the position of wool.png in
     * ACmaterial, together with 5 and the inherited line.
     */
    void computeWoolTree(
            _CLavanda_36MATERIAL material, CTreeNode node) {
        _CLavanda_36MATERIAL[] material1;
        if (node.getAttributes() == null) {
            Object[] attributes = new Object[]{ new _CLavanda_36MATERIAL[] { material } };
            node.setAttributes(attributes);
            material1 = (_CLavanda_36MATERIAL[]) attributes[0];
        } else {
            Object[] attributes = node.getAttributes();
            material1 = (_CLavanda_36MATERIAL[]) attributes[0];
        }
        if (!(material1[0]._tree_evaluated_)) {
            material1[0].tree = new AnimConstNode("Wool",new AnimationPattern[]{
                new APAggregator(acs, ACmaterial, new int[] {0},5,material1[0].line)                
            });
            material1[0]._tree_evaluated_ = true;
            material1[0].attrsToEval = material1[0].attrsToEval - 1;
        }
        if (material1[0].attrsToEval == 0) {
            node.setAttributes(null);
        }
    }
    
    /**
     * Supplies "w" as the last letter of the counter key; wool and white both use w, in different
     * positions.
     */
    void computeWoolMaterial(
            _CLavanda_36MATERIAL material, CTreeNode node) {
        _CLavanda_36MATERIAL[] material1;
        if (node.getAttributes() == null) {
            Object[] attributes = new Object[]{ new _CLavanda_36MATERIAL[] { material } };
            node.setAttributes(attributes);
            material1 = (_CLavanda_36MATERIAL[]) attributes[0];
        } else {
            Object[] attributes = node.getAttributes();
            material1 = (_CLavanda_36MATERIAL[]) attributes[0];
        }
        if (!(material1[0]._material_evaluated_)) {
            material1[0].material = "w";
            material1[0]._material_evaluated_ = true;
            material1[0].attrsToEval = material1[0].attrsToEval - 1;
        }
        if (material1[0].attrsToEval == 0) {
            node.setAttributes(null);
        }
    }
    
    /**
     * Yields a "Fiber" constant whose aggregator uses index 1, the position of fiber.png in
     * ACmaterial, together with 5 and the line.
     */
    void computeFiberTree(
            _CLavanda_36MATERIAL material, CTreeNode node) {
        _CLavanda_36MATERIAL[] material1;
        if (node.getAttributes() == null) {
            Object[] attributes = new Object[]{ new _CLavanda_36MATERIAL[] { material } };
            node.setAttributes(attributes);
            material1 = (_CLavanda_36MATERIAL[]) attributes[0];
        } else {
            Object[] attributes = node.getAttributes();
            material1 = (_CLavanda_36MATERIAL[]) attributes[0];
        }
        if (!(material1[0]._tree_evaluated_)) {
            material1[0].tree = new AnimConstNode("Fiber",new AnimationPattern[]{
                new APAggregator(acs, ACmaterial, new int[] {1},5,material1[0].line)                
            });
            material1[0]._tree_evaluated_ = true;
            material1[0].attrsToEval = material1[0].attrsToEval - 1;
        }
        if (material1[0].attrsToEval == 0) {
            node.setAttributes(null);
        }
    }
    
    /**
     * Supplies "f" as the last letter of the counter key.
     */
    void computeFiberMaterial(
            _CLavanda_36MATERIAL material, CTreeNode node) {
        _CLavanda_36MATERIAL[] material1;
        if (node.getAttributes() == null) {
            Object[] attributes = new Object[]{ new _CLavanda_36MATERIAL[] { material } };
            node.setAttributes(attributes);
            material1 = (_CLavanda_36MATERIAL[]) attributes[0];
        } else {
            Object[] attributes = node.getAttributes();
            material1 = (_CLavanda_36MATERIAL[]) attributes[0];
        }
        if (!(material1[0]._material_evaluated_)) {
            material1[0].material = "f";
            material1[0]._material_evaluated_ = true;
            material1[0].attrsToEval = material1[0].attrsToEval - 1;
        }
        if (material1[0].attrsToEval == 0) {
            node.setAttributes(null);
        }
    }
    
    /**
     * Yields a "White" constant whose aggregator uses index 0, the position of white.png in
     * ACtint, with 0, the line, and a label built from num; num 3 gives "X 3".
     */
    void computeWhiteTintTree(
            _CLavanda_36TINT tint, CTreeNode node) {
        _CLavanda_36TINT[] tint1;
        if (node.getAttributes() == null) {
            Object[] attributes = new Object[]{ new _CLavanda_36TINT[] { tint } };
            node.setAttributes(attributes);
            tint1 = (_CLavanda_36TINT[]) attributes[0];
        } else {
            Object[] attributes = node.getAttributes();
            tint1 = (_CLavanda_36TINT[]) attributes[0];
        }
        if (!(tint1[0]._tree_evaluated_)) {
            tint1[0].tree =  new AnimConstNode("White", new AnimationPattern[]{
                new APAggregator(acs, ACtint, new int[]{0}, 0,tint1[0].line,"X " + tint1[0].num)});
            tint1[0]._tree_evaluated_ = true;
            tint1[0].attrsToEval = tint1[0].attrsToEval - 1;
        }
        if (tint1[0].attrsToEval == 0) {
            node.setAttributes(null);
        }
    }
    
    /**
     * Supplies "w" as the middle letter of the counter key.
     */
    void computeWhiteTintValue(
            _CLavanda_36TINT tint, CTreeNode node) {
        _CLavanda_36TINT[] tint1;
        if (node.getAttributes() == null) {
            Object[] attributes = new Object[]{ new _CLavanda_36TINT[] { tint } };
            node.setAttributes(attributes);
            tint1 = (_CLavanda_36TINT[]) attributes[0];
        } else {
            Object[] attributes = node.getAttributes();
            tint1 = (_CLavanda_36TINT[]) attributes[0];
        }
        if (!(tint1[0]._tint_evaluated_)) {
            tint1[0].tint = "w";
            tint1[0]._tint_evaluated_ = true;
            tint1[0].attrsToEval = tint1[0].attrsToEval - 1;
        }
        if (tint1[0].attrsToEval == 0) {
            node.setAttributes(null);
        }
    }
    
    /**
     * Yields a "Color" constant whose aggregator uses index 1, the position of color.png in
     * ACtint, with the same label form as white.
     */
    void computeColorTintTree(
            _CLavanda_36TINT tint, CTreeNode node) {
        _CLavanda_36TINT[] tint1;
        if (node.getAttributes() == null) {
            Object[] attributes = new Object[]{ new _CLavanda_36TINT[] { tint } };
            node.setAttributes(attributes);
            tint1 = (_CLavanda_36TINT[]) attributes[0];
        } else {
            Object[] attributes = node.getAttributes();
            tint1 = (_CLavanda_36TINT[]) attributes[0];
        }
        if (!(tint1[0]._tree_evaluated_)) {
            tint1[0].tree = new AnimConstNode("Color", new AnimationPattern[]{
                new APAggregator(acs, ACtint, new int[]{1}, 0,tint1[0].line,"X " + tint1[0].num)});
            tint1[0]._tree_evaluated_ = true;
            tint1[0].attrsToEval = tint1[0].attrsToEval - 1;
        }
        if (tint1[0].attrsToEval == 0) {
            node.setAttributes(null);
        }
    }
    
    /**
     * Supplies "c" as the middle letter of the counter key.
     */
    void computeColorTintValue(
            _CLavanda_36TINT tint, CTreeNode node) {
        _CLavanda_36TINT[] tint1;
        if (node.getAttributes() == null) {
            Object[] attributes = new Object[]{ new _CLavanda_36TINT[] { tint } };
            node.setAttributes(attributes);
            tint1 = (_CLavanda_36TINT[]) attributes[0];
        } else {
            Object[] attributes = node.getAttributes();
            tint1 = (_CLavanda_36TINT[]) attributes[0];
        }
        if (!(tint1[0]._tint_evaluated_)) {
            tint1[0].tint = "c";
            tint1[0]._tint_evaluated_ = true;
            tint1[0].attrsToEval = tint1[0].attrsToEval - 1;
        }
        if (tint1[0].attrsToEval == 0) {
            node.setAttributes(null);
        }
    }
    
    /**
     * Yields a "Body" constant whose aggregator uses index 1, the position of body.png in ACclass,
     * together with -5 and the line.
     */
    void computeBodyClassTree(
            _CLavanda_36CLASS clazz, CTreeNode node) {
        _CLavanda_36CLASS[] clazz1;
        if (node.getAttributes() == null) {
            Object[] attributes = new Object[]{ new _CLavanda_36CLASS[] { clazz } };
            node.setAttributes(attributes);
            clazz1 = (_CLavanda_36CLASS[]) attributes[0];
        } else {
            Object[] attributes = node.getAttributes();
            clazz1 = (_CLavanda_36CLASS[]) attributes[0];
        }
        if (!(clazz1[0]._tree_evaluated_)) {
            clazz1[0].tree =  new AnimConstNode("Body",new AnimationPattern[]{
                new APAggregator(acs, ACclass, new int[]{1}, -5,clazz1[0].line)});
            clazz1[0]._tree_evaluated_ = true;
            clazz1[0].attrsToEval = clazz1[0].attrsToEval - 1;
        }
        if (clazz1[0].attrsToEval == 0) {
            node.setAttributes(null);
        }
    }
    
    /**
     * Supplies "b" as the first letter of the counter key.
     */
    void computeBodyClassName(
            _CLavanda_36CLASS clazz, CTreeNode node) {
        _CLavanda_36CLASS[] clazz1;
        if (node.getAttributes() == null) {
            Object[] attributes = new Object[]{ new _CLavanda_36CLASS[] { clazz } };
            node.setAttributes(attributes);
            clazz1 = (_CLavanda_36CLASS[]) attributes[0];
        } else {
            Object[] attributes = node.getAttributes();
            clazz1 = (_CLavanda_36CLASS[]) attributes[0];
        }
        if (!(clazz1[0]._cls_evaluated_)) {
            clazz1[0].cls = "b";
            clazz1[0]._cls_evaluated_ = true;
            clazz1[0].attrsToEval = clazz1[0].attrsToEval - 1;
        }
        if (clazz1[0].attrsToEval == 0) {
            node.setAttributes(null);
        }
    }
    
    /**
     * Takes token 0 of the class node as the position source for the counter update; the body and
     * house versions are identical.
     */
    void computeBodyClassToken(
            _CLavanda_36CLASS clazz, CTreeNode node) {
        _CLavanda_36CLASS[] clazz1;
        if (node.getAttributes() == null) {
            Object[] attributes = new Object[]{ new _CLavanda_36CLASS[] { clazz } };
            node.setAttributes(attributes);
            clazz1 = (_CLavanda_36CLASS[]) attributes[0];
        } else {
            Object[] attributes = node.getAttributes();
            clazz1 = (_CLavanda_36CLASS[]) attributes[0];
        }
        if (!(clazz1[0]._outToken_evaluated_)) {
            clazz1[0].outToken = node.getTokenAt(0).token();
            clazz1[0]._outToken_evaluated_ = true;
            clazz1[0].attrsToEval = clazz1[0].attrsToEval - 1;
        }
        if (clazz1[0].attrsToEval == 0) {
            node.setAttributes(null);
        }
    }
    
    /**
     * Yields a "House" constant whose aggregator uses index 0, the position of house.png in
     * ACclass, together with -5 and the line.
     */
    void computeHouseClassTree(
            _CLavanda_36CLASS clazz, CTreeNode node) {
        _CLavanda_36CLASS[] clazz1;
        if (node.getAttributes() == null) {
            Object[] attributes = new Object[]{ new _CLavanda_36CLASS[] { clazz } };
            node.setAttributes(attributes);
            clazz1 = (_CLavanda_36CLASS[]) attributes[0];
        } else {
            Object[] attributes = node.getAttributes();
            clazz1 = (_CLavanda_36CLASS[]) attributes[0];
        }
        if (!(clazz1[0]._tree_evaluated_)) {
            clazz1[0].tree =  new AnimConstNode("House",new AnimationPattern[]{
                new APAggregator(acs, ACclass, new int[]{0},-5,clazz1[0].line)});
            clazz1[0]._tree_evaluated_ = true;
            clazz1[0].attrsToEval = clazz1[0].attrsToEval - 1;
        }
        if (clazz1[0].attrsToEval == 0) {
            node.setAttributes(null);
        }
    }
    
    /**
     * Supplies "h" as the first letter of the counter key.
     */
    void computeHouseClassName(
            _CLavanda_36CLASS clazz, CTreeNode node) {
        _CLavanda_36CLASS[] clazz1;
        if (node.getAttributes() == null) {
            Object[] attributes = new Object[]{ new _CLavanda_36CLASS[] { clazz } };
            node.setAttributes(attributes);
            clazz1 = (_CLavanda_36CLASS[]) attributes[0];
        } else {
            Object[] attributes = node.getAttributes();
            clazz1 = (_CLavanda_36CLASS[]) attributes[0];
        }
        if (!(clazz1[0]._cls_evaluated_)) {
            clazz1[0].cls = "h";
            clazz1[0]._cls_evaluated_ = true;
            clazz1[0].attrsToEval = clazz1[0].attrsToEval - 1;
        }
        if (clazz1[0].attrsToEval == 0) {
            node.setAttributes(null);
        }
    }
    
    /**
     * After this visit CLASS has all four attributes set, so the check below clears the class
     * node's slot.
     */
    void computeHouseClassToken(
            _CLavanda_36CLASS clazz, CTreeNode node) {
        _CLavanda_36CLASS[] clazz1;
        if (node.getAttributes() == null) {
            Object[] attributes = new Object[]{ new _CLavanda_36CLASS[] { clazz } };
            node.setAttributes(attributes);
            clazz1 = (_CLavanda_36CLASS[]) attributes[0];
        } else {
            Object[] attributes = node.getAttributes();
            clazz1 = (_CLavanda_36CLASS[]) attributes[0];
        }
        if (!(clazz1[0]._outToken_evaluated_)) {
            clazz1[0].outToken = node.getTokenAt(0).token();
            clazz1[0]._outToken_evaluated_ = true;
            clazz1[0].attrsToEval = clazz1[0].attrsToEval - 1;
        }
        if (clazz1[0].attrsToEval == 0) {
            node.setAttributes(null);
        }
    }
    
    
    /**
     * acs is passed to every APAggregator and to each bag's APCleanAggregator, so all the patterns
     * built by one evaluator share this list.
     */
    ArrayList<Actor> acs = new ArrayList<>();
    ArrayList<Actor> types = new ArrayList<>();
    Actor bag = new Actor(new String[]{"Lavanda/bag.png"});
    /**
     * The order of the image paths matters: the class trees select house with index 0 and body
     * with index 1, and the tint and material actors are selected by index in the same way.
     */
    Actor ACclass = new Actor(new String[]{"Lavanda/house.png", "Lavanda/body.png"});
    Actor ACtint = new Actor(new String[]{"Lavanda/white.png","Lavanda/color.png"});
    Actor ACmaterial = new Actor(new String[]{"Lavanda/wool.png","Lavanda/fiber.png","Lavanda/cotton.png"});
    /**
     * One actor per type key, from bww to hcf; the bag patterns move and label them in this same
     * order.
     */
    Actor ACType1 = new Actor(new String[] {"Lavanda/Types/bww.png"});
    Actor ACType2 = new Actor(new String[] {"Lavanda/Types/bwc.png"});
    Actor ACType3 = new Actor(new String[] {"Lavanda/Types/bwf.png"});
    Actor ACType4 = new Actor(new String[] {"Lavanda/Types/bcw.png"});
    Actor ACType5 = new Actor(new String[] {"Lavanda/Types/bcc.png"});
    Actor ACType6 = new Actor(new String[] {"Lavanda/Types/bcf.png"});
    Actor ACType7 = new Actor(new String[] {"Lavanda/Types/hww.png"});
    Actor ACType8 = new Actor(new String[] {"Lavanda/Types/hwc.png"});
    Actor ACType9 = new Actor(new String[] {"Lavanda/Types/hwf.png"});
    Actor ACType10 = new Actor(new String[] {"Lavanda/Types/hcw.png"});
    Actor ACType11 = new Actor(new String[] {"Lavanda/Types/hcc.png"});
    Actor ACType12 = new Actor(new String[] {"Lavanda/Types/hcf.png"});
    //Declaracion de variables Types

    CToken tBags = new CToken("bags",1,1,1,false,false,"bags", "bags");

    /**
     * tBags and tLots name the bag and lot counters; setRC copies only their value when it makes
     * positioned references.
     */
    CToken tLots = new CToken("lots",1,1,1,false,false,"lots", "lots");

    /**
     * Twelve counter tokens, one per class-tint-material key; initState declares them and addType
     * increments them.
     */
    CToken tbww = new CToken("bww",1,1,1,false,false,"bww", "bww");
    CToken tbwc = new CToken("bwc",1,1,1,false,false,"bwc", "bwc");
    CToken tbwf = new CToken("bwf",1,1,1,false,false,"bwf", "bwf");
    CToken tbcw = new CToken("bcw",1,1,1,false,false,"bcw", "bcw");
    CToken tbcc = new CToken("bcc",1,1,1,false,false,"bcc", "bcc");
    CToken tbcf = new CToken("bcf",1,1,1,false,false,"bcf", "bcf");

    CToken thww = new CToken("hww",1,1,1,false,false,"hww", "hww");
    CToken thwc = new CToken("hwc",1,1,1,false,false,"hwc", "hwc");
    CToken thwf = new CToken("hwf",1,1,1,false,false,"hwf", "hwf");
    CToken thcw = new CToken("hcw",1,1,1,false,false,"hcw", "hcw");
    CToken thcc = new CToken("hcc",1,1,1,false,false,"hcc", "hcc");
    CToken thcf = new CToken("hcf",1,1,1,false,false,"hcf", "hcf");
    /**
     * Builds a left-nested chain of fourteen integer declarations, each assigned 0: bags, lots,
     * the six b keys, then the six h keys.
     */
    public CAlmaNode initState(){
        // Every one of the fourteen assignments references this single CConstNode instance.
        CConstNode zero = new CConstNode(0);

        // CDeclNode for bags
        CAssignNode assignBags = new CAssignNode(tBags, zero);
        CDeclNode declBags = new CDeclNode(tBags, "integer", null, assignBags);

        // CDeclNode for lots
        CAssignNode assignLots = new CAssignNode(tLots, zero);
        CDeclNode declLots = new CDeclNode(tLots, "integer", null, assignLots);

        CStmtsNode chain1 = new CStmtsNode(declBags, declLots);

        // CDeclNode for bww
        CAssignNode assignbww = new CAssignNode(tbww, zero);
        CDeclNode declbww = new CDeclNode(tbww, "integer", null, assignbww);
        // CDeclNode for bwc
        CStmtsNode chain2 = new CStmtsNode(chain1, declbww);
        CAssignNode assignbwc = new CAssignNode(tbwc, zero);
        CDeclNode declbwc = new CDeclNode(tbwc, "integer", null, assignbwc);
        // CDeclNode for bwf
        CStmtsNode chain3 = new CStmtsNode(chain2, declbwc);
        CAssignNode assignbwf = new CAssignNode(tbwf, zero);
        CDeclNode declbwf = new CDeclNode(tbwf, "integer", null, assignbwf);
        // CDeclNode for bcw
        CStmtsNode chain4 = new CStmtsNode(chain3, declbwf);
        CAssignNode assignbcw = new CAssignNode(tbcw, zero);
        CDeclNode declbcw = new CDeclNode(tbcw, "integer", null, assignbcw);
        // CDeclNode for bcc
        CStmtsNode chain5 = new CStmtsNode(chain4, declbcw);
        CAssignNode assignbcc = new CAssignNode(tbcc, zero);
        CDeclNode declbcc = new CDeclNode(tbcc, "integer", null, assignbcc);
        // CDeclNode for bcf
        CStmtsNode chain6 = new CStmtsNode(chain5, declbcc);
        CAssignNode assignbcf = new CAssignNode(tbcf, zero);
        CDeclNode declbcf = new CDeclNode(tbcf, "integer", null, assignbcf);

        // CDeclNode for hww
        CStmtsNode chain7 = new CStmtsNode(chain6, declbcf);
        CAssignNode assignhww = new CAssignNode(thww, zero);
        CDeclNode declhww = new CDeclNode(thww, "integer", null, assignhww);
        // CDeclNode for hwc
        CStmtsNode chain8 = new CStmtsNode(chain7, declhww);
        CAssignNode assignhwc = new CAssignNode(thwc, zero);
        CDeclNode declhwc = new CDeclNode(thwc, "integer", null, assignhwc);
        // CDeclNode for hwf
        CStmtsNode chain9 = new CStmtsNode(chain8, declhwc);
        CAssignNode assignhwf = new CAssignNode(thwf, zero);
        CDeclNode declhwf = new CDeclNode(thwf, "integer", null, assignhwf);
        // CDeclNode for hcw
        CStmtsNode chain10 = new CStmtsNode(chain9, declhwf);
        CAssignNode assignhcw = new CAssignNode(thcw, zero);
        CDeclNode declhcw = new CDeclNode(thcw, "integer", null, assignhcw);
        // CDeclNode for hcc
        CStmtsNode chain11 = new CStmtsNode(chain10, declhcw);
        CAssignNode assignhcc = new CAssignNode(thcc, zero);
        CDeclNode declhcc = new CDeclNode(thcc, "integer", null, assignhcc);
        // CDeclNode for hcf
        CStmtsNode chain12 = new CStmtsNode(chain11, declhcc);
        CAssignNode assignhcf = new CAssignNode(thcf, zero);
        CDeclNode declhcf = new CDeclNode(thcf, "integer", null, assignhcf);

        // Combinar todo
        CStmtsNode chain13 = new CStmtsNode(chain12, declhcf);
        // The outermost node is chain13, so the hcf declaration is the last one in the chain.
        return chain13;
    }

    /**
     * Builds a new declaration chain on every call and places it before the given node, so the
     * counters are declared ahead of the program that uses them.
     */
    public CAlmaNode appendToInit(CAlmaNode node) {
        CAlmaNode init = initState();
        return new CStmtsNode(init, node);
    }

    /**
     * Holder for a dast with its evaluated flag, laid out like the LAVANDA holder; attrsToEval 1
     * covers dast.
     */
    public static class _CLavanda_36START {
        public CRoot dast;
        public boolean _dast_evaluated_ = false;
        public String toString() {
            return "Lavanda.START\n" + "dast"+":"+String.valueOf(dast)+":"+String.valueOf(_dast_evaluated_)+"\n";
        }
        int attrsToEval = 1;
    }
    
    /**
     * Maps the three-letter key from cls + tint + material to its counter and builds counter :=
     * counter + num, placed at x's position. The twelve branches cover every combination the
     * class, tint and material methods can produce (b/h, w/c, w/c/f); any other key returns null.
     */
    public CAlmaNode addType(String type,int num,CToken x){
        CAssignNode newCAssignNode = null;

        // For example, body + white + fiber gives "bwf", which selects tbwf and produces bwf :=
        // bwf + num.
        if (type.equals("bww")) {
            newCAssignNode = new CAssignNode(
                    setRC(tbww, x),
                    new COperNode(new CVarNode(setRC(tbww, x)), new CConstNode(num), "+")
            );
        } else if (type.equals("bwc")) {
            newCAssignNode = new CAssignNode(
                    setRC(tbwc, x),
                    new COperNode(new CVarNode(setRC(tbwc, x)), new CConstNode(num), "+")
            );
        } else if (type.equals("bwf")) {
            newCAssignNode = new CAssignNode(
                    setRC(tbwf, x),
                    new COperNode(new CVarNode(setRC(tbwf, x)), new CConstNode(num), "+")
            );
        } else if (type.equals("bcw")) {
            newCAssignNode = new CAssignNode(
                    setRC(tbcw, x),
                    new COperNode(new CVarNode(setRC(tbcw, x)), new CConstNode(num), "+")
            );
        } else if (type.equals("bcc")) {
            newCAssignNode = new CAssignNode(
                    setRC(tbcc, x),
                    new COperNode(new CVarNode(setRC(tbcc, x)), new CConstNode(num), "+")
            );
        } else if (type.equals("bcf")) {
            newCAssignNode = new CAssignNode(
                    setRC(tbcf, x),
                    new COperNode(new CVarNode(setRC(tbcf, x)), new CConstNode(num), "+")
            );
        } else if (type.equals("hww")) {
            newCAssignNode = new CAssignNode(
                    setRC(thww, x),
                    new COperNode(new CVarNode(setRC(thww, x)), new CConstNode(num), "+")
            );
        } else if (type.equals("hwc")) {
            newCAssignNode = new CAssignNode(
                    setRC(thwc, x),
                    new COperNode(new CVarNode(setRC(thwc, x)), new CConstNode(num), "+")
            );
        } else if (type.equals("hwf")) {
            newCAssignNode = new CAssignNode(
                    setRC(thwf, x),
                    new COperNode(new CVarNode(setRC(thwf, x)), new CConstNode(num), "+")
            );
        } else if (type.equals("hcw")) {
            newCAssignNode = new CAssignNode(
                    setRC(thcw, x),
                    new COperNode(new CVarNode(setRC(thcw, x)), new CConstNode(num), "+")
            );
        } else if (type.equals("hcc")) {
            newCAssignNode = new CAssignNode(
                    setRC(thcc, x),
                    new COperNode(new CVarNode(setRC(thcc, x)), new CConstNode(num), "+")
            );
        } else if (type.equals("hcf")) {
            newCAssignNode = new CAssignNode(
                    setRC(thcf, x),
                    new COperNode(new CVarNode(setRC(thcf, x)), new CConstNode(num), "+")
            );
        }
        return newCAssignNode;
    }

    /**
     * Each call makes a new token, so every counter reference in the generated tree carries the
     * source position of the token that caused it: a bag's token 1, a lot's count token, or a
     * class token.
     */
    public CToken setRC(CToken x, CToken y) {
        // copy of x placed at y's column and row
        return new CToken(
                x.value(),
                1,
                y.column(),
                y.row(),
                false,
                false,
                x.value(),
                x.value()
        );
    }
    /**
     * Each holder pairs every attribute with an _x_evaluated_ flag, and attrsToEval starts at the
     * number of attributes. Each compute step lowers it by one when it sets an attribute, and at 0
     * the owning node's attribute slot is cleared.
     */
    public static class _CLavanda_36LAVANDA {
        public CRoot dast;
        public boolean _dast_evaluated_ = false;
        public String toString() {
            return "Lavanda.LAVANDA\n" + "dast"+":"+String.valueOf(dast)+":"+String.valueOf(_dast_evaluated_)+"\n";
        }
        int attrsToEval = 1;
    }
    /**
     * The header has only a synthesized tree, which holds the two constants built by
     * computeHeaderTree.
     */
    public static class _CLavanda_36HEADER {
        public CAlmaNode tree;
        public boolean _tree_evaluated_ = false;
        public String toString() {
            return "Lavanda.HEADER\n" + "tree"+":"+String.valueOf(tree)+":"+String.valueOf(_tree_evaluated_)+"\n";
        }
        int attrsToEval = 1;
    }
    /**
     * A BAGS tree is a single bag's tree or a left-nested CStmtsNode chain of bags.
     */
    public static class _CLavanda_36BAGS {
        public CAlmaNode tree;
        public boolean _tree_evaluated_ = false;
        public String toString() {
            return "Lavanda.BAGS\n" + "tree"+":"+String.valueOf(tree)+":"+String.valueOf(_tree_evaluated_)+"\n";
        }
        int attrsToEval = 1;
    }
    public static class _CLavanda_36BAG {
        public CAlmaNode tree;
        public boolean _tree_evaluated_ = false;
        public String toString() {
            return "Lavanda.BAG\n" + "tree"+":"+String.valueOf(tree)+":"+String.valueOf(_tree_evaluated_)+"\n";
        }
        int attrsToEval = 1;
    }
    /**
     * line is inherited (6 from a bag, or the previous lot's outLine); tree is the lots chain; 2
     * attributes in all.
     */
    public static class _CLavanda_36LOTS {
        public int line;
        public boolean _line_evaluated_ = false;
        public CAlmaNode tree;
        public boolean _tree_evaluated_ = false;
        public String toString() {
            return "Lavanda.LOTS\n" + 
                    "line"+":"+String.valueOf(line)+":"+String.valueOf(_line_evaluated_)+"\n" + "tree"+":"+String.valueOf(tree)+":"+String.valueOf(_tree_evaluated_)+"\n"
                    ;
        }
        int attrsToEval = 2;
    }
    /**
     * line is inherited, outLine is line - 3 for the next lot, and tree is the lot's statements; 3
     * attributes.
     */
    public static class _CLavanda_36LOT {
        public int line;
        public boolean _line_evaluated_ = false;
        public CAlmaNode tree;
        public boolean _tree_evaluated_ = false;
        public int outLine;
        public boolean _outLine_evaluated_ = false;
        public String toString() {
            return "Lavanda.LOT\n" + 
                    "line"+":"+String.valueOf(line)+":"+String.valueOf(_line_evaluated_)+"\n" + "tree"+":"+String.valueOf(tree)+":"+String.valueOf(_tree_evaluated_)+"\n" + "outLine"+":"+String.valueOf(outLine)+":"+String.valueOf(_outLine_evaluated_)+"\n"
                    ;
        }
        int attrsToEval = 3;
    }
    /**
     * line is passed on to the nested lots; tree is null when the list ends.
     */
    public static class _CLavanda_36OTHERS {
        public int line;
        public boolean _line_evaluated_ = false;
        public CAlmaNode tree;
        public boolean _tree_evaluated_ = false;
        public String toString() {
            return "Lavanda.OTHERS\n" + 
                    "line"+":"+String.valueOf(line)+":"+String.valueOf(_line_evaluated_)+"\n" + "tree"+":"+String.valueOf(tree)+":"+String.valueOf(_tree_evaluated_)+"\n"
                    ;
        }
        int attrsToEval = 2;
    }
    /**
     * num is parsed from the lot's count token, line is inherited from the lot, and tree is built
     * by computeTypeTree.
     */
    public static class _CLavanda_36TYPE {
        public int num;
        public boolean _num_evaluated_ = false;
        public int line;
        public boolean _line_evaluated_ = false;
        public CAlmaNode tree;
        public boolean _tree_evaluated_ = false;
        public String toString() {
            return "Lavanda.TYPE\n" + 
                    "num"+":"+String.valueOf(num)+":"+String.valueOf(_num_evaluated_)+"\n" + 
                    "line"+":"+String.valueOf(line)+":"+String.valueOf(_line_evaluated_)+"\n" + "tree"+":"+String.valueOf(tree)+":"+String.valueOf(_tree_evaluated_)+"\n"
                    ;
        }
        int attrsToEval = 3;
    }
    /**
     * tree, cls and outToken are each filled by a separate visit to the class node; line comes
     * from the type.
     */
    public static class _CLavanda_36CLASS {
        public int line;
        public boolean _line_evaluated_ = false;
        public CAlmaNode tree;
        public boolean _tree_evaluated_ = false;
        public String cls;
        public boolean _cls_evaluated_ = false;
        public CToken outToken;
        public boolean _outToken_evaluated_ = false;
        public String toString() {
            return "Lavanda.CLASS\n" + 
                    "line"+":"+String.valueOf(line)+":"+String.valueOf(_line_evaluated_)+"\n" + 
                    "tree"+":"+String.valueOf(tree)+":"+String.valueOf(_tree_evaluated_)+"\n" + 
                    "cls"+":"+String.valueOf(cls)+":"+String.valueOf(_cls_evaluated_)+"\n" + 
                    "outToken"+":"+String.valueOf(outToken)+":"+String.valueOf(_outToken_evaluated_)+"\n"
                    ;
        }
        int attrsToEval = 4;
    }
    /**
     * line and num come from the type; num feeds the "X " label and tint feeds the middle letter
     * of the key.
     */
    public static class _CLavanda_36TINT {
        public int line;
        public boolean _line_evaluated_ = false;
        public int num;
        public boolean _num_evaluated_ = false;
        public CAlmaNode tree;
        public boolean _tree_evaluated_ = false;
        public String tint;
        public boolean _tint_evaluated_ = false;
        public String toString() {
            return "Lavanda.TINT\n" + 
                    "line"+":"+String.valueOf(line)+":"+String.valueOf(_line_evaluated_)+"\n" + 
                    "num"+":"+String.valueOf(num)+":"+String.valueOf(_num_evaluated_)+"\n" + 
                    "tree"+":"+String.valueOf(tree)+":"+String.valueOf(_tree_evaluated_)+"\n" + 
                    "tint"+":"+String.valueOf(tint)+":"+String.valueOf(_tint_evaluated_)+"\n"
                    ;
        }
        int attrsToEval = 4;
    }
    /**
     * line comes from the type; material is the last letter of the counter key.
     */
    public static class _CLavanda_36MATERIAL {
        public int line;
        public boolean _line_evaluated_ = false;
        public CAlmaNode tree;
        public boolean _tree_evaluated_ = false;
        public String material;
        public boolean _material_evaluated_ = false;
        public String toString() {
            return "Lavanda.MATERIAL\n" + 
                    "line"+":"+String.valueOf(line)+":"+String.valueOf(_line_evaluated_)+"\n" + "tree"+":"+String.valueOf(tree)+":"+String.valueOf(_tree_evaluated_)+"\n" + "material"+":"+String.valueOf(material)+":"+String.valueOf(_material_evaluated_)+"\n"
                    ;
        }
        int attrsToEval = 3;
    }
}
