/*
 * Models a friendly faction that wants certain minerals from the player, tracks a relation value
 * in the range 0 to 1, and saves and restores itself. The constructor takes an id from
 * FriendlyBaseManager, builds a name, starts relation at 0.5 and rolls three to five requests.
 * scanTradingPosts reports unclaimed requested minerals in the player's trading posts to the
 * manager, and onMineralConsumed then raises relation and lowers the matching request. Reaching
 * full relation grants mate status and arms an initial present, which move() retries through a
 * repeat until a free drone and a trading post with room are found.
 */
package yio.tro.achikaps_bug.game.friendly;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import yio.tro.achikaps_bug.YioGdxGame;
import yio.tro.achikaps_bug.game.RandomizeYio;
import yio.tro.achikaps_bug.game.game_objects.Mineral;
import yio.tro.achikaps_bug.game.game_objects.RestorableYio;
import yio.tro.achikaps_bug.game.game_objects.SavableYio;
import yio.tro.achikaps_bug.game.game_objects.planets.Planet;
import yio.tro.achikaps_bug.game.game_objects.planets.StoragePlanet;
import yio.tro.achikaps_bug.menu.LanguagesManager;
import yio.tro.achikaps_bug.menu.elements.gameplay.construction_dialog.BuildPermissions;
import yio.tro.achikaps_bug.menu.elements.gameplay.edit_requests.RequestsHolderYio;
import yio.tro.achikaps_bug.stuff.NameGenerator;
import yio.tro.achikaps_bug.stuff.RepeatYio;
import yio.tro.achikaps_bug.stuff.containers.tree.NodeYio;

public class FriendlyEntity implements SavableYio, RestorableYio, RequestsHolderYio{

    public int id;
    public String name;
    public double relation; // 0 to 1
    FriendlyBaseManager friendlyBaseManager;
    /**
     * These are the types the requests editor may offer, while generated requests are drawn from
     * the smaller pool in getRandomRequestType.
     */
    int[] acceptedMineralTypes;
    public HashMap<Integer, Integer> requests; // first is mineral type, second is amount


    // set when relation drops to zero
    public boolean readyToBecomeEnemy;


    /*
        entity becomes hostile only when relation is equal to zero,
        mate status is gained at full relation and lost below half
     */
    public boolean mateStatus;
    /**
     * Set on becoming mates and cleared once a drone is dispatched; move() only steps the retry
     * repeat while it is true.
     */
    boolean hasToSendInitialPresent;
    RepeatYio<FriendlyEntity> repeatSendInitial;


    public FriendlyEntity(FriendlyBaseManager friendlyBaseManager) {
        this.friendlyBaseManager = friendlyBaseManager;
        id = friendlyBaseManager.getIdForNewEntity();
        generateName();
        resetRelation();
        requests = new HashMap<>();
        readyToBecomeEnemy = false; // safe value
        hasToSendInitialPresent = false; // safe value
        initAcceptedMineralTypes();
        // Requests draw from RandomizeYio.predictableRandom, unlike randomizeValues, which uses
        // YioGdxGame.random.
        generateRequests(RandomizeYio.predictableRandom);
        initRepeats();
    }


    private void initRepeats() {
        repeatSendInitial = new RepeatYio<FriendlyEntity>(this, 60) {
            @Override
            public void performAction() {
                parent.tryToSendInitialPresent();
            }
        };
    }


    @Override
    public int getRequestByType(int mineralType) {
        // A missing type reads as 0 instead of null.
        if (!requests.containsKey(mineralType)) return 0;
        return requests.get(mineralType);
    }


    @Override
    public void clearRequests() {
        requests.clear();
    }


    @Override
    public void setRequestByType(int mineralType, int value) {
        // A zero value is dropped instead of stored, so after clearRequests only non-zero entries
        // exist, and an existing entry cannot be set to 0 through this call.
        if (value == 0) return;
        requests.put(mineralType, value);
    }


    @Override
    public int[] getAcceptedMineralTypes() {
        return acceptedMineralTypes;
    }


    @Override
    public int getMineralLimit() {
        return 20;
    }


    public void tryToSendInitialPresent() {
        // The drone is sought near a randomly chosen friendly planet. If none is free, or no
        // trading post has room, nothing changes and the repeat tries again later.
        AbstractFriendlyPlanet friendlyPlanet = friendlyBaseManager.getRandomFriendlyPlanet();
        FriendlyDrone friendlyDrone = friendlyBaseManager.friendlyDroneModel.getFreeDrone(friendlyPlanet.position);
        if (friendlyDrone == null) return;

        StoragePlanet storagePlanet = findTradingPostWithFreeSpace();
        if (storagePlanet == null) return;

        friendlyDrone.assignGiveInitialPresent(storagePlanet);
        hasToSendInitialPresent = false;
        // Restarts the countdown of the drone model's regular presents after the initial one is
        // sent.
        friendlyBaseManager.friendlyDroneModel.repeatRegularPresents.resetCountDown();
    }


