/*
 * Draws the controller's interface elements with the shared sprite batch on a camera whose origin
 * sits at the screen's bottom-left. update() must run before renderAll, because it fetches the
 * batch and refreshes the render systems; the constructor calls it once.
 */
package yio.tro.achikaps.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;

import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.menu_renders.MenuRender;

public class MenuViewYio {

	public boolean aliveButtons;
	public boolean dyingButtons;
	public SpriteBatch batch;
	public OrthographicCamera orthoCam;
	public YioGdxGame yioGdxGame;
	MenuControllerYio menuControllerYio;
	public int w;
	public int h;
	
	
	public MenuViewYio(YioGdxGame yioGdxGame) {
		this.yioGdxGame = yioGdxGame;
		menuControllerYio = yioGdxGame.menuControllerYio;
		
		// Taken from the display, while the camera below uses the game's own w and h.
		w = Gdx.graphics.getWidth();
		h = Gdx.graphics.getHeight();
		
		createOrthoCam();
		update();
	}
	
	
	private void createOrthoCam() {
		orthoCam = new OrthographicCamera(yioGdxGame.w, yioGdxGame.h);
        // Centering the camera on half the viewport puts screen coordinate 0,0 at the bottom-left
        // corner.
        orthoCam.position.set(orthoCam.viewportWidth / 2, orthoCam.viewportHeight / 2, 0);
        orthoCam.update();
	}
	
	
	private void renderDebug() {

	}


	public void renderAll(boolean aliveButtons, boolean dyingButtons) {
		ArrayList<InterfaceElement> interfaceElements = menuControllerYio.interfaceElements;
		Color oldColor = batch.getColor();
		
		this.aliveButtons = aliveButtons;
		this.dyingButtons = dyingButtons;
		
		batch.begin();

		// Three full passes make every element's first layer finish before any second layer
		// starts; within a layer, later elements draw over earlier ones.
		for (InterfaceElement interfaceElement : interfaceElements) {
			if (!interfaceElement.isVisible()) continue;
			
			interfaceElement.getRenderSystem().renderFirstLayer(interfaceElement);
		}
		
		for (InterfaceElement interfaceElement : interfaceElements) {
			if (!interfaceElement.isVisible()) continue;

			interfaceElement.getRenderSystem().renderSecondLayer(interfaceElement);
		}
		
		for (InterfaceElement interfaceElement : interfaceElements) {
			if (!interfaceElement.isVisible()) continue;

			interfaceElement.getRenderSystem().renderThirdLayer(interfaceElement);
		}

		renderDebug();


		// Restores the saved tint but forces alpha to 1 whatever it was before.
		batch.setColor(oldColor.r, oldColor.g, oldColor.b, 1);
		batch.end();
	}


	

	public void update() {
		batch = yioGdxGame.batch;
		
		MenuRender.updateRenderSystems(this);
	}
	
}
