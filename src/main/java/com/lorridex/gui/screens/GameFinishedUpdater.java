/*
 * Shows the end-of-game message on a zoom-out dialog. updateText builds the localized sentence
 * from the winner, loser and finish reason. Each frame, updateScreen copies that sentence into the
 * "text" object after the zoom step. updateText needs to run before the dialog shows, otherwise
 * textString is still null.
 */
package com.lorridex.gui.screens;

import com.lorridex.data.player.ComputerPlayer;
import com.lorridex.data.player.SchnapsenPlayer;
import com.lorridex.gui.common.screen.DefaultScreenImpl;
import com.lorridex.gui.common.screen.ScreenUpdater;
import com.lorridex.gui.common.screen.ZoomOutScreenAnimation;
import com.lorridex.gui.common.screenobject.TextScreenObject;
import com.lorridex.gui.i18n.TextProvider;

public class GameFinishedUpdater extends ZoomOutScreenAnimation.ZoomScreenUpdater implements ScreenUpdater {

   private final TextProvider textProvider;
   private TextScreenObject text;
   private String textString;

   public GameFinishedUpdater(TextProvider textProvider) {
      this.textProvider = textProvider;
   }

   @Override
   public void initialize(DefaultScreenImpl screen) {
      super.initialize(screen);
      this.text = (TextScreenObject) screen.getScreenObject("text");
   }

   @Override
   public void updateScreen(DefaultScreenImpl screen, float delta) {
      super.updateScreen(screen, delta);
      this.text.setText(this.textString);
   }

   public void updateText(SchnapsenPlayer winner, SchnapsenPlayer loser, int finishReason) {
      String win;
      // Finish reason 1 picks the "bummerl" wording, and every other value picks "schneider".
      if (finishReason == 1) {
         win = this.textProvider.getText("schnapsen.gameFinished.bummerl");
      } else {
         win = this.textProvider.getText("schnapsen.gameFinished.schneider");
      }
      // The key ends with the computer player's gender: a computer win uses the winner's gender,
      // and a player win uses the loser's. The wording chosen above is passed as {0}.
      this.textString = (winner instanceof ComputerPlayer) ? this.textProvider.getText(
            "schnapsen.gameFinished.computerWin." + ((ComputerPlayer) winner).gender(), win)
            : this.textProvider.getText("schnapsen.gameFinished.playerWin." + ((ComputerPlayer) loser).gender(), win);

   }
}
