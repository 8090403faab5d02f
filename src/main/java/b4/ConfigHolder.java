package b4;

/**
 * Launcher request configuration handed to the request's callback (TaskRunnable kind 1).
 */
public class ConfigHolder {
    public enum EndpointKind { DEFAULT }

    public Object config;
}
