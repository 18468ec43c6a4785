/*
 * Maps the index of the highest completed campaign level, from 0 to MAX_VALUE, to an integer code,
 * and finds the index again by search. One shared instance is created lazily; initialize drops it,
 * so the next getInstance builds a new one.
 */
package yio.tro.achikaps.game.save;

public class ProgressSyncEncoder {

    public static final int MAX_VALUE = 200;
    private static ProgressSyncEncoder instance;
    int seed = 31837;


    public static ProgressSyncEncoder getInstance() {
        if (instance == null) {
            instance = new ProgressSyncEncoder();
        }
        return instance;
    }


    public static void initialize() {
        instance = null;
    }


    /**
     * Checks that no two indices from 0 to MAX_VALUE share a code, which keeps decode unambiguous.
     */
    public boolean checkValidity() {
        for (int i = 0; i <= MAX_VALUE; i++) {
            int code1 = encode(i);
            for (int j = i + 1; j <= MAX_VALUE; j++) {
                int code2 = encode(j);
                if (code1 == code2) return false;
            }
        }

        return true;
    }


    /**
     * Tries every index in turn and returns -1 when none of them encodes to x.
     */
    public int decode(int x) {
        for (int k = 0; k <= MAX_VALUE; k++) {
            if (encode(k) == x) return k;
        }

        return -1;
    }


    public int encode() {
        return encode(getIndexOfHighestCompletedLevel());
    }


    public int encode(int x) {
        // For x = 1 this gives 31837 + 13 = 31850, which is kept as it is; for x = 0 the result 13
        // is multiplied by ten until it reaches at least 10000, giving 13000.
        int y = (seed * x + 13) % 99999;
        while (y < 10000) y *= 10;

        return y;
    }


    public int getIndexOfHighestCompletedLevel() {
        CampaignProgressManager pm = CampaignProgressManager.getInstance();

        int result = 0;
        for (int i = 0; i <= MAX_VALUE; i++) {
            if (pm.isLevelComplete(i)) result = i;
        }

        return result;
    }

}
