/*
 * Names a type whose kind is fixed to "struct" in the Type constructor.
 */
package Alma;

public class StructType extends Type{
    public StructType(String name){
        super(name,"struct");    
    }
}
