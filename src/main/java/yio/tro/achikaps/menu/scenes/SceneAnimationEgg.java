/*
 * Shows the animation egg element: the first create builds it and adds it to the scene once, and
 * every create reuses that same element and makes it appear.
 */
package yio.tro.achikaps.menu.scenes;

import yio.tro.achikaps.menu.elements.animation_egg.AnimationEggElement;

public class SceneAnimationEgg extends SceneYio{

    private AnimationEggElement animationEggElement = null;


    private void initEgg() {
        if (animationEggElement != null) return;

        animationEggElement = new AnimationEggElement();
        menuControllerYio.addElementToScene(animationEggElement);
    }


    @Override
    public void create() {
        beginMenuCreation();
        yioGdxGame.beginBackgroundChange(2);

        initEgg();
        animationEggElement.appear();

        endMenuCreation();
    }
}
