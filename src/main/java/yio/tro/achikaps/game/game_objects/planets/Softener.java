/*
 * Runs a softener that turns a full set of recipe minerals into several new minerals when it
 * receives a work signal. Five SftFlyer decorations orbit it. They are created evenly spaced, and
 * moveParticles advances them each tick along with the planet's own rotation. hasWorkToDo reports
 * work while the softener is active and either has room or holds a full set, so units keep
 * delivering and signalling.
 */
package yio.tro.achikaps.game.game_objects.planets;

import java.util.ArrayList;

import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.MineralFactory;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_renders.GameRender;
import yio.tro.achikaps.game.game_renders.planet_renders.AbstractPlanetRender;
import yio.tro.achikaps.game.production_recipes.ProductionRecipeType;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.game.recipes.RecipeSoftener;
import yio.tro.achikaps.stuff.GraphicsYio;

public class Softener extends RequesterPlanet{


    public ArrayList<SftFlyer> flyers;


    public Softener(GameController gameController) {
        super(gameController, -1);
        setRecipePlate(ProductionRecipeType.softener);
        createFlyers();
    }


    private void createFlyers() {
        flyers = new ArrayList<>();
        // Spaces the five flyers 72 degrees apart: 0, 72, 144, 216 and 288 degrees.
        double dAngle = 2 * Math.PI / 5;
        for (int i = 0; i < 5; i++) {
            SftFlyer sftFlyer = new SftFlyer(this);
            // Stores each flyer's position in creation order, from 0 to 4.
            sftFlyer.setViewIndex(i);
            sftFlyer.flyAngle = i * dAngle;
            flyers.add(sftFlyer);
        }
    }


    private boolean hasEnoughForNewMineral() {
        return compareQuantitiesToRequests();
    }


    /**
     * Does nothing unless every requested quantity is held. Then the requested minerals are
     * consumed and four or five are created: two of type 5, one or two of type 2 (a coin flip adds
     * the second) and one of type 4.
     */
    private void tryToProcessMinerals() {
        if (!hasEnoughForNewMineral()) return;
        removeRequestedMinerals();
        MineralFactory.createMineral(gameController, 5, this);
        MineralFactory.createMineral(gameController, 5, this);
        MineralFactory.createMineral(gameController, 2, this);
        if (YioGdxGame.random.nextBoolean()) MineralFactory.createMineral(gameController, 2, this);
        MineralFactory.createMineral(gameController, 4, this);
        startSlowEffect();
    }


    @Override
    public boolean canBeDeactivated() {
        return true;
    }


    @Override
    public boolean canBeDeleted() {
        return true;
    }


    @Override
    public boolean canBeMotivated() {
        return true;
    }


    @Override
    public boolean canBeParent() {
        return false;
    }


    @Override
    public float getDefaultRadius() {
        return GraphicsYio.width * 0.03f;
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2.0f;
    }


    @Override
    protected float getMaxBuildDistance() {
        return GraphicsYio.width * 0.13f;
    }


    @Override
    protected int getMotivationalWorkMode() {
        return 0;
    }


    @Override
    public String getNameKey() {
        return "softener";
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeSoftener();
    }


    @Override
    public AbstractPlanetRender getRender() {
        return GameRender.renderSoftener;
    }


    @Override
    public boolean hasWorkToDo() {
        // Inactive softeners never report work. Active ones report work while storage has room or
        // a full set is ready to process.
        return active && (canFitMoreMinerals() || hasEnoughForNewMineral());
    }


    @Override
    protected void initRequestsAndTypes() {
        initRequestsByRecipe(ProductionRecipeType.softener);
    }


    @Override
    protected void initType() {
        type = 41;
    }


    @Override
    public boolean isElectricityDependent() {
        return true;
    }


    /**
     * The body turns positive at 0.0025 per unit of game speed, while each flyer turns negative at
     * 0.005, so the flyers circle against the body's rotation.
     */
    @Override
    protected void moveParticles() {
        super.moveParticles();

        angle += 0.0025 * getGameSpeed();

        for (SftFlyer flyer : flyers) {
            flyer.move();
        }
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {
        if (!active) return;
        tryToProcessMinerals();
    }
}
