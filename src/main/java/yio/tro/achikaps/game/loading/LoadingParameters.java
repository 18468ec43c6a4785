package yio.tro.achikaps.game.loading;

/**
 * Named values that a reaction puts before startLoading and the chosen loading path reads back.
 */
public class LoadingParameters extends ParametersYio {

}
