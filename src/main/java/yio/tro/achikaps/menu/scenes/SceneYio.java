/*
 * Base for menu scenes: each constructed scene adds itself to a static list, and updateAllScenes
 * gives every scene references to the menu controller's parts, then runs its one-time
 * initialization. Links must be set first because initialization code uses them. A subclass's
 * create usually calls beginMenuCreation to destroy all current elements, builds elements through
 * buttonFactory using rectangles given as fractions of the screen, then calls endMenuCreation.
 * onGeneralInitialization drops the list, so scenes constructed afterwards start a new one.
 */
package yio.tro.achikaps.menu.scenes;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.StringTokenizer;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.menu.ButtonFactory;
import yio.tro.achikaps.menu.ButtonRenderer;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.MenuControllerYio;
import yio.tro.achikaps.menu.behaviors.Reaction;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RectangleYio;

public abstract class SceneYio {
	/**
	 * Shared by all scenes; null until the first constructor runs and again after
	 * onGeneralInitialization.
	 */
	static ArrayList<SceneYio> sceneList;
	protected MenuControllerYio menuControllerYio;
	protected YioGdxGame yioGdxGame;
	protected ButtonFactory buttonFactory;
	protected LanguagesManager languagesManager;
	protected ButtonRenderer buttonRenderer;
	/**
	 * Created in initialization, so forceElementsToTop needs initialization to have run first.
	 */
	private ArrayList<InterfaceElement> tempList;
	boolean initialized = false;
	/**
	 * Set only by showEveryIndexInConsole, so that scene skips itself while creating the others.
	 */
	boolean flag;


	public SceneYio() {
		if (sceneList == null) {
			sceneList = new ArrayList<>();
		}
		

		Yio.addByIterator(sceneList, this);
	}


	/**
	 * The initialized guard keeps initialization to at most one run per instance, however often
	 * updateAllScenes is called.
	 */
	private void checkToInitialize() {
		if (initialized) return;
		initialized = true;

		initialization();
	}


	/**
	 * StringTokenizer skips empty tokens, so "a#b##c" gives [a, b, c] and an empty string gives an
	 * empty list.
	 */
	public static ArrayList<String> convertStringToArray(String string) {
		ArrayList<String> lines = new ArrayList<String>();

		StringTokenizer st = new StringTokenizer(string, "#");
		while (st.hasMoreTokens()) {
			lines.add(st.nextToken());
		}
		return lines;
	}


	/**
	 * Fractions scale by the current screen size: px 0.5 on a 1080-pixel-wide screen gives x 540.
	 */
	public static RectangleYio generateRectangle(double px, double py, double pw, double ph) {
		double x = px * Gdx.graphics.getWidth();
		double y = py * Gdx.graphics.getHeight();
		double w = pw * Gdx.graphics.getWidth();
		double h = ph * Gdx.graphics.getHeight();

		return new RectangleYio(x, y, w, h);
	}


	public static RectangleYio generateSquare(double px, double py, double pSide) {
		// The height fraction is derived from pSide with GraphicsYio.convertToHeight, and the
		// width fraction is pSide itself.
		return generateRectangle(px, py, pSide, GraphicsYio.convertToHeight(pSide));
	}


	public static void onGeneralInitialization() {
		sceneList = null;
	}


	public static void updateAllScenes(MenuControllerYio menuControllerYio) {
		for (SceneYio sy : sceneList) {
			// Links are updated before checkToInitialize because initialization may use
			// menuControllerYio.
			sy.updateLinks(menuControllerYio);
			sy.checkToInitialize();
		}
	}


	protected void beginMenuCreation() {
		// elements
		for (InterfaceElement element : menuControllerYio.getInterfaceElements()) {
			element.destroy();
		}

		if (yioGdxGame.gameView != null) yioGdxGame.gameView.destroy();
	}


	public abstract void create();


	protected void destroyByIndex(int index) {
		// Destroys ten consecutive ids, so index 780 covers 780 through 789.
		destroyByIndex(index, index + 9);
	}


	protected void destroyByIndex(int min, int max) {
		for (int i = min; i <= max; i++) {
			InterfaceElement el = menuControllerYio.getElementById(i);
			// The range is inclusive, and ids with no element are skipped.
			if (el != null) el.destroy();
		}
	}


	protected void destroyIfNotNull(InterfaceElement interfaceElement) {
		if (interfaceElement == null) return;

		interfaceElement.destroy();
	}


	protected void endMenuCreation() {

	}


	/**
	 * Hook for forceElementsToTop; returning false here means the default moves nothing.
	 */
	protected boolean filterElement(InterfaceElement e) {
		return false;
	}


	public void forceElementsToTop() {
		// Elements are collected first and moved afterwards, because forceToTop removes and
		// re-adds entries of the list being looped over.
		tempList.clear();
		for (InterfaceElement element : menuControllerYio.getInterfaceElements()) {
			if (!filterElement(element)) continue;
			tempList.add(element);
		}
		for (InterfaceElement element : tempList) {
			forceToTop(element);
		}
	}


