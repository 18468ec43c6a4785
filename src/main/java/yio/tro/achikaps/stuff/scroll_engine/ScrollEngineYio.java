package yio.tro.achikaps.stuff.scroll_engine;

public class ScrollEngineYio {
}
