/*
 * Owns 100 background particles, all bounded to the level rectangle from GameController. It
 * advances them through a RepeatYio with period 4, so particles move only when that timer fires
 * rather than on each call to move().
 */
package yio.tro.achikaps.game;

import java.util.ArrayList;

import yio.tro.achikaps.stuff.RepeatYio;

public class BackgroundParticlesManager {

    public ArrayList<BackgroundParticle> particles;
    GameController gameController;
    RepeatYio<BackgroundParticlesManager> repeatMoveParticles;

    public BackgroundParticlesManager(GameController gameController) {
        this.gameController = gameController;
        initParticles();
        repeatMoveParticles = new RepeatYio<BackgroundParticlesManager>(this, 4) {
            @Override
            public void performAction() {
                parent.moveParticles();
            }
        };
    }


    /**
     * The level bounds must already be set on gameController, since each particle copies them once
     * here.
     */
    private void initParticles() {
        particles = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            BackgroundParticle particle = new BackgroundParticle();
            particle.setBounds(0, 0, gameController.boundWidth, gameController.boundHeight);
            particles.add(particle);
        }
    }


    private void moveParticles() {
        for (BackgroundParticle particle : particles) {
            particle.move();
        }
    }


    public void move() {
        repeatMoveParticles.move();
    }
}