    public void generateRequests(Random random) {
        // Makes three to five attempts with amounts from 6 to 15. A -1 from getValidRequestType
        // ends the loop early, so fewer requests may result.
        int requestsAmount = random.nextInt(3) + 3;
        for (int i = 0; i < requestsAmount; i++) {
            int requestType = getValidRequestType(random);
            if (requestType == -1) break;
            int amount = random.nextInt(10) + 6;
            requests.put(requestType, amount);
        }
    }


    StoragePlanet findTradingPostWithFreeSpace() {
        for (Planet planet : friendlyBaseManager.gameController.planetsModel.playerPlanets) {
            // Planets whose type is not 8 are skipped before the cast to StoragePlanet; of the
            // rest, only trading posts count.
            if (planet.isNot(8)) continue;
            StoragePlanet storagePlanet = (StoragePlanet) planet;
            if (!storagePlanet.isTradingPost()) continue;
            if (!storagePlanet.canFitMoreMinerals()) continue;
            // Returns the first match in playerPlanets order.
            return storagePlanet;
        }
        return null;
    }


    void scanTradingPosts() {
        for (Planet planet : friendlyBaseManager.gameController.planetsModel.playerPlanets) {
            if (planet.isNot(8)) continue;
            StoragePlanet storagePlanet = (StoragePlanet) planet;
            if (!storagePlanet.isTradingPost()) continue;
            scanSingleTradingPost(storagePlanet);
        }
    }


    private void scanSingleTradingPost(StoragePlanet tradingPost) {
        for (Mineral mineral : tradingPost.getStoredMinerals()) {
            // Minerals that already have an applicant or an owner are skipped.
            if (mineral.hasApplicant()) continue;
            if (mineral.isOwned()) continue;
            if (!isThisMineralTypeRequested(mineral.getType())) continue;
            // The request is only lowered later, in onMineralConsumed, so scanning never changes
            // requests.
            onFoundRequestedMineral(mineral);
        }
    }


    private void onFoundRequestedMineral(Mineral mineral) {
        friendlyBaseManager.onEntityWantsMineral(this, mineral);
    }


    public void onMineralConsumed(Mineral mineral) {
        // Minerals of types not requested, or whose request has reached 0, give no relation.
        if (!isThisMineralTypeRequested(mineral.type)) return;
        // Each delivered mineral adds 0.05, e.g. from 0.5 ten deliveries reach 1.0 and grant mate
        // status.
        increaseRelation(0.05);
        decreaseRequest(mineral.type);
        checkForNoMoreRequestsSituation();
    }


    private void checkForNoMoreRequestsSituation() {
        if (areThereAnyRequests()) return;

        // Fulfilling every request adds 1.0, which the clamp turns into full relation.
        increaseRelation(1.0); // gift
    }


    public boolean areThereAnyRequests() {
        for (int quantity : requests.values()) {
            // Entries at 0 count as done; decreaseRequest keeps fulfilled types in the map at 0.
            if (quantity != 0) return true;
        }
        return false;
    }


    public void decreaseRequest(int type) {
        int newValue = requests.get(type) - 1;
        // Clamped at zero, so extra deliveries cannot make a request negative.
        if (newValue < 0) newValue = 0;
        requests.put(type, newValue);
    }


    public int getRequest(int type) {
        return requests.get(type);
    }


    boolean isThisMineralTypeRequested(int mineralType) {
        return requests.containsKey(mineralType) && requests.get(mineralType) > 0;
    }


    public void decreaseRelation(double delta) {
        relation -= delta;
        if (relation < 0) relation = 0;
        onRelationChanged();
    }


    public void increaseRelation(double delta) {
        relation += delta;
        if (relation > 1) relation = 1;
        onRelationChanged();
    }


    public void resetRelation() {
        relation = 0.5;
        mateStatus = false;
    }


    private void onRelationChanged() {
        // increaseRelation clamps to exactly 1, which lets the equality test below succeed.
        if (mateStatus && relation < 0.5) {
            // mate status is lost below half relation
            mateStatus = false;
        }

        if (!mateStatus && relation == 1) {
            mateStatus = true;
            onBecameFriends();
        }

        if (relation == 0) {
            // Never cleared here, so raising relation again does not reset it.
            readyToBecomeEnemy = true;
        }
    }


    public void move() {
        if (hasToSendInitialPresent) {
            repeatSendInitial.move();
        }
    }


    private void onBecameFriends() {
        hasToSendInitialPresent = true;
    }


