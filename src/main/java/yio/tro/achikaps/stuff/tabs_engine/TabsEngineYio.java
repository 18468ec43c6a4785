package yio.tro.achikaps.stuff.tabs_engine;

public class TabsEngineYio {
}
