/*
 * Runs a storage planet that keeps up to MINERAL_LIMIT minerals across one request slot per normal
 * mineral type, with player-editable requests. Minerals it stores are normally released right away
 * so other objects can take them. As a trading post, it instead claims any mineral whose type the
 * friendly base manager reports as requested. Three timers driven by move() burn minerals, refresh
 * the carry priority and re-release stock, and a fourth, driven by moveParticles() at game speed,
 * launches decoration particles. The burn-all, ignore-sources and trading-post flags are saved and
 * loaded alongside the inherited state.
 */
package yio.tro.achikaps.game.game_objects.planets;

import java.util.Arrays;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.GameObject;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.MineralType;
import yio.tro.achikaps.game.game_objects.Unit;
import yio.tro.achikaps.game.game_renders.decorations.DecorationRender;
import yio.tro.achikaps.game.recipes.Recipe;
import yio.tro.achikaps.game.recipes.RecipeStoragePlanet;
import yio.tro.achikaps.menu.elements.gameplay.edit_requests.RequestsHolderYio;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class StoragePlanet extends RequesterPlanet implements RequestsHolderYio{


    public static final int MINERAL_LIMIT = 20;
    /**
     * Cached carry priority, rebuilt by updatePriority() at construction and on a timer;
     * getCarryPriority() can override it.
     */
    int currentCarryPriority;
    RepeatYio<StoragePlanet> repeatCheckToBurnMinerals;
    RepeatYio<StoragePlanet> repeatLaunchParticle;
    RepeatYio<StoragePlanet> repeatUpdatePriority;
    RepeatYio<StoragePlanet> repeatCheckToFreeMinerals;
    boolean burnAll;
    boolean ignoreSources;
    boolean tradingPost;


    /**
     * The superclass gets one request slot per normal mineral type, so slot i lines up with
     * MineralType.normalMineralTypes[i], as set in initRequestsAndTypes().
     */
    public StoragePlanet(GameController gameController) {
        super(gameController, MineralType.normalMineralTypes.length);
        pushMineralsDelay = 300;
        // Reads requestChecks, so it depends on the superclass constructor having built that
        // collection already.
        updatePriority();
        burnAll = false;
        ignoreSources = false;
        tradingPost = false;

        initRepeats();
    }


    @Override
    public int[] getAcceptedMineralTypes() {
        return MineralType.normalMineralTypes;
    }


    @Override
    public boolean acceptsMineral(int mineralType) {
        // True only if some slot of this type still has room, meaning its request is above its
        // quantity; with request 20 and quantity 20 the mineral is refused.
        for (int i = 0; i < requests.length; i++) {
            if (requestTypes[i] != mineralType) continue;
            if (requests[i] <= quantities[i]) continue;
            return true;
        }

        return false;
    }


    @Override
    public void move() {
        super.move();
        repeatCheckToBurnMinerals.move();
        repeatUpdatePriority.move();
        repeatCheckToFreeMinerals.move();
    }


    /**
     * Starts at 2 and adds the number of filled request checks divided by 1.4. The compound
     * assignment truncates back to int, so 5 filled checks give (int)(2 + 3.57) = 5, and 0 filled
     * checks give 2.
     */
    void updatePriority() {
        currentCarryPriority = 2;
        int fullCount = 0;
        for (RequestCheck requestCheck : requestChecks) {
            if (!requestCheck.hasMineral()) continue;
            fullCount++;
        }
        currentCarryPriority += (fullCount / 1.4d);
    }


    /**
     * Burns at most one mineral per run: the first unowned one that is of type 2, or of any type
     * when burnAll is set. It then reports event 4 to the scenario and starts the slow effect.
     * Owned minerals are skipped, so a trading-post claim protects a mineral from burning.
     */
    private void checkToBurnMinerals() {
        for (Mineral mineral : storedMinerals) {
            if (mineral.isOwned()) continue;
            if (burnAll || mineral.getType() == 2) {
                burnMineral(mineral);
                gameController.scenario.notifyAboutEvent(4, mineral);
                startSlowEffect();
                return;
            }
        }
    }


    @Override
    protected void moveParticles() {
        // Particle launching is timed here at game speed instead of in move(), so it is tied to
        // the particle update.
        repeatLaunchParticle.move(gameController.speedManager.getSpeed());
        for (DecorationParticle decorationParticle : particles) {
            // As factorYio runs down, a particle moves toward maxDistance while its visible radius
            // grows back toward its full radius.
            decorationParticle.polarPosition.x = decorationParticle.factorYio.get() * decorationParticle.maxDistance;
            decorationParticle.move();
            decorationParticle.viewRadius = decorationParticle.radius * (1 - decorationParticle.factorYio.get());
        }
    }


    private void initRepeats() {
        // Each repeat gets its own interval value. Only repeatLaunchParticle is advanced with a
        // speed argument.
        repeatCheckToBurnMinerals = new RepeatYio<StoragePlanet>(this, 150) {
            @Override
            public void performAction() {
                ((StoragePlanet) parent).checkToBurnMinerals();
            }
        };
        repeatLaunchParticle = new RepeatYio<StoragePlanet>(this, 30) {
            @Override
            public void performAction() {
                ((StoragePlanet) parent).launchParticle();
            }
        };
        repeatUpdatePriority = new RepeatYio<StoragePlanet>(this, 600) {
            @Override
            public void performAction() {
                parent.updatePriority();
            }
        };
        repeatCheckToFreeMinerals = new RepeatYio<StoragePlanet>(this, 300) {
            @Override
            public void performAction() {
                parent.checkToFreeMinerals();
            }
        };
    }


    private void launchParticle() {
        DecorationParticle particle = getNextParticle();
        // Restarts the particle at the centre in a random direction, with its factor set from 1
        // toward 0 at a rate scaled by game speed. Its reach is set to 1.8 planet radii.
        particle.polarPosition.set(0, Yio.getRandomAngle());
        particle.factorYio.setValues(1, 0);
        particle.factorYio.destroy(0, getGameSpeed() * 0.05);
        particle.maxDistance = radius * 1.8f;
    }


    /**
     * Reuses the first pooled particle whose factor has dropped to 0.4 or below. A new particle is
     * added to the pool only when all of them are still above that mark.
     */
    private DecorationParticle getNextParticle() {
        for (DecorationParticle particle : particles) {
            if (particle.factorYio.get() > 0.4) continue;
            return particle;
        }

        DecorationParticle particle = new DecorationParticle(this);
        particle.polarPosition.set(0, 0);
        particle.setRadius(0.015 * GraphicsYio.width);
        Yio.addByIterator(particles, particle);

        return particle;
    }


    @Override
    public boolean hasAngle() {
        return false;
    }


    @Override
    protected float getMaxBuildDistance() {
        return GraphicsYio.width * 0.13f;
    }


    @Override
    protected void onClicked() {
        super.onClicked();
        Scenes.storageUI.create();
        Scenes.storageUI.setStoragePlanet(this);
    }


    @Override
    public int getCarryPriority() {
        // A positive request in slot 1 (mineral type normalMineralTypes[1]) overrides the computed
        // priority with a fixed 6.
        if (requests[1] > 0) return 6;
        return currentCarryPriority;
    }


    @Override
    protected void initType() {
        type = 8;
    }


    @Override
    public int getMineralLimit() {
        return MINERAL_LIMIT;
    }


    @Override
    public void initMineralsLimit() {
        mineralsLimit = MINERAL_LIMIT;
    }


    @Override
    public float getDefaultRadius() {
        return GraphicsYio.width * 0.05f;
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
    public boolean addStoredMineral(Mineral mineral) {
        // Release is checked only after a successful add. A refused mineral is returned as false
        // without being touched.
        boolean addResult = super.addStoredMineral(mineral);
        if (addResult == false) return false;

        checkToFreeMineral(mineral);
        return addResult;
    }


    /**
     * Re-runs the release rule over all stored minerals on a timer. This catches changes to the
     * trading-post flag or to what the friendly base requests after the minerals arrived.
     */
    void checkToFreeMinerals() {
        for (Mineral mineral : storedMinerals) {
            checkToFreeMineral(mineral);
        }
    }


    private void checkToFreeMineral(Mineral mineral) {
        // On a trading post, a mineral whose type the friendly base requests is claimed by this
        // planet, with its applicant cleared, even if another object owned it before.
        if (tradingPost && gameController.friendlyBaseManager.isMineralTypeRequested(mineral.type)) {
            mineral.resetApplicant();
            mineral.setOwner(this);
            return;
        }

        // A mineral owned by some other object is left alone. Unowned minerals and those owned by
        // this planet lose both owner and applicant, which frees them for pickup.
        if (mineral.isOwned() && mineral.getOwner() != this) return;

        mineral.resetOwner();
        mineral.resetApplicant();
    }


    @Override
    protected void initRequestsAndTypes() {
        // Every request starts at 0 except slot 0, which asks for the full MINERAL_LIMIT of the
        // first normal mineral type.
        for (int i = 0; i < requestTypes.length; i++) {
            requestTypes[i] = MineralType.normalMineralTypes[i];
        }
        for (int i = 0; i < requests.length; i++) {
            setRequest(i, 0);
        }
        setRequest(0, MINERAL_LIMIT);
    }


    @Override
    protected void onLoadedRequestsFromSave() {
        // ничего не делаем
    }


    @Override
    public void onBuilt() {
        // ничего не делаем
    }


    @Override
    public boolean isWorkable() {
        return false;
    }


    @Override
    public void onReceivedWorkSignal(Unit unit) {
        // ничего не делаем
    }


    @Override
    public int getRequestByType(int type) {
        // Converts the mineral type to a slot index through getRequest() rather than using the
        // type as an index.
        return getRequest(type);
    }


    @Override
    protected boolean isRequestCheckLimitReached() {
        // The cap counts request checks against mineralsLimit, which initMineralsLimit() sets to
        // MINERAL_LIMIT (20).
        return requestChecks.size() >= mineralsLimit;
    }


    @Override
    protected boolean areRequestsMutable() {
        return true;
    }


    public void setBurnAll(boolean burnAll) {
        this.burnAll = burnAll;
    }


    public boolean isBurnAllEnabled() {
        return burnAll;
    }


    public void setIgnoreSources(boolean ignoreSources) {
        this.ignoreSources = ignoreSources;
    }


    public boolean isIgnoreSourcesEnabled() {
        return ignoreSources;
    }


    /**
     * Returns false whenever ignoreSources is off. Otherwise only the listed type/source pairs are
     * ignored; type 3 is ignored from both source 1 and source 9.
     */
    public boolean isRequestIgnored(int type, int source) {
        if (!ignoreSources) return false;
        if (type == 3 && source == 1) return true;
        if (type == 5 && source == 3) return true;
        if (type == 25 && source == 10) return true;
        if (type == 6 && source == 4) return true;
        if (type == 1 && source == 0) return true;
        if (type == 9 && source == 5) return true;
        if (type == 3 && source == 9) return true;
        if (type == 21 && source == 9) return true;
        if (type == 30 && source == 1) return true;
        return false;
    }


    @Override
    public void saveTo(NodeYio<String, String> nodeYio) {
        super.saveTo(nodeYio);
        nodeYio.addChild("burn_all", burnAll);
        nodeYio.addChild("ignore_sources", ignoreSources);
        nodeYio.addChild("trading_post", tradingPost);
    }


    public int getQuantity(int type) {
        int count = 0;
        for (Mineral m : storedMinerals) {
            if (m.type != type) continue;
            count++;
        }
        return count;
    }


    @Override
    public void loadFrom(NodeYio<String, String> nodeYio) {
        super.loadFrom(nodeYio);

        // burn_all is optional when loading: if the key is missing, the constructor default of
        // false stays in place.
        NodeYio<String, String> burnAllNode = nodeYio.getChild("burn_all");
        if (burnAllNode != null) {
            burnAll = burnAllNode.getBooleanValue();
        }
        ignoreSources = nodeYio.getChild("ignore_sources").getBooleanValue();
        tradingPost = nodeYio.getChild("trading_post").getBooleanValue();
    }


    public boolean isTradingPost() {
        return tradingPost;
    }


    public void setTradingPost(boolean tradingPost) {
        this.tradingPost = tradingPost;
    }


    @Override
    public String getNameKey() {
        return "storage";
    }


    @Override
    public String getDescriptionKey() {
        return "desc_storage";
    }


    @Override
    public float getIntimateDistanceMultiplier() {
        return 2.0f;
    }


    @Override
    public DecorationRender getDecorationRenderSystem() {
        return DecorationRender.renderStorageDecoration;
    }


    public int getRequest(int type) {
        // An unsupported type maps to index -1. The method logs it and returns 0 instead of
        // indexing the array.
        int index = getReqIndexByMineralType(type);
        if (index == -1) {
            System.out.println("StoragePlanet.getRequest: mineral type not supported by storage planet");
            return 0;
        }
        return requests[index];
    }


    @Override
    public Recipe getRecipe() {
        return new RecipeStoragePlanet();
    }


    @Override
    public void reserveMineral(Mineral mineral, GameObject gameObject) {
        // Reservations made by this planet on itself are dropped, so only other objects can
        // reserve its stock.
        if (gameObject == this) return;
        super.reserveMineral(mineral, gameObject);
    }


    @Override
    public void showPlanetInConsole() {
        super.showPlanetInConsole();
        System.out.println("* Requests: " + Arrays.toString(requests));
        System.out.println("* Quantities: " + Arrays.toString(quantities));
    }
}
