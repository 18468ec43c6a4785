/*
 * Keeps one-time notice flags in a lazily created singleton, stored as booleans in the
 * achikaps.oneTimeInfo preferences. load reads every flag with its default, and save writes them
 * all and flushes. Callers must call load before relying on the fields, because a fresh instance
 * holds false everywhere. checkOnAddedWindmill shows its message at most once: it clears and saves
 * the flag before queueing an immediate message script on the scenario.
 */
package yio.tro.achikaps;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import yio.tro.achikaps.game.scenario.Scenario;
import yio.tro.achikaps.game.scenario.scripts.ScriptYio;
import yio.tro.achikaps.game.scenario.scripts.actions.SaShowMessage;
import yio.tro.achikaps.game.scenario.scripts.conditions.RcImmediately;

public class OneTimeInfo {


    private static OneTimeInfo instance;
    public boolean syncComplete;
    public boolean progressSyncPrompt;
    public boolean aboutSandbox;
    public boolean aboutCarryWorkgroupInProduction;
    public boolean aboutPalaceOnHardDifficulty;
    public boolean onAddedWindmillAndAmmunition;
    public boolean iosRelease;
    public boolean shprotyRelease;
    public boolean aboutPalaceAndCarryWorkgroup;


    public static void checkOnAddedWindmill(Scenario scenario) {
        OneTimeInfo oneTimeInfo = OneTimeInfo.getInstance();

        // True means the message is still due; on load it defaults to true, so a player without
        // saved data also gets it.
        if (!oneTimeInfo.onAddedWindmillAndAmmunition) return;

        oneTimeInfo.onAddedWindmillAndAmmunition = false;
        // Saved before the script is queued, so the flag stays cleared on disk even if the message
        // is never displayed.
        oneTimeInfo.save();

        SaShowMessage action = new SaShowMessage("on_added_windmill_and_ammunition");
        RcImmediately condition = new RcImmediately(scenario);
        // Pairs the message action with an RcImmediately condition in one script added to the
        // scenario.
        scenario.addScript(new ScriptYio(action, condition));
    }


    public static OneTimeInfo getInstance() {
        if (instance == null) instance = new OneTimeInfo();

        return instance;
    }


    private Preferences getPreferences() {
        return Gdx.app.getPreferences("achikaps.oneTimeInfo");
    }


    public void load() {
        Preferences preferences = getPreferences();

        // Stored keys differ from field names; for example, aboutSandbox is kept as
        // about_skirmish, so save must use the same keys as load.
        syncComplete = preferences.getBoolean("sync_complete", false);

        // These five flags default to true; the others default to false.
        aboutSandbox = preferences.getBoolean("about_skirmish", true);
        aboutPalaceAndCarryWorkgroup = preferences.getBoolean("about_palace_and_carry_workgroup", true);
        aboutCarryWorkgroupInProduction = preferences.getBoolean("one_time_assign_carry", true);
        aboutPalaceOnHardDifficulty = preferences.getBoolean("palace_on_hard", true);
        onAddedWindmillAndAmmunition = preferences.getBoolean("added_windmill", true);
        shprotyRelease = preferences.getBoolean("shproty_release", false);

        progressSyncPrompt = preferences.getBoolean("progress_sync_prompt", false);

        iosRelease = preferences.getBoolean("ios_release", false);
    }


    public void save() {
        Preferences preferences = getPreferences();

        preferences.putBoolean("sync_complete", syncComplete);

        preferences.putBoolean("about_skirmish", aboutSandbox);
        preferences.putBoolean("about_palace_and_carry_workgroup", aboutPalaceAndCarryWorkgroup);
        preferences.putBoolean("one_time_assign_carry", aboutCarryWorkgroupInProduction);
        preferences.putBoolean("palace_on_hard", aboutPalaceOnHardDifficulty);
        preferences.putBoolean("added_windmill", onAddedWindmillAndAmmunition);
        preferences.putBoolean("shproty_release", shprotyRelease);

        preferences.putBoolean("progress_sync_prompt", progressSyncPrompt);

        preferences.putBoolean("ios_release", iosRelease);

        // The puts above are persisted to storage by this flush.
        preferences.flush();
    }
}
