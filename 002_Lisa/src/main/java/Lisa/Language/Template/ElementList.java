package Lisa.Language.Template;

/**
 * Implemented by anything that collects template elements through add.
 */
interface ElementList
{
  /**
   * Adds element
   * 
   * @param aElement element to add
   */
  public void add(CTemplateElement aElement);
} //end interface ElementList
