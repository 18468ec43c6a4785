/*
 * Holds the menu's interface elements in one ordered list and routes frame updates, input and
 * pause events through it. The constructor builds every scene and then opens the main menu. Order
 * in the list is z-order: input and action checks scan from the end so the newest element answers
 * first, while the view draws from the front. Elements queued for slow spawn are first faded out,
 * then brought back one at a time as the repeat timer ticks during move().
 */
package yio.tro.achikaps.menu;

import java.util.ArrayList;
import java.util.ListIterator;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.menu.elements.ButtonYio;
import yio.tro.achikaps.menu.elements.CheckButtonYio;
import yio.tro.achikaps.menu.elements.InterfaceElement;
import yio.tro.achikaps.menu.scenes.SceneYio;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.RepeatYio;

public class MenuControllerYio {
	
	ArrayList<InterfaceElement> interfaceElements;
	public ButtonFactory buttonFactory;
	public ButtonRenderer buttonRenderer;
	private ArrayList<MenuControllerListener> listeners;
	public YioGdxGame yioGdxGame;
	/**
	 * FIFO queue; slowSpawn takes from the front, so elements reappear in the order they were
	 * queued.
	 */
	ArrayList<InterfaceElement> slowSpawnList;
	/**
	 * Built with this controller as parent, so performAction can reach the private slowSpawn; it
	 * is advanced only from move().
	 */
	RepeatYio<MenuControllerYio> repeatSlowSpawn;
	public LanguagesManager languagesManager;


	public MenuControllerYio(YioGdxGame yioGdxGame) {
		this.yioGdxGame = yioGdxGame;
		buttonFactory = new ButtonFactory(this);
		interfaceElements = new ArrayList<InterfaceElement>();
		buttonRenderer = buttonFactory.buttonRenderer;		
		languagesManager = LanguagesManager.getInstance();		
		listeners = new ArrayList<MenuControllerListener>();		
		slowSpawnList = new ArrayList<InterfaceElement>();
		// The repeat must exist before scenes are built, since a scene's create may already queue
		// elements for slow spawn.
		initRepeats();
		createAllScenes();
		createInitialScene();
	}


	private void createAllScenes() {
		Scenes.initializeAllScenes();
		SceneYio.updateAllScenes(this);
	}


	private void createInitialScene() {
		Scenes.mainMenu.create();
	}


	private void initRepeats() {
		repeatSlowSpawn = new RepeatYio<MenuControllerYio>(this, 2) {
			@Override
			public void performAction() {
				parent.slowSpawn();
			}
		};
	}


	/**
	 * Brings back at most one queued element per call, so a queue of three needs three timer
	 * firings; an empty queue does nothing.
	 */
	private void slowSpawn() {
		if (slowSpawnList.size() == 0) return;
		
		ListIterator<InterfaceElement> iterator = slowSpawnList.listIterator();
		InterfaceElement element = iterator.next();
		iterator.remove();
		element.appear();
		// Zeroing dy before appear makes the element grow in place instead of sliding in from an
		// offset.
		element.getFactor().setDy(0);
		element.getFactor().appear(2, 1.5);
	}
	
	
	/**
	 * Appending at the end places the new element on top: it is drawn last and gets first chance
	 * at touches and wheel events.
	 */
	public void addElementToScene(InterfaceElement element) {
		ListIterator<InterfaceElement> iterator = interfaceElements.listIterator();
		while (iterator.hasNext()) {
			iterator.next();
		}
		iterator.add(element);
	}
	
	
	/**
	 * The id must belong to an element already in the scene, since the lookup result is used
	 * without a null check.
	 */
	public void addElementToSlowSpawnList(int id) {
		addElementToSlowSpawnList(getElementById(id));
	}
	
	
	public void addElementToSlowSpawnList(InterfaceElement element) {
		// The element is faded out first so it can be spawned again from the queue.
		element.getFactor().destroy(1, 1.0);
		Yio.addToEndByIterator(slowSpawnList, element);
		repeatSlowSpawn.setCountDown(1);
	}
	
	
	public void addListener(MenuControllerListener listener) {
		Yio.addToEndByIterator(listeners, listener);
	}
	
	
	/**
	 * Only rebuilds the scenes; unlike the constructor it does not open the main menu.
	 */
	public void clear() {
		interfaceElements.clear();
		createAllScenes();
	}


