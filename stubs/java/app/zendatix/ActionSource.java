package app.zendatix;

/**
 * Stand-in for FlexHybridApp's FlexType (JitPack, not on Maven Central): marks the types a web
 * action hands to the app.
 */
public interface ActionSource {
}
