/*
 * Base for attribute-holding objects: it lists their attributes by reflection and reads values and
 * evaluated flags by name, which the debugger uses to draw and size nodes.
 */
package Lisa.Semantics.Evaluator;

import java.lang.reflect.Field;

/**
 * This class will contain the user code that specifies the attributes of a
 * non-terminal in an attribute grammar.
 * 
 * @see Lisa.Semantics.Evaluator.EvaluatorThread
 */
public class CEvaluatorNonTerminal {

    /**
     * Counts first and then fills, in getDeclaredFields order; only fields declared on the runtime
     * class count, and names starting with '_' or containing '$' are skipped.
     */
    public String[] getAttributes() {
        Class cls = getClass();
        int xCount = 0;
        Field[] fields = cls.getDeclaredFields();
        int ySize = 0;
        for (int i = 0; i < fields.length; i++) {
            if (!fields[i].getName().startsWith("_") && (fields[i].getName().indexOf("$") == -1))
                xCount++;
        }
        String Names[] = new String[xCount];
        xCount = 0;
        for (int i = 0; i < fields.length; i++) {
            if (!fields[i].getName().startsWith("_") && (fields[i].getName().indexOf("$") == -1))
                Names[xCount++] = fields[i].getName();
        }
        return Names;
    }

    public Object getValue(String aName) throws IllegalAccessException {
        Class cls = getClass();
        Field field = null;
        try {
            // getField finds only public fields, inherited ones included.
            field = cls.getField(aName);
        } catch (Exception err) {
        }
        return field.get(this);
    }

    public boolean isEvaluated(String aName) throws IllegalAccessException {
        Class cls = getClass();
        Field field = null;
        try {
            // The flag is named _name_evaluated_, and an attribute without one counts as
            // evaluated. Example: "value" checks _value_evaluated_.
            field = cls.getField("_" + aName + "_evaluated_");
        } catch (Exception err) {
            return true;
        }
        return field.getBoolean(this);
    }
}
