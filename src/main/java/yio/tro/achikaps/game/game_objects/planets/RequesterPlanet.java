/*
 * Keeps a planet's mineral requests: for each requested mineral type, how many it wants, how many
 * it holds, and a list of RequestCheck slots that minerals get bound to. Stored minerals flow in
 * through addStoredMineral, which raises the per-type quantity and may reserve the mineral by
 * setting this planet as owner and binding it to a free check. They flow out through
 * removeStoredMineral or removeRequestedMinerals. numberOfInactiveRequests starts as the sum of
 * all requests and drops with each reservation; acceptsMineral uses it to keep free slots for
 * requests not yet met. A RepeatYio timer driven by move() runs requestCheckUpdater, but only
 * while the planet is active.
 */
package yio.tro.achikaps.game.game_objects.planets;

import java.util.ArrayList;
import java.util.HashMap;

import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.planets.info_plates.RecipePlate;
import yio.tro.achikaps.game.production_recipes.PrmItem;
import yio.tro.achikaps.game.production_recipes.ProductionRecipeType;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public abstract class RequesterPlanet extends WorkablePlanet{

    public static final int FREE_SPACE_FOR_PRODUCTION_RESULTS = 3;
    public static final int MIN_UPDATER_LIMIT = 30;
    ArrayList<RequestCheck> requestChecks;

    /**
     * requests, requestTypes and quantities are parallel arrays: index i holds the wanted count,
     * the mineral type and the stored count of one requested type.
     */
    int[] requests;
    int[] requestTypes;
    int[] quantities;
    private int numberOfInactiveRequests;

    RequestCheckUpdater requestCheckUpdater;
    RepeatYio<RequesterPlanet> repeatUpdateRequestChecks;

    public RequesterPlanet(GameController gameController, int i) {
        super(gameController);
        requestCheckUpdater = new RequestCheckUpdater(this);

        createRequestArrays(i);
        initRequestsAndTypes();
        resetNumberOfInactiveRequests();

        // k falls in 240..359 and varies per planet. It goes to RepeatYio, whose performAction
        // runs the request-check update.
        int k = 240 + YioGdxGame.random.nextInt(120);
        repeatUpdateRequestChecks = new RepeatYio<RequesterPlanet>(this, k ,1) {
            @Override
            public void performAction() {
                RequesterPlanet.this.performUpdateOfRequestChecks();
            }
        };
    }


    abstract protected void initRequestsAndTypes();


    protected void initRequestsByRecipe(ProductionRecipeType type) {
        initRequestsByRecipe(gameController.productionRecipesManager.getComposition(type));
    }


    /**
     * Returns true only when every stored quantity has reached its request. Empty arrays give
     * true.
     */
    protected boolean compareQuantitiesToRequests() {
        for (int i = 0; i < quantities.length; i++) {
            if (quantities[i] < requests[i]) return false;
        }
        return true;
    }


    /**
     * Example: types {A,B}, requests {2,1}, quantities {1,0}, and an A was just added. A is
     * skipped and B still needs 1. With mineralsLimit 10 and countMinerals(this) 5, free space is
     * 5, minus 1 is 4, and 4 >= 1, so it returns true.
     */
    protected boolean needToReserveJustAddedMineral(Mineral mineral) {
        // if current mineral will be reserved, is there space for everything else?
        int spaceNeeded = 0;

        for (int i = 0; i < requests.length; i++) {
            // The added mineral's own type is skipped, because the mineral itself covers it.
            if (requestTypes[i] == mineral.getType()) continue;
            int d = requests[i] - quantities[i];
            if (d > 0) spaceNeeded += d;
        }

        int freeSpace = mineralsLimit - countMinerals(this);

        freeSpace--; // for just added mineral

        if (freeSpace >= spaceNeeded) return true;

        return false;
    }


    protected void clearRequestChecks() {
        requestChecks.clear();
    }


    private void createRequestArrays(int i) {
        // A non-positive count returns early and leaves the arrays and the check list as they
        // were.
        if (i <= 0) return;
        requests = new int[i];
        requestTypes = new int[i];
        quantities = new int[i];
        requestChecks = new ArrayList<>();
        clearQuantities();
    }


    private void clearQuantities() {
        for (int i = 0; i < quantities.length; i++) {
            quantities[i] = 0;
        }
    }


    public void setRequestByType(int type, int request) {
        int index = getReqIndexByMineralType(type);
        if (index == -1) return;
        setRequest(index, request);
    }


    public void setRequest(int index, int request) {
        // Requests above mineralsLimit are clamped to the limit, after a console warning.
        if (request > mineralsLimit) {
            System.out.println("Warning! Something wrong in RequesterPlanet.setRequest()");
            request = mineralsLimit;
        }
        requests[index] = request;
        // Brings the number of checks for this type in line with the new request.
        updateRequestChecks(index);
    }


    protected boolean canRequestMinerals() {
        if (!isActive()) return false;

        return true;
    }


    /**
     * Counts the existing checks for this index's type. It adds the shortfall, or asks to remove
     * the excess. Removal only happens when areRequestsMutable allows it.
     */
    void updateRequestChecks(int index) {
        int counter = 0;
        for (RequestCheck rc : requestChecks) {
            if (rc.mineralType == requestTypes[index]) counter++;
        }

        if (requests[index] > counter) {
            addSomeRequestChecks(index, requests[index] - counter);
        } else {
            removeSomeRequestChecks(index, counter - requests[index]);
        }
    }


    private void addSomeRequestChecks(int index, int n) {
        for (int i = 0; i < n; i++) {
            addRequestCheck(requestTypes[index], 0);
        }
    }


    protected boolean areRequestsMutable() {
        return false;
    }


    /**
     * Each pass removes the last check of the type, scanning from the end, and calls onCancel on
     * it before dropping it. If fewer matching checks exist than n, the extra passes find nothing.
     */
    private void removeSomeRequestChecks(int index, int n) {
        if (!areRequestsMutable()) return;

        for (int i = 0; i < n; i++) {
            for (int j = requestChecks.size() - 1; j >= 0; j--) {
                RequestCheck rc = requestChecks.get(j);
                if (rc.mineralType == requestTypes[index]) {
                    rc.onCancel();
                    requestChecks.remove(j);
                    break;
                }
            }
        }
    }


    /**
     * Returns the first index whose type matches, or -1 when the type is not requested.
     */
    public int getReqIndexByMineralType(int mineralType) {
        for (int i = 0; i < requestTypes.length; i++) {
            if (mineralType == requestTypes[i]) return i;
        }
        return -1;
    }


    @Override
    public int getAssignWorkPriority() {
        return 8;
    }


    public void checkRequestsRelevance() {
        for (RequestCheck rc : requestChecks) {
            rc.checkRelevance();
        }
    }


    @Override
    public boolean addStoredMineral(Mineral mineral) {
        // Quantity and reservation change only when the superclass actually stored the mineral.
        if (!super.addStoredMineral(mineral)) return false;
        increaseQuantity(mineral);
        checkToReserveMineral(mineral);
        return true;
    }


    protected boolean isRequestCheckLimitReached() {
        // Example: with mineralsLimit 10, checks stop being added once there are 7, which leaves 3
        // slots for production results.
        return requestChecks.size() + FREE_SPACE_FOR_PRODUCTION_RESULTS >= mineralsLimit;
    }


    private void addRequestCheck(int type, int priorityModifier) {
        if (isRequestCheckLimitReached()) return;

        RequestCheck requestCheck = new RequestCheck();
        requestCheck.setMineralType(type);
        requestCheck.setPriorityModifier(priorityModifier);
        requestChecks.add(requestCheck);
    }


    /**
     * Only the first check holding this mineral is soft-reset.
     */
    public void onMineralApplicantLost(Mineral mineral) {
        for (RequestCheck rc : requestChecks) {
            if (rc.mineral == mineral) {
                rc.softReset();
                return;
            }
        }
    }


    protected void performUpdateOfRequestChecks() {
        // Inactive planets and planets that need nothing more skip the update entirely.
        if (!canRequestMinerals()) return;
        if (!needsMoreMinerals()) return;

        requestCheckUpdater.execute();
    }


    protected boolean needsMoreMinerals() {
        return true;
    }


    public ArrayList<RequestCheck> getRequestChecks() {
        return requestChecks;
    }


    @Override
    public boolean acceptsMineral(int type) {
        int index = getReqIndexByMineralType(type);
        if(index == -1) return false;
        // A type is accepted while its quantity is below its request. Beyond that, it is accepted
        // only if free storage still exceeds the requests not yet reserved. Example: limit 10, 6
        // stored, 3 inactive gives 4 > 3, so it is accepted.
        if(quantities[index] < requests[index]) return true;
        if(mineralsLimit - storedMinerals.size() > numberOfInactiveRequests) return true;
        return false;
    }


    @Override
    public void setActive(boolean active) {
        super.setActive(active);

        if (!active) {
            onDeactivated();
        } else {
            onActivated();
        }
    }


    /**
     * On deactivation, each mineral bound to a check has its applicant reset.
     */
    protected void onDeactivated() {
        for (RequestCheck rc : requestChecks) {
            if (!rc.hasMineral()) continue;
            rc.mineral.resetApplicant();
        }
    }


    /**
     * On reactivation, stored minerals that no owner has claimed are offered for reservation
     * again.
     */
    protected void onActivated() {
        tryToReserveStoredMinerals();
    }


    private void tryToReserveStoredMinerals() {
        for (Mineral mineral : storedMinerals) {
            if (mineral.isOwned()) continue;

            checkToReserveMineral(mineral);
        }
    }


    /**
     * Reserving decrements numberOfInactiveRequests, makes this planet the owner, binds the
     * mineral to a check and refreshes the info plate.
     */
    protected void checkToReserveMineral(Mineral mineral) {
        if (!isThisTypeRequested(mineral.getType())) return;
        if (!needToReserveJustAddedMineral(mineral)) return;

        numberOfInactiveRequests--;
        mineral.setOwner(this);
        onMineralReserved(mineral);
        updateInfoPlate();
    }


    private void onMineralReserved(Mineral mineral) {
        for (RequestCheck rc : requestChecks) {
            if (rc.mineral == mineral) return; // to prevent duplicates
        }

        // try to fill empty checks
        for (RequestCheck rc : requestChecks) {
            // The mineral goes to the first empty check of its type. If none is free, the
            // reservation stays without a check.
            if (rc.hasMineral()) continue;
            if (rc.mineralType == mineral.getType()) {
                rc.setMineral(mineral);
                break;
            }
        }
    }


    public boolean isThisTypeRequested(int type) {
        for (int i = 0; i < requestTypes.length; i++) {
            int t = requestTypes[i];
            if (t == type) return true;
        }
        return false;
    }


    @Override
    public boolean hasWorkToDo() {
        if (!active) return false;
        if (canFitMoreMinerals()) return true;
        return false;
    }


    @Override
    public void showPlanetInConsole() {
        super.showPlanetInConsole();

        System.out.println("* Request checks(" + requestChecks.size() + "): ");

        for (RequestCheck rc : requestChecks) {
            System.out.println("    - " + rc);
        }
    }


    /**
     * For each type, burns requests[i] minerals reserved by this planet. When none is found it
     * prints diagnostics and notifies the controller. Afterwards the inactive-request count is
     * restored to the full sum of requests.
     */
    protected void removeRequestedMinerals() {
        for (int i = 0; i < requests.length; i++) {
            for (int j = 0; j < requests[i]; j++) {
                Mineral mineral = getReservedMineral(requestTypes[i], this);
                if (mineral == null) {
                    System.out.println("Detected bug in RequesterPlanet.removeRequestedMinerals(): " + this);
                    Mineral nm = getFreeMineral(requestTypes[i]);
                    System.out.println(" > free mineral = " + nm);
                    if (nm == null) {
                        Mineral att = getMineral(requestTypes[i]);
                        if (att != null) {
                            System.out.println(" > at the same time planet contains: " + att);
                        }
                    }
                    gameController.notifyAboutBug();
                }
                burnMineral(mineral);
            }
        }
        resetNumberOfInactiveRequests();
    }


    @Override
    public boolean removeStoredMineral(Mineral mineral) {
        // A successful removal lowers the quantity and sets the update timer's countdown to 5, so
        // the next check update comes soon. The check that held the mineral is reset.
        if (!super.removeStoredMineral(mineral)) return false;
        decreaseQuantity(mineral);
        repeatUpdateRequestChecks.setCountDown(5);

        for (RequestCheck rc : requestChecks) {
            if (rc.mineral == mineral) {
                rc.reset();
                return true;
            }
        }

        return true;
    }


    private void decreaseQuantity(Mineral mineral) {
        int index = getReqIndexByMineralType(mineral.getType());

        if (index == -1) return;

        quantities[index]--;
    }


    @Override
    public void saveTo(NodeYio<String, String> tree) {
        super.saveTo(tree);

        // Entries are keyed by array index as strings, and loadFrom matches on those same keys.
        NodeYio<String, String> requestsNode = tree.addChild("requests");
        for (int i = 0; i < requests.length; i++) {
            requestsNode.addChild("" + i, "" + requests[i]);
        }

        NodeYio<String, String> typesNode = tree.addChild("request_types");
        for (int i = 0; i < requestTypes.length; i++) {
            typesNode.addChild("" + i, "" + requestTypes[i]);
        }
    }


    @Override
    public void loadFrom(NodeYio<String, String> tree) {
        super.loadFrom(tree);
        // Checks are cleared first so that setRequest counts existing checks from zero and
        // rebuilds them.
        clearRequestChecks();

        // Types must be loaded before requests. setRequest creates checks for requestTypes[index],
        // so the reverse order would make checks for stale types. Saved keys beyond the array
        // length are ignored.
        NodeYio<String, String> typesNode = tree.getChild("request_types");
        for (NodeYio<String, String> child : typesNode.getListOfChildren()) {
            int key = Integer.parseInt(child.getKey());
            int value = child.getIntValue();
            if (key >= requestTypes.length) continue;
            requestTypes[key] = value;
        }

        NodeYio<String, String> requestsNode = tree.getChild("requests");
        for (NodeYio<String, String> child : requestsNode.getListOfChildren()) {
            int key = Integer.parseInt(child.getKey());
            int value = child.getIntValue();
            if (key >= requests.length) continue;
            setRequest(key, value);
        }

        onLoadedRequestsFromSave();
    }


    protected void onLoadedRequestsFromSave() {
        makeRcDuplicates();
    }


    /**
     * n is taken before the loop so the copies added here are not copied again. Each existing
     * check gets one copy with priority modifier -5, subject to the cap in
     * isRequestCheckLimitReached.
     */
    private void makeRcDuplicates() {
        int n = requestChecks.size();
        for (int i = 0; i < n; i++) {
            RequestCheck sample = requestChecks.get(i);
            addRequestCheck(sample.mineralType, -5);
        }
    }


    public void clearRequests() {
        for (int i = 0; i < requests.length; i++) {
            setRequest(i, 0);
        }
    }


    @Override
    public void move() {
        super.move();

        repeatUpdateRequestChecks.move();
    }


    public boolean hasFreeRequestChecks() {
        for (RequestCheck rc : requestChecks) {
            if (!rc.hasMineral()) return true;
        }

        return false;
    }


    private void increaseQuantity(Mineral mineral) {
        int index = getReqIndexByMineralType(mineral.getType());

        if (index == -1) return;

        quantities[index]++;
    }


    public boolean isQuantityBiggerThanRequest(int index) {
        return quantities[index] > requests[index];
    }


    public int getCarryPriority() {
        return CarryPriority.getInstance().getValue(type);
    }


    /**
     * The count is the sum of all requests. Example: requests {2,1} gives 3.
     */
    public void resetNumberOfInactiveRequests() {
        numberOfInactiveRequests = 0;
        for (int i = 0; i < requests.length; i++) {
            numberOfInactiveRequests += requests[i];
        }
    }


    public void setRecipePlate(ArrayList<Integer> input, int result) {
        infoPlate = new RecipePlate(this);
        infoPlate.setProductionRecipe(input, result);
        infoPlate.setOwnerFilter(this);
    }


    public void setRecipePlate(ProductionRecipeType type) {
        PrmItem prmItem = gameController.productionRecipesManager.getItem(type);
        setRecipePlate(prmItem.getInputList(), prmItem.getResultMineralType());
    }


    @Override
    public void updateInfoPlate() {
        if (infoPlate == null) return;
        infoPlate.updateByResourcePlanet();
    }


    /**
     * Counts how often each type appears in the recipe input. Example: [A,A,B] gives A:2 and B:1,
     * so there are two request slots. The slot order follows HashMap iteration order. Each type's
     * checks are then duplicated with a lower priority.
     */
    protected void initRequestsByRecipe(ArrayList<Integer> input) {
        HashMap<Integer, Integer> hashMap = new HashMap<>();

        for (Integer mineralType : input) {
            if (hashMap.containsKey(mineralType)) {
                hashMap.put(mineralType, hashMap.get(mineralType) + 1);
            } else {
                hashMap.put(mineralType, 1);
            }
        }

        int k = 0;
        createRequestArrays(hashMap.keySet().size());
        for (Integer mineralType : hashMap.keySet()) {
            requestTypes[k] = mineralType;
            setRequest(k, hashMap.get(mineralType));
            k++;
        }

        makeRcDuplicates();
    }


    /**
     * Recounts the stored minerals of each requested type and returns false on the first mismatch
     * with the tracked quantities.
     */
    public boolean areQuantitiesValid() {
        for (int i = 0; i < quantities.length; i++) {
            int q = countMinerals(requestTypes[i]);
            if (q != quantities[i]) return false;
        }
        return true;
    }


    public int[] getRequests() {
        return requests;
    }


    public int[] getRequestTypes() {
        return requestTypes;
    }
}
