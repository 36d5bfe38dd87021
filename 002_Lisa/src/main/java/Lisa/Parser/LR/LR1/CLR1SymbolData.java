/*
 * Keeps one mutable record per grammar symbol, holding its name, terminal flag, term-or-category
 * flag and parse symbol, in an array addressed by index. The constructor fills every slot with an
 * empty record, so each setter and getter can touch a field directly without creating or
 * null-checking the record.
 */
package Lisa.Parser.LR.LR1;

import Lisa.Parser.CParseSymbol;

public class CLR1SymbolData {
    
    public class CSymbolData {
        public String symbolName;
        public boolean isTerminal;
        public boolean termOrCategory;
        public CParseSymbol parseSymbol;
    }
    
    public CSymbolData[] symbols;
    
    /**
     * Valid indexes are 0 to aSize-1; every accessor indexes the array directly, so any other
     * index throws ArrayIndexOutOfBoundsException.
     */
    public CLR1SymbolData(int aSize) {
        symbols=new CSymbolData[aSize];
        for(int i=0;i<aSize;i++) {
            symbols[i]=new CSymbolData();
        }
    }
    public int size() {
        return symbols.length;
    }
    public void setParseSymbol(int aIndex,CParseSymbol aParseSymbol) {
        symbols[aIndex].parseSymbol=aParseSymbol;
    }
    public void setTermOrCategory(int aIndex,boolean aTermOrCategory) {
        symbols[aIndex].termOrCategory=aTermOrCategory;
    }
    public void setIsTerminal(int aIndex,boolean aTerminal) {
        symbols[aIndex].isTerminal=aTerminal;
    }
    public void setName(int aIndex,String aName) {
        symbols[aIndex].symbolName=aName;
    }
    public CParseSymbol getParseSymbol(int aIndex) {
        return symbols[aIndex].parseSymbol;
    }
    public boolean getTermOrCategory(int aIndex) {
        return symbols[aIndex].termOrCategory;
    }
    public boolean getIsTerminal(int aIndex) {
        return symbols[aIndex].isTerminal;
    }
    public String getName(int aIndex) {
        return symbols[aIndex].symbolName;
    }
}
