/*
 * A UdavModule with magnetMode switched off and a fixed radius of 6% of screen width. isTouched
 * uses a strict distance test: on a 1000-pixel-wide screen, only touches closer than 60 px to its
 * center hit it.
 */
package yio.tro.achikaps.menu.elements.udav;

import yio.tro.achikaps.stuff.GraphicsYio;
import yio.tro.achikaps.stuff.PointYio;

/**
 * A colour's home in a corner of the play zone: it spawns units, anchors that colour's modules
 * and never drifts or dies.
 */
public class UdavBase extends UdavModule {

    public UdavBase(UdavElement udavElement) {
        super(udavElement);
        magnetMode = false;
        radius = 0.06f * GraphicsYio.width;
    }


    boolean isTouched(PointYio touchPoint) {
        return position.distanceTo(touchPoint) < radius;
    }
}
