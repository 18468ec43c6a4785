package yio.tro.achikaps.stuff;

public class FakeFbYio extends FrameBufferYio {
}
