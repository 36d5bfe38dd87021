/*
 * Defines the common AST node that keeps four attributes in one Object array set as the node's
 * attributes. The slots hold the name, value, type and animation patterns, and every getter and
 * setter reads or writes one fixed index of that array. Subclasses pass the first three values to
 * the constructor and then add their children.
 */
package Alma;

import Alma.animation.patterns.AnimationPattern;

import Lisa.Parser.CParseSymbol;
import Lisa.Parser.CTreeNode;

import java.util.ArrayList;

/**
 * Clase que contiene el nodo del AST que se usa en el proyecto
 */

public abstract class CAlmaNode extends CTreeNode {
    /**
     * The slot order is fixed as 0 name, 1 value, 2 type and 3 patterns. Each node starts with its
     * own empty pattern list.
     */
    protected CAlmaNode(CParseSymbol aParseSymbol, String aName, Object aValue, String aType) {
        super(aParseSymbol);
        // Atributos: nombre, valor, tipo y patrones de animación
        setAttributes(new Object[]{aName, aValue, aType, new ArrayList<AnimationPattern>()});
    }

    public String getName() {
        return (String) ((Object[]) this.getAttributes())[0];
    }

    public String getType() {
        return (String) ((Object[]) this.getAttributes())[2];
    }

    public Object getValue() {
        Object o = ((Object[]) this.getAttributes())[1];
        return o;
    }

    public void setValue(Object aValue) {
        ((Object[]) this.getAttributes())[1] = aValue;
    }

    public void setName(String aName) {
        ((Object[]) this.getAttributes())[0] = aName;
    }


    public void setType(String aType) {
        ((Object[]) this.getAttributes())[2] = aType;
    }

    @Override
    public CParseSymbol getSymbol() {
        return super.getSymbol();
    }

    public ArrayList<AnimationPattern> getAps() {
        // The cast is unchecked. The live list is returned, so adding patterns to it changes this
        // node.
        return (ArrayList<AnimationPattern>) ((Object[]) this.getAttributes())[3];
    }

    public void setAps(ArrayList<AnimationPattern> aps) {
        ((Object[]) this.getAttributes())[3] = aps;
    }

    public void print(){
        // The output shows this object's toString, then name, type and value, and then the pattern
        // list on the next line.
        System.out.println("--> " + this + " - " + this.getName() + " , " + this.getType() + " , " + this.getValue() + "\n" + this.getAps().toString());
    }

}