	protected void forceToTop(InterfaceElement element) {
		menuControllerYio.removeElementFromScene(element);
		menuControllerYio.addElementToScene(element);
	}


	protected ButtonYio getButtonById(int id) {
		return menuControllerYio.getButtonById(id);
	}


	InterfaceElement getElementById(int id) {
		return menuControllerYio.getElementById(id);
	}


	protected void initialization() {
		tempList = new ArrayList<>();
	}


	protected void loadButtonOnce(ButtonYio buttonYio, String texturePath) {
		// notRendered decides it: a button already rendered keeps its texture and nothing is
		// loaded again.
		if (!buttonYio.notRendered()) return; // already loaded and rendered

		// otherwise, load texture
		buttonYio.loadTexture(texturePath);
	}


	protected void renderTextAndSomeEmptyLines(ButtonYio buttonYio, String string, int n) {
		if (!buttonYio.notRendered()) return; // already loaded and rendered

		// otherwise, load text
		buttonYio.addTextLine(string);
		for (int i = 0; i < n; i++) {
			buttonYio.addTextLine(" ");
		}
		// The string is followed by n blank lines, so n = 2 renders three lines in total.
		buttonRenderer.renderButton(buttonYio);
	}


	/**
	 * Debug aid: creates every other scene (printing and skipping any that throw), sorts all
	 * elements by id, prints each id, suggests the next free id, then exits the app.
	 */
	protected void showEveryIndexInConsole() {
		flag = true;
		// create every single scene
		for (SceneYio sceneYio : sceneList) {
			if (sceneYio.flag) continue;
			System.out.println("Creating scene: " + sceneYio.getClass().getSimpleName());
			try {
				sceneYio.create();
			} catch (Exception e) {
				System.out.println("Having some problems with this scene: " + e.getLocalizedMessage());
			}
		}

		Collections.sort(menuControllerYio.getInterfaceElements(), new Comparator<InterfaceElement>() {
			@Override
			public int compare(InterfaceElement o1, InterfaceElement o2) {
				return o1.id - o2.id;
			}
		});

		for (InterfaceElement element : menuControllerYio.getInterfaceElements()) {
			System.out.println("id: " + element.id);
		}

		for (int i = menuControllerYio.getInterfaceElements().size() - 1; i >= 0; i--) {
			InterfaceElement element = menuControllerYio.getInterfaceElements().get(i);
			// Ids above 1000 are ignored, such as the arrow ids that spawnBackButton offsets by
			// 317263313.
			if (element.id > 1000) continue;
			int k = element.id + 1;
			// Gives the next multiple of ten strictly above the highest id: 783 gives 790, and 790
			// gives 800 because k starts at id + 1.
			while (k % 10 != 0) {
				k++;
			}
			System.out.println("");
			System.out.println("Recommended id: " + k);
			break;
		}

		Gdx.app.exit();
	}


	protected ButtonYio spawnBackButton(int id, Reaction reaction) {
		ButtonYio button = buttonFactory.getButton(generateRectangle(0.05, 0.9, 0.4, 0.07), id, null);
		loadButtonOnce(button, "menu/back_icon.png");
		button.setAnimation(1);
		button.setReaction(reaction);
		button.setTouchOffset(Gdx.graphics.getHeight() * 0.05f);
		button.tagAsBackButton();

		// The arrow square is centered on the button, whose center is at x 0.05 + 0.4 / 2 = 0.25
		// and y 0.9 + 0.07 / 2 = 0.935.
		double side = GraphicsYio.convertToWidth(0.07);
		double px = 0.25 - side / 2;
		double h = GraphicsYio.convertToHeight(side);
		double py = 0.935 - h / 2;
		RectangleYio square = generateSquare(px, py, side);
		// The large offset gives the arrow an id distinct from the button's and above 1000.
		ButtonYio arrow = buttonFactory.getButton(square, id + 317263313, null);
		loadButtonOnce(arrow, "menu/arrow.png");
		arrow.setShadow(false);
		arrow.setSolidOnTouch(false);
		arrow.setBorder(false);
		arrow.setAnimation(1);
		arrow.setTouchable(false);
		arrow.setSelectable(false);
		arrow.setReaction(Reaction.rbNothing);
		forceToTop(arrow);
		// The arrow is attached to the button and cannot be touched itself, so touches act only on
		// the button.
		button.setInternalButton(arrow);

		return button;
	}


	public void updateLinks(MenuControllerYio menuControllerYio) {
		// Copies references from the controller, and every helper above relies on them, so this
		// must run before create or initialization.
		this.menuControllerYio = menuControllerYio;
		yioGdxGame = menuControllerYio.yioGdxGame;
		buttonFactory = menuControllerYio.buttonFactory;
		languagesManager = menuControllerYio.languagesManager;
		buttonRenderer = menuControllerYio.buttonRenderer;
	}
}