	public void forceDyingElementsToEnd() {
		for (InterfaceElement interfaceElement : interfaceElements) {
			// Negative gravity marks an element that is disappearing; only those are snapped to
			// their final state.
			if (interfaceElement.getFactor().getGravity() >= 0) {
				continue;
			}
			interfaceElement.forceDestroyToEnd();
		}
	}
	

	public ButtonYio getButtonById(int id) {
		InterfaceElement element = getElementById(id);
		if (element != null && (element instanceof ButtonYio)) {
			return (ButtonYio) element;
		}
		return null;
	}
	
	
	public CheckButtonYio getCheckButtonById(int id) {
		InterfaceElement element = getElementById(id);
		if (element != null && (element instanceof CheckButtonYio)) {
			return (CheckButtonYio) element;
		}
		return null;
	}


	/**
	 * Linear search; with duplicate ids the earliest added element wins, and null means no match.
	 */
	public InterfaceElement getElementById(int id) {
		for (InterfaceElement element : interfaceElements) {
			if (element.id == id) return element;
		}
		return null;
	}


	public ArrayList<InterfaceElement> getInterfaceElements() {
		return interfaceElements;
	}
	
	
	public void move() {
		repeatSlowSpawn.move();
		for (InterfaceElement interfaceElement : interfaceElements) {
			interfaceElement.move();
		}
		
		// Scans top-down and stops after the first element that performs its action, so at most
		// one action fires per frame.
		for (int i = interfaceElements.size() - 1; i >= 0; i--) {
			InterfaceElement element = interfaceElements.get(i);
			if (element.checkToPerformAction()) break;
		}
	}
	
	
	public void onButtonPressed(InterfaceElement interfaceElement) {
		// Listeners run in the order added; the first one returning true consumes the press.
		for (MenuControllerListener listener : listeners) {
			if (listener.onButtonPressed(interfaceElement)) break;
		}
	}


	public boolean onMouseWheelScrolled(int amount) {
		for (int i = interfaceElements.size() - 1; i >= 0; i--) {
			InterfaceElement element = interfaceElements.get(i);
			if (!element.isVisible()) continue;
			if (element.onMouseWheelScrolled(amount)) return true;
		}
		return false;
	}


	public void onPause() {
		for (InterfaceElement interfaceElement : interfaceElements) {
			interfaceElement.onPause();
		}
	}
	
	
	public void onResume() {
		for (InterfaceElement interfaceElement : interfaceElements) {
			interfaceElement.onResume();
		}
	}
	
	
	public void removeElementFromScene(InterfaceElement element) {
		ListIterator<InterfaceElement> iterator = interfaceElements.listIterator();
		while (iterator.hasNext()) {
			InterfaceElement nextElement = iterator.next();
			if (nextElement == element) {
				iterator.remove();
				break;
			}
		}
	}


	public void showActiveButtonsInConsole() {
		for (InterfaceElement element : interfaceElements) {
			if (element instanceof ButtonYio) {
				ButtonYio buttonYio = (ButtonYio) element;
				// Only fully appeared buttons, factor exactly 1, are listed; ones still animating
				// are skipped.
				if (buttonYio.getFactor().get() != 1) continue;
				System.out.println("- " + buttonYio);
			}
		}
	}
	
	
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		
		for (int i = interfaceElements.size() - 1; i >= 0; i--) {
			InterfaceElement interfaceElement = interfaceElements.get(i);
			if (!interfaceElement.isVisible()) continue;
			if (!interfaceElement.isTouchable()) continue;
			if (interfaceElement.touchDown(screenX, screenY, pointer, button)) {
				return true;
			}
		}
		
		return false;
	}


	public void touchDragged(int screenX, int screenY, int pointer) {
		for (InterfaceElement interfaceElement : interfaceElements) {
			interfaceElement.touchDrag(screenX, screenY, pointer);
		}
	}
	
	
	/**
	 * Unlike touchDown, this runs front to back and does not skip hidden or untouchable elements.
	 */
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		for (InterfaceElement interfaceElement : interfaceElements) {
			if (interfaceElement.touchUp(screenX, screenY, pointer, button)) return true;
		}
		
		return false;
	}
	
}
