/*
 * Models one friendly faction's attitude toward the player: a relation clamped to [0,1], a mate
 * flag, a euphoria level in [0,1], and a map from mineral type to remaining requested count.
 * Minerals passed to onMineralConsumed raise relation, shrink the matching request and can trigger
 * a refill or a completion bonus. Three RepeatYio timers driven by move prune exhausted requests,
 * grow euphoria while mated, and retry the initial present until it goes out. Relation reaching 1
 * makes the entity a mate and queues that present, and euphoria reaching 1 turns on crazy mode.
 * State round-trips through a NodeYio, with requests and present types encoded as text.
 */
package yio.tro.achikaps.game.friendly;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import yio.tro.achikaps.Yio;
import yio.tro.achikaps.YioGdxGame;
import yio.tro.achikaps.game.RandomizeYio;
import yio.tro.achikaps.game.game_objects.Mineral;
import yio.tro.achikaps.game.game_objects.RestorableYio;
import yio.tro.achikaps.game.game_objects.SavableYio;
import yio.tro.achikaps.game.game_objects.planets.Planet;
import yio.tro.achikaps.game.game_objects.planets.StoragePlanet;
import yio.tro.achikaps.menu.LanguagesManager;
import yio.tro.achikaps.menu.elements.gameplay.construction_dialog.BuildPermissions;
import yio.tro.achikaps.menu.elements.gameplay.edit_requests.RequestsHolderYio;
import yio.tro.achikaps.menu.scenes.Scenes;
import yio.tro.achikaps.stuff.NameGenerator;
import yio.tro.achikaps.stuff.RepeatYio;
import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class FriendlyEntity implements SavableYio, RestorableYio, RequestsHolderYio {

    public int id;
    /**
     * relation moves only through increaseRelation and decreaseRelation; eGrowthRate is the
     * euphoria step per growth tick and also scales the euphoria losses in pacify and
     * onMineralConsumed.
     */
    public double relation, euphoriaValue, eGrowthRate;
    public String name;
    /**
     * mateStatus turns on only when relation is exactly 1 and off once it drops below 0.5, so
     * between those values it keeps its previous state; readyToBecomeEnemy is set at relation 0
     * and never cleared in this class.
     */
    public boolean mateStatus, readyToBecomeEnemy, crazyMode;
    /**
     * While true, move advances repeatSendInitial so tryToSendInitialPresent is retried until it
     * succeeds.
     */
    boolean hasToSendInitialPresent;
    /**
     * Zero-valued entries stay in the map after their last mineral arrives until
     * checkToRemoveZeroRequests deletes them, one per timer cycle.
     */
    public HashMap<Integer, Integer> requests;
    int[] acceptedMineralTypes;
    /**
     * Holds no duplicates, since addPresentType checks isPresentType first.
     */
    public ArrayList<Integer> presentTypes;
    FriendlyBaseManager friendlyBaseManager;
    RepeatYio<FriendlyEntity> repeatRemoveRequests, repeatSendInitial, repeatGrowEuphoria;


    public FriendlyEntity(FriendlyBaseManager friendlyBaseManager) {
        this.friendlyBaseManager = friendlyBaseManager;
        id = friendlyBaseManager.getIdForNewEntity();
        generateName();
        resetRelation();
        requests = new HashMap<>();
        readyToBecomeEnemy = false;
        hasToSendInitialPresent = false;
        euphoriaValue = 0;
        eGrowthRate = 0.02;
        crazyMode = false;
        presentTypes = new ArrayList<>();
        initAcceptedMineralTypes();

        // The requests map must already exist here, because generateRandomRequest both writes to
        // it and checks it for duplicate keys.
        generateRequests(RandomizeYio.predictableRandom);

        initRepeats();
    }


    private void initRepeats() {
        // Periods of 60 and 5 * 60 are the counts handed to RepeatYio; each action calls back into
        // the entity through parent.
        repeatSendInitial = new RepeatYio<FriendlyEntity>(this, 60) {
            @Override
            public void performAction() {
                parent.tryToSendInitialPresent();
            }
        };

        repeatRemoveRequests = new RepeatYio<FriendlyEntity>(this, 5 * 60) {
            @Override
            public void performAction() {
                parent.checkToRemoveZeroRequests();
            }
        };

        repeatGrowEuphoria = new RepeatYio<FriendlyEntity>(this, 5 * 60) {
            @Override
            public void performAction() {
                parent.checkToGrowEuphoria();
            }
        };
    }


    private void applyCrazyMode() {
        crazyMode = true;
    }


    /**
     * Completion bonus: once every request is 0, relation gets +1, which the clamp turns into
     * exactly 1. For example, 0.7 becomes 1.7, then 1, so onRelationChanged grants mate status.
     */
    private void checkForNoMoreRequestsSituation() {
        if (areThereAnyRequests()) return;

        increaseRelation(1);
    }


    /**
     * Refills only while at most 4 requests are non-zero. If no valid type is found, nothing is
     * added, but the dialog is still refreshed.
     */
    private void checkToAddMoreRequests() {
        if (countActiveRequestsNumber() > 4) return;

        generateRandomRequest(RandomizeYio.predictableRandom);
        Scenes.friendlyEntityDialog.updateRequestItems();
    }


    /**
     * Crazy mode survives small losses and ends only once euphoria falls to 0.95 or below.
     */
    private void checkToDisableCrazyMode() {
        if (!crazyMode) return;
        if (euphoriaValue > 0.95) return;

        crazyMode = false;
    }


    private void checkToGrowEuphoria() {
        if (!mateStatus) return;

        increaseEuphoria(eGrowthRate);
    }


    /**
     * Removes at most one entry per call; the type is found first and removed after the loop, so
     * the map is never changed while it is being iterated.
     */
    private void checkToRemoveZeroRequests() {
        int mineralType = getZeroRequestMineralType();
        if (mineralType == -1) return;
        requests.remove(mineralType);
    }


    /**
     * Returns the first entry with a value of 0 or less in HashMap iteration order, or -1 when
     * every request is still positive.
     */
    private int getZeroRequestMineralType() {
        for (Map.Entry<Integer, Integer> entry : requests.entrySet()) {
            int mineralType = entry.getKey();

            if (entry.getValue() > 0) continue;

            return mineralType;
        }
        return -1;
    }


    /**
     * Counts entries whose value is non-zero; the unused mineralType local does not affect the
     * result.
     */
    private int countActiveRequestsNumber() {
        int counter = 0;
        for (Map.Entry<Integer, Integer> entry : requests.entrySet()) {
            int mineralType = entry.getKey();

            if (entry.getValue() == 0) continue;

            counter++;
        }
        return counter;
    }


    private void initAcceptedMineralTypes() {
        acceptedMineralTypes = new int[10];
        acceptedMineralTypes[0] = 0;
        acceptedMineralTypes[1] = 3;
        acceptedMineralTypes[2] = 4;
        acceptedMineralTypes[3] = 5;
        acceptedMineralTypes[4] = 10;
        acceptedMineralTypes[5] = 1;
        acceptedMineralTypes[6] = 13;
        acceptedMineralTypes[7] = 8;
        acceptedMineralTypes[8] = 12;
        acceptedMineralTypes[9] = 9;
    }


    @Override
    public int[] getAcceptedMineralTypes() {
        return acceptedMineralTypes;
    }


    /**
     * The keys "a" and "k" are the same letters the masks in prepareMasks are spelled with; their
     * values are localized strings.
     */
    private void prepareGroups(HashMap<String, String> groups) {
        groups.put("a", LanguagesManager.getInstance().getString("entity_name_vowels"));
        groups.put("k", LanguagesManager.getInstance().getString("entity_name_consonants"));
    }


    private void prepareMasks(ArrayList<String> masks) {
        masks.add("kakaka");
        masks.add("akaka");
        masks.add("akka");
        masks.add("kakka");
        masks.add("kaaka");
    }


    /**
     * Builds a capitalized name from five masks and the two localized letter groups.
     */
    private void generateName() {
        ArrayList<String> masks = new ArrayList<>();
        HashMap<String, String> groups = new HashMap<>();
        prepareMasks(masks);
        prepareGroups(groups);
        NameGenerator nameGenerator = new NameGenerator();
        nameGenerator.setMasks(masks);
        nameGenerator.setGroups(groups);
        nameGenerator.setCapitalize(true);
        name = nameGenerator.generate();
    }


    /**
     * Lowers euphoria by twice the growth step (0.04 at the default rate), which may also end
     * crazy mode.
     */
    void pacify() {
        decreaseEuphoria(2 * eGrowthRate);
    }


    /**
     * nextInt(3) + 3 gives 3, 4 or 5 attempts; an attempt adds nothing when no valid type is
     * found.
     */
    public void generateRequests(Random predictableRandom) {
        int n = predictableRandom.nextInt(3) + 3;
        for (int i = 0; i < n; i++) {
            generateRandomRequest(predictableRandom);
        }
    }


    /**
     * Each new request asks for 6 to 15 minerals, from nextInt(10) + 6.
     */
    private void generateRandomRequest(Random random) {
        int requestType = getValidRequestType(random);
        if (requestType == -1) return;
        int val = random.nextInt(10) + 6;
        requests.put(requestType, val);
    }


    /**
     * Tries up to 50 random draws and gives -1 if all of them fail, for example when every type
     * getRandomRequestType can produce is already requested or blocked by permissions.
     */
    private int getValidRequestType(Random predictableRandom) {
        int q = 50;

        while (q > 0) {
            int requestType = getRandomRequestType(predictableRandom);
            if (isRequestTypeIsValid(requestType)) return requestType;
            q--;
        }

        return -1;
    }


    /**
     * A type is rejected if it is already a key in requests, or if it is tied to a
     * BuildPermissions id that is not yet allowed.
     */
    private boolean isRequestTypeIsValid(int requestType) {
        for (Integer type : requests.keySet()) {
            if (type == requestType) return false;
        }

        if (requestType == 13 && !BuildPermissions.isAllowed(29)) {
            return false;
        }

        if (requestType == 10 && !BuildPermissions.isAllowed(25)) {
            return false;
        }

        if (requestType == 8 && !BuildPermissions.isAllowed(20)) {
            return false;
        }

        if (requestType == 12 && !BuildPermissions.isAllowed(28)) {
            return false;
        }

        if (requestType == 9 && !BuildPermissions.isAllowed(21)) {
            return false;
        }

        return true;
    }


    /**
     * nextInt(7) yields 0..6; 0 falls to the default branch, so each of the seven returned types
     * has a 1/7 chance.
     */
    private int getRandomRequestType(Random random) {
        switch (random.nextInt(7)) {
            case 1:
                return 3;
            case 2:
                return 4;
            case 3:
                return 5;
            case 4:
                return 10;
            case 5:
                return 9;
            case 6:
                return 1;
            default:
                return 0;
        }
    }


    /**
     * Only the upper bound is clamped here, so a positive delta can never push relation past 1.
     */
    public void increaseRelation(double delta) {
        relation += delta;
        if (relation > 1) relation = 1;
        onRelationChanged();
    }


    public void decreaseRelation(double delta) {
        relation -= delta;
        if (relation < 0) relation = 0;
        onRelationChanged();
    }


    /**
     * Example: at relation 1 the entity is a mate; dropping to 0.6 keeps the status, and dropping
     * to 0.45 removes it. It only returns when relation is clamped back to exactly 1.
     */
    private void onRelationChanged() {
        if (mateStatus && relation < 0.5) {
            mateStatus = false;
        }
        if (!mateStatus && relation == 1) {
            mateStatus = true;
            onBecameFriends();
        }
        if (relation == 0) {
            readyToBecomeEnemy = true;
        }
    }


    private void onBecameFriends() {
        hasToSendInitialPresent = true;
    }


    private void onEuphoriaReachedMaxValue() {
        applyCrazyMode();
    }


    /**
     * Further increases are ignored once euphoria is at 1. For example, 0.99 + 0.02 = 1.01, which
     * is clamped to 1 and turns on crazy mode.
     */
    public void increaseEuphoria(double delta) {
        if (euphoriaValue == 1) return;

        euphoriaValue += delta;

        if (euphoriaValue >= 1) {
            euphoriaValue = 1;
            onEuphoriaReachedMaxValue();
        }
    }


    /**
     * Every call ends with the crazy-mode check. For example, at 1 a consumption loss of 0.012
     * leaves 0.988, still above 0.95, so crazy mode stays on.
     */
    public void decreaseEuphoria(double delta) {
        if (euphoriaValue == 0) return;

        euphoriaValue -= delta;

        if (euphoriaValue <= 0) {
            euphoriaValue = 0;
        }

        checkToDisableCrazyMode();
    }


    public void addPresentType(int type) {
        if (isPresentType(type)) return;

        presentTypes.add(type);
    }


    /**
     * Removes one matching entry, scanning from the end; since no duplicates are stored, that is
     * the only one.
     */
    public void removePresentType(int type) {
        for (int i = presentTypes.size() - 1; i >= 0; i--) {
            if (presentTypes.get(i) != type) continue;
            presentTypes.remove(i);
            break;
        }
    }


    public void switchPresentType(int type) {
        if (isPresentType(type)) {
            removePresentType(type);
        } else {
            addPresentType(type);
        }
    }


    public boolean isPresentType(int type) {
        for (Integer presentType : presentTypes) {
            if (presentType == type) {
                return true;
            }
        }

        return false;
    }


    /**
     * Returns -1 for an unknown type, whereas getRequestByType returns 0 in that case.
     */
    public int getRequest(int mineralType) {
        if (!requests.containsKey(mineralType)) return -1;
        return requests.get(mineralType);
    }


    @Override
    public int getMineralLimit() {
        return 20;
    }


    /**
     * A value of 0 is ignored, so an existing request keeps its old count and is not cleared
     * through this setter.
     */
    @Override
    public void setRequestByType(int type, int value) {
        if (value == 0) return;
        requests.put(type, value);
    }


    @Override
    public int getRequestByType(int type) {
        if (!requests.containsKey(type)) {
            return 0;
        }

        return requests.get(type);
    }


    @Override
    public void clearRequests() {
        requests.clear();
    }


    /**
     * Example: [3, 10] encodes to "3 10 " with a trailing space; an empty list encodes to "-".
     */
    public String encodePresentTypes() {
        StringBuilder builder = new StringBuilder();
        for (Integer type : presentTypes) {
            builder.append(type).append(" ");
        }
        if (builder.length() == 0) {
            builder.append("-");
        }
        return builder.toString();
    }


    /**
     * The "-" written for an empty list is shorter than 2 characters, so it decodes to an empty
     * list; a single type such as "3 " is 2 characters long and is parsed.
     */
    void decodePresentTypes(String string) {
        presentTypes.clear();
        if (string == null) return;
        if (string.length() < 2) return;
        for (String token : string.split(" ")) {
            if (token.length() == 0) continue;
            addPresentType(Integer.valueOf(token));
        }
    }


    @Override
    public void updateReferences() {

    }


    /**
     * crazyMode is not written; loadFrom rebuilds it when the stored euphoria equals 1.
     */
    @Override
    public void saveTo(NodeYio<String, String> storage) {
        storage.addChild("id", id);
        storage.addChild("name", name);
        storage.addChild("relation", relation);
        storage.addChild("mate_status", mateStatus);
        storage.addChild("requests", encodeRequestsIntoString());
        storage.addChild("initial_present", hasToSendInitialPresent);
        storage.addChild("euphoria", Yio.roundUp(euphoriaValue, 2));
        storage.addChild("presents", encodePresentTypes());
    }


    /**
     * Reads the same keys saveTo writes, and expects every one of them to be present.
     */
    @Override
    public void loadFrom(NodeYio<String, String> storage) {
        id = storage.getChild("id").getIntValue();
        name = (String) storage.getChild("name").getValue();
        relation = storage.getChild("relation").getDoubleValue();
        mateStatus = storage.getChild("mate_status").getBooleanValue();
        decodeRequestsFromString((String) storage.getChild("requests").getValue());
        hasToSendInitialPresent = storage.getChild("initial_present").getBooleanValue();
        euphoriaValue = storage.getChild("euphoria").getDoubleValue();
        decodePresentTypes((String) storage.getChild("presents").getValue());

        if (euphoriaValue == 1) {
            applyCrazyMode();
        }
    }


    /**
     * Each entry becomes "type value#". For example, {3=7, 10=0} gives "3 7#10 0#", with pairs in
     * HashMap order.
     */
    private String encodeRequestsIntoString() {
        StringBuilder builder = new StringBuilder();

        for (Map.Entry<Integer, Integer> entry : requests.entrySet()) {
            builder.append(entry.getKey());
            builder.append(" ");
            builder.append(entry.getValue());
            builder.append("#");
        }

        return builder.toString();
    }


    /**
     * Clears existing requests first, then skips tokens shorter than 2 characters and pairs with
     * non-numeric parts.
     */
    private void decodeRequestsFromString(String str) {
        requests.clear();

        String[] tokens = str.split("#");

        for (String token : tokens) {
            if (token.length() < 2) continue;

            String[] pair = token.split(" ");

            if (!Yio.isNumeric(pair[0])) continue;
            if (pair[0].length() == 0) continue;

            int key = Integer.valueOf(pair[0]);

            if (!Yio.isNumeric(pair[1])) continue;

            int value = Integer.valueOf(pair[1]);

            requests.put(key, value);
        }
    }


    /**
     * Returns true as soon as one request is non-zero, so a map holding only zero entries counts
     * as empty.
     */
    public boolean areThereAnyRequests() {
        for (Integer value : requests.values()) {
            if (value == 0) continue;

            return true;
        }

        return false;
    }


    /**
     * The order matters. Relation gets +0.05 and the request drops by one first. Then the
     * completion bonus is checked before the refill can add a new request. Last, euphoria drops by
     * 0.6 × eGrowthRate, which is 0.012 at the default rate.
     */
    public void onMineralConsumed(Mineral mineral) {
        if (!isMineralTypeRequested(mineral.type)) return;

        increaseRelation(0.05);
        decreaseRequest(mineral.type);
        checkForNoMoreRequestsSituation();
        checkToAddMoreRequests();
        decreaseEuphoria(0.6 * eGrowthRate);
    }


    /**
     * Expects the type to be a key, as onMineralConsumed guarantees. The value floors at 0 and the
     * entry stays until the removal timer deletes it.
     */
    public void decreaseRequest(int type) {
        int val = requests.get(type) - 1;
        if (val < 0) val = 0;
        requests.put(type, val);
    }


    /**
     * Falls back to type 15, which isPresentTypeAvailable always accepts. Otherwise it draws
     * random entries until one is available, and the isAtLeastOnePresentAvailable check ensures
     * that loop ends.
     */
    public int getRandomPresentType() {
        if (presentTypes.size() == 0) return 15;
        if (!isAtLeastOnePresentAvailable()) return 15;

        while (true) {
            int index = YioGdxGame.random.nextInt(presentTypes.size());
            int type = presentTypes.get(index);
            if (isPresentTypeAvailable(type)) return type;
        }
    }


    public boolean isPresentTypeAvailable(int type) {
        if (type == 15) return true;

        return friendlyBaseManager.gameController.planetsManager.isMineralAvailableOnPlayerBase(type);
    }


    private boolean isAtLeastOnePresentAvailable() {
        for (Integer presentType : presentTypes) {
            if (isPresentTypeAvailable(presentType)) return true;
        }

        return false;
    }


    /**
     * Called each update to advance the three timers.
     */
    public void move() {
        repeatRemoveRequests.move();
        repeatGrowEuphoria.move();

        if (hasToSendInitialPresent) {
            repeatSendInitial.move();
        }
    }


    public void resetRelation() {
        relation = 0.5;
        mateStatus = false;
    }


    public void showInConsole() {
        System.out.println();
        System.out.println("FriendlyEntity: " + name);
        System.out.println("mateStatus = " + mateStatus);
        System.out.println("relation = " + relation);

        System.out.println("Requests: ");
        for (Map.Entry<Integer, Integer> entry : requests.entrySet()) {
            int value = entry.getValue();
            String mineralName = Mineral.getName(entry.getKey());
            System.out.println("- " + value + " " + mineralName);
        }
    }


    private void randomizeValues() {
        relation = YioGdxGame.random.nextDouble();
        mateStatus = YioGdxGame.random.nextBoolean();
    }


    /**
     * Planets that pass the isNot(8) check are cast to StoragePlanet, and only trading posts among
     * them are scanned.
     */
    void scanTradingPosts() {
        for (Planet planet : friendlyBaseManager.gameController.planetsManager.playerPlanets) {
            if (planet.isNot(8)) continue;

            StoragePlanet storagePlanet = (StoragePlanet) planet;

            if (!storagePlanet.isTradingPost()) continue;

            scanSingleTradingPost(storagePlanet);
        }
    }


    /**
     * Skips minerals that already have an applicant or are owned by something other than this
     * storage, then reports each still-requested mineral to the manager.
     */
    private void scanSingleTradingPost(StoragePlanet storagePlanet) {
        for (Mineral mineral : storagePlanet.getStoredMinerals()) {
            if (mineral.hasApplicant()) continue;

            if (mineral.isOwned() && mineral.getOwner() != storagePlanet) continue;

            if (!isMineralTypeRequested(mineral.getType())) continue;

            onFoundRequestedMineral(mineral);
        }
    }


    boolean isMineralTypeRequested(int type) {
        return requests.containsKey(type) && requests.get(type) > 0;
    }


    private void onFoundRequestedMineral(Mineral mineral) {
        friendlyBaseManager.onEntityWantsMineral(this, mineral);
    }


    /**
     * Returns the first trading post in playerPlanets order that can fit more minerals, or null if
     * there is none.
     */
    StoragePlanet findTradingPostWithFreeSpace() {
        for (Planet planet : friendlyBaseManager.gameController.planetsManager.playerPlanets) {
            if (planet.isNot(8)) continue;

            StoragePlanet storagePlanet = (StoragePlanet) planet;

            if (!storagePlanet.isTradingPost()) continue;

            if (!storagePlanet.canFitMoreMinerals()) continue;
            return storagePlanet;
        }

        return null;
    }


    public void tryToSendInitialPresent() {
        // If there is no base planet, no free drone or no trading post with room, the flag stays
        // set and repeatSendInitial retries later.
        AbstractFriendlyPlanet startingPoint = friendlyBaseManager.getRandomFriendlyPlanet();
        if (startingPoint == null) return;
        FriendlyDrone drone = friendlyBaseManager.friendlyDroneManager.getFreeDrone(startingPoint.position, false);

        if (drone == null) return;

        StoragePlanet tradingPost = findTradingPostWithFreeSpace();
        if (tradingPost == null) return;

        // Clearing the flag stops move from running repeatSendInitial, and resetting the
        // regular-present countdown delays the next regular present.
        drone.assignGiveInitialPresent(tradingPost);

        hasToSendInitialPresent = false;
        friendlyBaseManager.friendlyDroneManager.repeatRegularPresents.resetCountDown();
    }
}
