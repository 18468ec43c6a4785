/*
 * Runs a science center that is paid in minerals for an upgrade and then burns the payment.
 * setRequestsByUpgrade turns the upgrade price into mineral requests and raises waitingForPayment.
 * While that flag is up, move ticks repeatProcessMinerals, which calls checkToProcessMinerals.
 * Once the stored quantities match the requests, that method burns everything stored, clears the
 * requests and reports to the upgrades manager. Clicking the planet opens the upgrades screen
 * bound to this center, and onUpgradeCanceled drops the payment and releases any minerals already
 * delivered.
 */
package yio.tro.achikaps.game.game_objects.planets;

import java.util.ArrayList;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.MineralType;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_renders.GameRender;
import yio.tro.achikaps.game.game_renders.planet_renders.AbstractPlanetRender;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.game.recipes.RecipeScienceCenter;
import yio.tro.achikaps.game.upgrades.Upgrade;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RepeatYio;

public class ScienceCenter extends RequesterPlanet{


    public ArrayList<ScParticle> scParticles;
    RepeatYio<ScienceCenter> repeatProcessMinerals;
    public boolean waitingForPayment;


    public ScienceCenter(GameController gameController) {
        // Reserves one request slot per normal mineral type, which initRequestsAndTypes fills in
        // the same order.
        super(gameController, MineralType.normalMineralTypes.length);
        waitingForPayment = false;
        initScParticles();
        initRepeats();
    }


    private void initRepeats() {
        repeatProcessMinerals = new RepeatYio<ScienceCenter>(this, 60) {
            @Override
            public void performAction() {
                parent.checkToProcessMinerals();
            }
        };
    }


    private void initScParticles() {
        scParticles = new ArrayList<>();
        ScParticle scParticle;
        for (int i = 0; i < 3; i++) {
            scParticle = new ScParticle(this);
            // Spaces the three particles 120 degrees apart, starting at 90 degrees: pi/2, pi/2 +
            // 2pi/3 and pi/2 + 4pi/3.
            scParticle.baseAngle = (i * 2 * Math.PI) / 3 + Math.PI / 2;
            scParticle.position.radius = GraphicsYio.width * 0.003f;
            scParticle.r1 = getDefaultRadius() * 0.85f;
            scParticle.r2 = getDefaultRadius() * 0.28f;
            // Staggers the particles' starting phase at 0, 0.33 and 0.66 so they do not move in
            // step.
            scParticle.movementFactor.setValues(i * 0.33, 0);
            scParticles.add(scParticle);
        }
    }


    @Override
    public boolean canBeDeleted() {
        return true;
    }


    @Override
    public boolean canBeParent() {
        return false;
    }


    @Override
    protected boolean canRequestMinerals() {
        return true; //when we upgrade, we will request
    }


    void checkToProcessMinerals() {
        // Each guard must pass in order: an upgrade must be pending, every requested quantity must
        // be present, and storage must not be empty.
        if (!waitingForPayment) return;
        if (!compareQuantitiesToRequests()) return;
        if (isEmpty()) return;

        waitingForPayment = false;
        // Always burns the head of the list, so the loop ends only because burnMineral takes each
        // mineral out of storage.
        while (hasMinerals()) {
            burnMineral(storedMinerals.get(0));
        }
        startSlowEffect();
        clearRequests();
        clearRequestChecks();

        // The upgrades manager is told only after the requests are cleared, so the center is
        // already idle when the upgrade is handled.
        gameController.upgradesManager.onScienceCenterBurnedPayment(this);
    }


    /**
     * Every request reset also drops the pending payment, including the reset at the start of
     * setRequestsByUpgrade.
     */
    @Override
    public void clearRequests() {
        super.clearRequests();
        waitingForPayment = false;
    }


    @Override
    public float getDefaultRadius() {
        return GraphicsYio.width * 0.03f;
    }


    @Override
    public String getDescriptionKey() {
        return "desc_science_center";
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
    public String getNameKey() {
        return "science_center";
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeScienceCenter();
    }


    @Override
    public AbstractPlanetRender getRender() {
        return GameRender.renderScienceCenter;
    }


    @Override
    protected void initRequestsAndTypes() {
        for (int i = 0; i < requestTypes.length; i++) {
            requestTypes[i] = MineralType.normalMineralTypes[i];
        }
        clearRequests();
    }


    @Override
    protected void initType() {
        type = 37;
    }


    @Override
    public boolean isElectricityDependent() {
        return true;
    }


    public boolean isWaitingForPayment() {
        return waitingForPayment;
    }


    @Override
    public boolean isWorkable() {
        return false;
    }


    /**
     * The payment check is ticked only while a payment is pending, so an idle center does no
     * polling.
     */
    @Override
    public void move() {
        super.move();
        if (waitingForPayment) {
            repeatProcessMinerals.move();
        }
        for (ScParticle scParticle : scParticles) {
            scParticle.move();
        }
    }


    @Override
    protected void moveParticles() {
        super.moveParticles();

        angle -= 0.003 * getGameSpeed();
    }


    @Override
    protected void onClicked() {
        super.onClicked();
        if (gameController.gameMode == 3) return;
        Scenes.upgradesUI.create();
        Scenes.upgradesUI.upgradesUiElement.setScienceCenter(this);
    }


    @Override
    public void onDeath() {
        super.onDeath();
        gameController.upgradesManager.onScienceCenterDied(this);
    }


    /**
     * Left empty: the center is not workable, and its only processing is the polled payment check.
     */
    @Override
    public void onReceivedWorkSignal(Unit unit) {

    }


    /**
     * Stored minerals stay in the center, but their owner is reset so the payment no longer holds
     * them.
     */
    public void onUpgradeCanceled() {
        clearRequests();
        waitingForPayment = false;
        for (Mineral storedMineral : getStoredMinerals()) {
            storedMineral.resetOwner();
        }
    }


    /**
     * Duplicate price entries add up: a price of [a, a, b] requests two of a and one of b. The
     * flag is raised last because clearRequests lowers it.
     */
    public void setRequestsByUpgrade(Upgrade upgrade) {
        clearRequests();

        int reqIndex;
        for (Integer priceItem : upgrade.price) {
            reqIndex = getReqIndexByMineralType(priceItem);
            setRequest(reqIndex, requests[reqIndex] + 1);
        }

        waitingForPayment = true;
    }
}
