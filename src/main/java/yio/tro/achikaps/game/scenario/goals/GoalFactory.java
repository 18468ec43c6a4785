/*
 * Builds goal objects from a numeric goal type or from a saved tree node. createGoalByType maps
 * each type number to a new goal created with zero or empty arguments, and createGoalFromNode
 * reads "goal_type" from the node, builds that goal and lets its loadFrom fill in the real values.
 * The numbers match the goal types the goal classes set themselves, for example 4 for discovering
 * monuments, 8 for killing enemies and 15 for decreasing population.
 */
package yio.tro.achikaps.game.scenario.goals;

import yio.tro.achikaps.stuff.containers.tree.NodeYio;

public class GoalFactory {

    /**
     * Reads the type first because the concrete class must exist before its loadFrom can read the
     * remaining fields.
     */
    public static AbstractGoal createGoalFromNode(NodeYio<String, String> node){
        int type = node.getChild("goal_type").getIntValue();
        AbstractGoal result = createGoalByType(type);
        // For a type with no matching case the node's structure is printed to the console.
        if (result == null){
            node.showVerticalStructureInConsole();
        }
        result.loadFrom(node);
        return result;
    }


    /**
     * Returns null for any type outside 1 to 19. The zero arguments are placeholders that loadFrom
     * or setParameters overwrite.
     */
    public static AbstractGoal createGoalByType(int type){
        AbstractGoal goal;
        switch (type){
            default:
                goal = null;
                break;
            case 1:
                goal = new GoalBuildPlanets(0);
                break;
            case 2:
                goal = new GoalSacrificeMinerals(0, 0);
                break;
            case 3:
                goal = new GoalBuildSpecificPlanet(0);
                break;
            case 4:
                goal = new GoalDiscoverMonuments(0);
                break;
            case 5:
                goal = new GoalBuildUnits(0);
                break;
            case 6:
                goal = new GoalCaptureDeposits(0);
                break;
            case 7:
                goal = new GoalSurviveWaves(0);
                break;
            case 8:
                goal = new GoalKillEnemies(0);
                break;
            case 9:
                goal = new GoalProduceMinerals(0, 0);
                break;
            case 10:
                goal = new GoalBurnMineral(0, 0);
                break;
            case 11:
                goal = new GoalDoSpecificAction(0);
                break;
            case 12:
                goal = new GoalKillEnemySpawners(0);
                break;
            case 13:
                goal = new GoalSacrificeUnits(0);
                break;
            case 14:
                goal = new GoalDestroyEnemyBase();
                break;
            case 15:
                goal = new GoalDecreasePopulation(0);
                break;
            case 16:
                goal = new GoalSaveUp(0, 0);
                break;
            case 17:
                goal = new GoalMakeFriends();
                break;
            case 18:
                goal = new GoalQuarrel();
                break;
            case 19:
                goal = new GoalSurviveMosquitoes(0);
                break;
        }
        return goal;
    }

}
