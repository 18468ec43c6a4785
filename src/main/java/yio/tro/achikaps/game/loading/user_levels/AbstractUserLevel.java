/*
 * Common base for user-made levels. At start it shows the map author as a message, and it supplies
 * no minerals and no begin step. At end it turns on the eatery and cottage rules, plus mosquitoes
 * when a goal needs them.
 */
package yio.tro.achikaps.game.loading.user_levels;

import yio.tro.achikaps.game.GameRules;
import yio.tro.achikaps.game.loading.campaign.Level;
import yio.tro.achikaps.game.scenario.goals.AbstractGoal;
import yio.tro.achikaps.game.scenario.goals.GoalSurviveMosquitoes;
import yio.tro.achikaps.menu.LanguagesManager;

public abstract class AbstractUserLevel extends Level{

    public abstract String getMapName();
    public abstract String getAuthorName();


    /**
     * Turns mosquitoes on only if a survive-mosquitoes goal exists. It reads the scenario's goals,
     * so it must run after the goals have been added.
     */
    private void checkToEnableMosquitoes() {
        if (GameRules.mosquitoesEnabled) return;

        for (AbstractGoal goal: gameController.scenario.getGoals()) {
            if (goal instanceof GoalSurviveMosquitoes) {
                GameRules.mosquitoesEnabled = true;
                System.out.println("Mosquitoes enabled");
                break;
            }
        }
    }


    @Override
    public void addScripts() {
        String authorPhrase = LanguagesManager.getInstance().getString("map_author");
        String mapAuthorPhrase = authorPhrase + ": " + getAuthorName();
        addShowMessageScript(mapAuthorPhrase, immediately());
    }


    @Override
    public void addMinerals() {

    }


    @Override
    public void begin() {

    }


    @Override
    public int getCampaignIndex() {
        return -1;
    }


    public String getMapKey() {
        // Lowercases first, then swaps spaces for underscores, so "My Map" becomes "my_map".
        return getMapName().toLowerCase().replace(' ', '_');
    }

    @Override
    public void end() {
        super.end();
        checkToEnableMosquitoes();
        GameRules.eateryEnabled = true;
        GameRules.cottageEnabled = true;
    }

}
