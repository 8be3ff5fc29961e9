/*
 * Callback pair through which a Player reports a committed move (played) and a provisional one
 * (candidated).
 */
package igo;

import java.util.EventListener;

public interface PlayListener extends EventListener {

   public void played(PlayEvent evt);

   public void candidated(PlayEvent evt);

}
