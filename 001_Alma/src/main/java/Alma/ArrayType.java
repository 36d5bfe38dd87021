package Alma;

/**
 * Type whose kind is "array", named by the caller.
 */
public class ArrayType extends Type {
    
    /**
     * Creates a new ArrayType object.
     */
    public ArrayType( String name ) {
        super( name, "array");
    }

}
