package yio.tro.achikaps.stuff.object_pool;

public abstract class ObjectPoolYio<ObjectType extends ReusableYio> {
    public abstract ObjectType makeNewObject();
}
