/*
 * Action attached to a message, run with the message type.
 */
package Lisa.Interface;

public abstract class CExtendedMessage
{
  public abstract void action(int aType);
}
