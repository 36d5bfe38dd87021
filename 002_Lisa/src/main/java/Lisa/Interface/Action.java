/*
 * A named action: its listener, an enabled flag whose changes reach ActionStateListeners, and
 * direct execution with an event.
 */
package Lisa.Interface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public interface Action
{
   public ActionListener getAction();

   public boolean getEnabled();

   public void setEnabled(boolean aEnabled);

   public String getName();

   public void execute(ActionEvent e);

   public void addActionStateListener(ActionStateListener aListener);

   public void removeActionStateListener(ActionStateListener aListener);

}
