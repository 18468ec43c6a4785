/*
 * Narrows the shared pull-to-platforms rule to a set of five planet types and switches it on in
 * mode 1 only, leaving the pulling itself to the base class, which consults filter.
 */
package yio.tro.achikaps.game.loading.campaign.random_levels.push_rules;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.planets.Planet;

/**
 * Keeps production planets (factory 1, mine 3, farm 5, meat grinder 6, lab 9) within reach of
 * type-0 planets. Used only in mode 1.
 */
public class PushRulesProduction extends PushRulesAbstractPullToPlatforms {

    public PushRulesProduction(GameController gameController) {
        super(gameController);
    }


    @Override
    protected boolean filter(Planet planet) {
        // Every type outside the five listed cases falls to default and is rejected, so adding a
        // type means adding a case label.
        switch (planet.getType()) {
            default:
                return false;
            case 1:
            case 3:
            case 5:
            case 6:
            case 9:
                return true;
        }
    }


    @Override
    public boolean isActive(int mode) {
        return mode == 1;
    }
}
