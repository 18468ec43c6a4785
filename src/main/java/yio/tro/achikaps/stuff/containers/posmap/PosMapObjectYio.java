package yio.tro.achikaps.stuff.containers.posmap;

import yio.tro.achikaps.stuff.PointYio;
public abstract class PosMapObjectYio {
    public PointYio posMapPosition;
    protected abstract void updatePosMapPosition();
}
