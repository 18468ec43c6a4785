package yio.tro.achikaps.stuff.object_pool;

public interface ReusableYio {
    void reset();
}
