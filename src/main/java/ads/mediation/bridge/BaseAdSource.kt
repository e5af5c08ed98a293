package ads.mediation.bridge

/**
 * Abstract base for [AdSource] implementations.
 */
abstract class BaseAdSource : AdSource
