package app.core;

/**
 * The effects screen as the effect items know it, for unlocking a locked effect.
 */
public interface EffectsCallback
{
}
