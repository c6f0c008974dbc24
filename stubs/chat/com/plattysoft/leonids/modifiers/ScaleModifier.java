package com.plattysoft.leonids.modifiers;

/** Stand-in for the Leonids particle library's scale modifier (see ParticleSystem): taken, not simulated. */
public class ScaleModifier {
    public ScaleModifier(float initialValue, float finalValue, long startMillis, long endMillis) {
    }
}
