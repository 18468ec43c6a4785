/*
 * Narrows the shared pull-to-platforms rule to planets whose type is 8 and switches the rule on in
 * mode 1 only, leaving the pulling itself to the base class, which consults filter.
 */
package yio.tro.achikaps.game.loading.campaign.random_levels.push_rules;

import yio.tro.achikaps.game.GameController;
import yio.tro.achikaps.game.game_objects.planets.Planet;

/**
 * Keeps type-8 planets (storages) within reach of type-0 planets. Used only in mode 1.
 */
public class PushRulesStorage extends PushRulesAbstractPullToPlatforms {

    public PushRulesStorage(GameController gameController) {
        super(gameController);
    }


    @Override
    protected boolean filter(Planet planet) {
        return planet.getType() == 8;
    }


    @Override
    public boolean isActive(int mode) {
        return mode == 1;
    }
}
