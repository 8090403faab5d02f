package init

/**
 * Made in HppApplication's init block, before the framework attaches a context. Nothing in the
 * tree reads what it sets up, so it holds no state.
 */
class AppInitializer
