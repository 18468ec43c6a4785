/*
 * Builds an info screen from the "secret_screen_text" entry, with Reaction.rbChooseGameModeMenu as
 * its reaction. It then adds three shadowless buttons at y 0.2, 0.15 and 0.1, each 0.05 tall so
 * they sit edge to edge. One opens Scenes.animationEgg, one unlocks all levels, and one runs
 * rbActivateCheats.
 */
package yio.tro.achikaps_bug.menu.scenes;

import yio.tro.achikaps_bug.menu.behaviors.Reaction;
import yio.tro.achikaps_bug.menu.elements.ButtonYio;
import yio.tro.achikaps_bug.menu.scenes.info.AbstractInfoScene;

public class SceneSecretScreen extends AbstractInfoScene{

	private ButtonYio testLevelButton;
	private ButtonYio unlockLevelsButton;
	ButtonYio smallPriceCheatButton;
	
	
	@Override
	public void create() {
		createInfoMenu("secret_screen_text", Reaction.rbChooseGameModeMenu, 16, 150, 2);
		
		testLevelButton = buttonFactory.getButton(generateRectangle(0.35, 0.2, 0.6, 0.05), 155, "Animation");
		testLevelButton.setAnimation(2);
		testLevelButton.setShadow(false);
		testLevelButton.setReaction(new Reaction() {
			
			@Override
			protected void reaction() {
				Scenes.animationEgg.create();
			}
		});
		
		unlockLevelsButton = buttonFactory.getButton(generateRectangle(0.35, 0.15, 0.6, 0.05), 154, "Unlock all levels");
		unlockLevelsButton.setAnimation(2);
		unlockLevelsButton.setShadow(false);
		unlockLevelsButton.setReaction(Reaction.rbActivateCheatUnlockLevels);

		smallPriceCheatButton = buttonFactory.getButton(generateRectangle(0.35, 0.1, 0.6, 0.05), 153, "Cheats");
		smallPriceCheatButton.setAnimation(2);
		smallPriceCheatButton.setShadow(false);
		smallPriceCheatButton.setReaction(Reaction.rbActivateCheats);
	}
	
	
}