    private int getValidRequestType(Random random) {
        // Up to 50 random draws; -1 means none passed, and generateRequests treats it as a stop.
        for (int i = 50; i > 0; i--) {
            int requestType = getRandomRequestType(random);
            if (isRequestTypeIsValid(requestType)) return requestType;
        }
        return -1;
    }


    private boolean isRequestTypeIsValid(int requestType) {
        // A type already in requests is rejected, so each type appears at most once.
        for (int type : requests.keySet()) {
            if (type == requestType) return false;
        }
        // Some types are allowed only when the matching building is permitted.
        // getRandomRequestType never returns 8, 12 or 13, so only the checks for 9 and 10 affect
        // generation.
        if (requestType == 13) {
            if (!BuildPermissions.isSmelteryAllowed()) return false;
        }
        if (requestType == 10) {
            if (!BuildPermissions.isBombWorkshopAllowed()) return false;
        }
        if (requestType == 8) {
            if (!BuildPermissions.isAmmunitionAllowed()) return false;
        }
        if (requestType == 12) {
            if (!BuildPermissions.isDroneAssemblerAllowed()) return false;
        }
        if (requestType == 9) {
            if (!BuildPermissions.isBioreactorAllowed()) return false;
        }
        return true;
    }


    private int getRandomRequestType(Random random) {
        // Seven equally likely cases; default cannot be reached for nextInt(7) and shares case 0.
        switch (random.nextInt(7)) {
            default:
            case 0:
                return 0;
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
        }
    }


    private void initAcceptedMineralTypes() {
        acceptedMineralTypes = new int[]{
                0,
                3,
                4,
                5,
                10,
                1,
                13,
                8,
                12,
                9,
        };
    }


    private void randomizeValues() {
        relation = YioGdxGame.random.nextDouble();
        mateStatus = YioGdxGame.random.nextBoolean();
    }


    private void generateName() {
        ArrayList<String> masks = new ArrayList<>();
        HashMap<String, String> groups = new HashMap<>();

        // populate these
        prepareMasks(masks);
        prepareGroups(groups);

        NameGenerator nameGenerator = new NameGenerator();
        // The masks use only the letters 'a' and 'k', which are the two keys prepareGroups fills
        // with localized vowel and consonant sets.
        nameGenerator.setMasks(masks);
        nameGenerator.setGroups(groups);
        nameGenerator.setCapitalize(true);

        name = nameGenerator.generate();
    }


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


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        id = node.getChild("id").getIntValue();
        name = node.getChild("name").getValue();
        relation = node.getChild("relation").getDoubleValue();
        mateStatus = node.getChild("mate_status").getBooleanValue();
        // Requests are decoded from the string written by encodeRequestsIntoString, while
        // acceptedMineralTypes and the repeat keep the values set in the constructor.
        decodeRequestsFromString(node.getChild("requests").getValue());
        hasToSendInitialPresent = node.getChild("initial_present").getBooleanValue();
    }


    @Override
    public void updateReferences() {

    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        node.addChild("id", id);
        node.addChild("name", name);
        node.addChild("relation", relation);
        node.addChild("mate_status", mateStatus);
        node.addChild("requests", encodeRequestsIntoString());
        node.addChild("initial_present", hasToSendInitialPresent);
    }


    private void decodeRequestsFromString(String requestsString) {
        requests.clear();
        // Each entry is written as 'type amount#', e.g. entries 3→7 and 5→0 give '3 7#5 0#' in
        // HashMap iteration order. split drops the trailing empty piece, and an empty string
        // yields one empty piece that is skipped.
        String[] requestsSplit = requestsString.split("#");
        for (String str : requestsSplit) {
            if (str.length() == 0) continue; // no requests were saved
            String[] parts = str.split(" ");
            int type = Integer.valueOf(parts[0]);
            int amount = Integer.valueOf(parts[1]);
            requests.put(type, amount);
        }
    }


    private String encodeRequestsIntoString() {
        StringBuilder builder = new StringBuilder();
        // Zero entries are kept, so fulfilled types survive a save and load.
        for (Map.Entry<Integer, Integer> entry : requests.entrySet()) {
            builder.append(entry.getKey()).append(" ").append(entry.getValue()).append("#");
        }
        return builder.toString();
    }


    public void showInConsole() {
        System.out.println();
        System.out.println("FriendlyEntity: " + name);

        System.out.println("mateStatus = " + mateStatus);
        System.out.println("relation = " + relation);

        System.out.println("Requests: ");
        for (Map.Entry<Integer, Integer> entry : requests.entrySet()) {
            int amount = entry.getValue();
            int type = entry.getKey();
            String mineralName = Mineral.getName(type);
            System.out.println("- " + amount + " " + mineralName);
        }
    }


}
