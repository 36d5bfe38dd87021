/*
 * Type subclass that passes its string and the fixed kind "integer" to Type.
 */
package Alma;

public class IntegerType extends Type{
 
    public IntegerType (String t){
        super(t,"integer");
    } 
        
}
