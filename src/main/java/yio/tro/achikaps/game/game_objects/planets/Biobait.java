/*
 * Runs a planet with no storage of its own that answers mosquito activity. When the periodic check
 * finds mosquitoes awake, it enters slay mode, sets the mosquito manager to dying and puts every
 * other biobait into slay mode too. In slay mode it delivers minerals to a linked platform planet
 * on a 180-period repeat, with every meatFrequency-th one of type 3 instead of 2. Slay mode also
 * makes it spin 25 times faster.
 */
package yio.tro.achikaps.game.game_objects.planets;

import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.MineralFactory;
import yio.tro.achikaps.game.mosquitoes.MmState;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.game.recipes.RecipeBiobait;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RepeatYio;

public class Biobait extends Planet {

    /**
     * Period of the repeat that runs checkForSlayMode.
     */
    public static final int CHECK_FREQUENCY = 900;
    boolean inSlayMode;
    PlatformPlanet linkedPlatform;
    int meatFrequency;
    int currentProduceCount;
    RepeatYio<Biobait> repeatProduce;
    RepeatYio<Biobait> repeatCheck;


    public Biobait(GameController gameController) {
        super(gameController);
        linkedPlatform = null;
        // nextInt(3) yields 0 to 2, so meat comes every 4th, 5th or 6th produced mineral.
        meatFrequency = 4 + YioGdxGame.random.nextInt(3);
        currentProduceCount = 1;
        initRepeats();
    }


    private void initRepeats() {
        repeatCheck = new RepeatYio<Biobait>(this, CHECK_FREQUENCY) {
            @Override
            public void performAction() {
                parent.checkForSlayMode();
            }
        };
        repeatProduce = new RepeatYio<Biobait>(this, 180) {
            @Override
            public void performAction() {
                parent.produceMinerals();
            }
        };
    }


    /**
     * enableSlayMode does not notify others, so this spreads one level only. Biobaits already in
     * slay mode are skipped, so their mosquito state is not set again.
     */
    private void notifyOtherBiobaitsAboutSlay() {
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (planet.isNot(35)) continue;
            if (planet == this) continue;
            Biobait biobait = (Biobait) planet;
            if (biobait.isInSlayMode()) continue;

            biobait.enableSlayMode();
        }
    }


    private void updateLinkedPlatform() {
        // Keeps the last type 0 player planet linked to this one. If none is found, linkedPlatform
        // keeps its previous value, which starts as null.
        for (Planet planet : gameController.planetsManager.playerPlanets) {
            if (planet.isNot(0)) continue;
            if (!planet.isLinkedTo(this)) continue;
            if (planet == this) continue;

            linkedPlatform = (PlatformPlanet) planet;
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


    void checkForSlayMode() {
        // Does nothing while mosquitoes sleep or once already slaying, so the spread happens only
        // on the first detection.
        if (gameController.mosquitoesManager.isSleeping()) return;
        if (isInSlayMode()) return;
        enableSlayMode();
        notifyOtherBiobaitsAboutSlay();
    }


    public void disableSlayMode() {
        // Only clears the flag; the mosquito manager's state is not touched.
        this.inSlayMode = false;
    }


    public void enableSlayMode() {
        this.inSlayMode = true;
        gameController.mosquitoesManager.setState(MmState.dying);
        updateLinkedPlatform();
    }


    @Override
    public float getDefaultRadius() {
        return GraphicsYio.width * 0.03f;
    }


    @Override
    public String getDescriptionKey() {
        return "desc_biobait";
    }


    @Override
    public float getInternalRadius() {
        return 0.8f * radius;
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2;
    }


    @Override
    protected float getMaxBuildDistance() {
        return GraphicsYio.width * 0.13f;
    }


    @Override
    public String getNameKey() {
        return "biobait";
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeBiobait();
    }


    @Override
    public void initMineralsLimit() {
        // A limit of zero means nothing is stored here; output is created at the linked platform
        // instead.
        mineralsLimit = 0;
    }


    @Override
    protected void initType() {
        type = 35;
    }


    public boolean isInSlayMode() {
        return inSlayMode;
    }


    @Override
    public void move() {
        super.move();
        repeatCheck.move();
        if (inSlayMode) {
            repeatProduce.move();
        }
    }


    @Override
    protected void moveParticles() {
        if (inSlayMode) {
            // Slay mode spins at 0.125 versus 0.005 per unit of game speed, 25 times faster.
            angle += 0.125 * getGameSpeed();
        } else {
            angle += 0.005 * getGameSpeed();
        }
    }


    @Override
    public void onBuilt() {
        updateLinkedPlatform();
    }


    @Override
    public void onDeath() {
        super.onDeath();
        gameController.mosquitoesManager.onBiobaitDeath(this);
    }


    /**
     * Example with meatFrequency 4: counts 1, 2 and 3 give type 2, and count 4 gives type 3. The
     * count advances only after a mineral is actually created, so a missing platform or failed
     * creation does not skip the meat.
     */
    void produceMinerals() {
        int mineralType = 2;
        if (currentProduceCount % meatFrequency == 0) mineralType = 3;

        if (linkedPlatform == null) return;
        Mineral mineral = MineralFactory.createMineral(gameController, mineralType, linkedPlatform);
        if (mineral == null) return;
        // Starts the mineral's drawn position at the biobait so it appears to come from here.
        mineral.viewPosition.setBy(position);
        currentProduceCount++;
    }
}
