package Lisa.Export;

/**
 * Declares no members, so it adds no state or behaviour.
 */
class CXMLConverter
{

}
